package com.rallevik.maritimelogistics.activity.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.main.MainActivity;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.utils.SHA;
import com.rallevik.maritimelogistics.utils.WzhGson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderQuotesTest extends OrderScreens {

    /** The owner's quote as OwnerReportActivity sends it: freight and wharf fee per 2×20GP pair. */
    static void quote(UserModel owner, OrderInfo ask, String freight) throws Exception {
        post("queryApiController/offer", "userId", owner.getId(), "groupId", ask.getId(), "priceType", "2",
                "goodsNum", "2", "goodsType", "×20GP", "transferFeeBuyer", "0", "wharfBuyer", "50", "transferFee", freight);
    }

    /** An asking order of the forwarder, taken by the owner at 800 a pair (paid 1700), who runs its 2 trips. */
    static OrderInfo taken(UserModel forwarder, UserModel owner) throws Exception {
        as(forwarder);
        fund(forwarder, 5000);
        OrderInfo ask = published("queryApiController/carUserQuery");
        quote(owner, ask, "800");
        String quote = WzhGson.fromJson(post("queryApiController/offerList", "groupId", ask.getId()),
                OrderInfo[].class)[0].getId();
        post("queryApiController/choiceUser", "userId", forwarder.getId(), "groupId", ask.getId(), "groupItemId", quote,
                "password", SHA.encryptToSHA("123456"), "type", "2");
        post("orderApiController/robOrder", "userId", owner.getId(), "orderId", ask.getId(), "nums", "2");
        as(owner);
        return order(ask.getId());
    }

    @Test
    public void ownersQuotesAreListedAndTheChosenOneIsPaidAndTakesTheOrder() throws Exception {
        UserModel forwarder = signedIn("3");
        OrderInfo ask = published("queryApiController/carUserQuery");
        MainActivity main = openMain();
        click(main, R.id.ll_item_head_xj);
        click(row(orderTabList(main), 0), R.id.tv_o_money);
        waitForToast("没有询价列表");

        settle();
        UserModel owner = signedIn("2");
        quote(owner, ask, "800");
        quote(signedIn("1"), ask, "900");
        as(forwarder);
        fund(forwarder, 5000);
        main = openMain();
        click(main, R.id.ll_item_head_xj);
        View row = row(orderTabList(main), 0);
        assertEquals("报价数:2", text(row, R.id.tv_o_money));
        click(row, R.id.tv_o_money);
        AskListActivity asks = start(AskListActivity.class);
        ListView quotes = list(asks.findViewById(android.R.id.content));
        assertEquals(2, quotes.getAdapter().getCount());
        View first = row(quotes, 0);
        assertEquals("车主:" + owner.getPhone(), text(first, R.id.tv_item_xj_owner));
        assertEquals("套箱价", text(first, R.id.tv_item_xj_type));
        assertEquals("800.00/元", text(first, R.id.tv_item_xj_yf));
        assertEquals("1700.00/元", text(first, R.id.tv_item_xj_total));

        click(first, R.id.ll_item_xj_select);
        waitForDialog("这一单需要金额1700.0元");
        pay("123456");
        waitUntil(asks::isFinishing);
        OrderInfo taken = order(ask.getId());
        assertEquals("1", taken.getStatus());
        assertEquals(owner.getId(), taken.getBuyerId());
        assertEquals("1700.00", taken.getTotal2());
        assertEquals(3300, balance(forwarder), 0);
    }

    @Test
    public void theOwnerWhoTookItReportsContainerAndSealNumbersWithAPhoto() throws Exception {
        UserModel forwarder = signedIn("3");
        OrderInfo order = taken(forwarder, signedIn("2"));
        order.setOrderType(OrderDetailActivity.MANAGER_ORDER);
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderInfo", order)).setup();
        View content = detail.get().findViewById(android.R.id.content);
        waitUntil(() -> "提柜完成".equals(text(content, R.id.btn_od_cancel_order)));

        click(content, R.id.btn_od_cancel_order);
        AskCabinetActivity cabinet = start(AskCabinetActivity.class);
        type(cabinet, R.id.et_cab_one, "TGH");
        click(cabinet, R.id.tv_base_right);
        waitForToast("柜号只能输入5-18个字符");
        type(cabinet, R.id.et_cab_one, "TGHU1234567");
        click(cabinet, R.id.tv_base_right);
        waitForToast("柜号已提交");
        detail.pause().resume();
        waitUntil(() -> "已到厂".equals(text(content, R.id.btn_od_cancel_order)));
        click(content, R.id.btn_od_cancel_order);
        waitUntil(() -> "装卸完成".equals(text(content, R.id.btn_od_cancel_order)));

        click(content, R.id.btn_od_cancel_order);
        final TitleActivity title = start(TitleActivity.class);
        assertEquals("柜号:TGHU1234567", text(title, R.id.tv_title_gh1));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView photos = (GridView) title.findViewById(R.id.gv_title_img);
        photos.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult picker;
        do {
            picker = shadowOf(title).getNextStartedActivityForResult();
        } while (!picker.intent.getComponent().getClassName().equals(MultiImageSelectorActivity.class.getName()));
        File photo = new File(title.getCacheDir(), "seal.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        shadowOf(title).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Arrays.asList(photo.getPath()))));
        waitUntil(() -> ((String) ReflectionHelpers.getField(title, "mImgs")).contains("/uploads/"));
        type(title, R.id.et_title_fh1, "SEAL8888");
        click(title, R.id.tv_base_right);
        waitForToast("封号已提交");

        detail.pause().resume();
        waitUntil(() -> "SEAL8888".equals(((OrderInfo) ReflectionHelpers.getField(detail.get(), "mOrderInfo"))
                .getListtStatus().get(0).getTitleOne()));
        assertEquals("还柜并完成", text(content, R.id.btn_od_cancel_order));
        click(content, R.id.rl_od_gh);
        AskCabTitleDetailActivity numbers = start(AskCabTitleDetailActivity.class);
        View trip = row(list(numbers.findViewById(android.R.id.content)), 0);
        assertEquals("封号:SEAL8888", text(trip, R.id.tv_title_fh1));
        assertEquals("柜号:TGHU1234567", text(trip, R.id.tv_title_gh1));
        assertEquals(View.VISIBLE, trip.findViewById(R.id.ll_od_img).getVisibility());
    }
}
