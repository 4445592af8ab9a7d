package com.rallevik.maritimelogistics.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonParser;
import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.WithScreenFlow;
import com.rallevik.maritimelogistics.activity.order.PortActivity;
import com.rallevik.maritimelogistics.activity.order.SelectAddressActivity;
import com.rallevik.maritimelogistics.domain.ShopInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.SHA;
import com.rallevik.maritimelogistics.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends WithScreenFlow {

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The shop, opened from the service page of the "mine" tab. */
    private static Activity shop() throws Exception {
        click(fromMineTab(R.id.rl_mine_service), R.id.tv_shop);
        return next();
    }

    /** Picks the first row of SelectAddressActivity at each level: ConfirmOrderMsgActivity's next intent. */
    private static Intent pickAddress() throws Exception {
        Intent intent = nextIntent();
        while (intent.getComponent().getClassName().equals(SelectAddressActivity.class.getName())) {
            final Activity level = Robolectric.buildActivity(SelectAddressActivity.class, intent).setup().get();
            waitUntil(() -> level.findViewById(R.id.lv_list) != null
                    && ((ListView) level.findViewById(R.id.lv_list)).getAdapter().getCount() > 0);
            row((ListView) level.findViewById(R.id.lv_list), 0).findViewById(R.id.rl_item_port).performClick();
            intent = nextIntent();
        }
        return intent;
    }

    /** An order of the signed-in user placed through the server: its id. */
    private static String order(String productId, String quantity) throws Exception {
        return JsonParser.parseString(post("productApiController/subOrder", "userId", MainApp.getUserId_2(),
                "productId", productId, "goodsNum", quantity, "buyerName", "王伟", "buyerPhone", "13912345678",
                "buyerAddress", "浙江省宁波市北仑区港城大道1号")).getAsJsonObject().get("id").getAsString();
    }

    /** The rows that ShopOrderActivity shows on this tab (全部, 待支付, 待发货, 待收货, 已完成). */
    private static ListView ordersOn(Activity orders, final int tab, int count) throws Exception {
        ((ViewPager) orders.findViewById(R.id.vp_shop_order)).setCurrentItem(tab);
        final View[] page = new View[1];
        waitUntil(() -> {
            for (Fragment fragment : ((ShopOrderActivity) orders).getSupportFragmentManager().getFragments()) {
                if (fragment.getArguments().getInt("position") == tab && fragment.getView() != null) {
                    page[0] = fragment.getView();
                }
            }
            return page[0] != null && page[0].findViewById(R.id.lv_list) != null;
        });
        final ListView list = (ListView) page[0].findViewById(R.id.lv_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count && list.isShown());
        return list;
    }

    /** Posts to the server through the app's HTTP layer and waits for the refusal it toasts. */
    private static void refused(String path, String message, String... keysAndValues) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        WzhOkHttpManager.wzhPost(API + path, params, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
            }
        });
        waitForToast(message);
    }

    @Test
    public void aProductFoundByCategoryAndPortIsOrderedAndStaysUnpaid() throws Exception {
        signedIn("1");
        Activity shop = shop();
        list(shop, R.id.gv_shop, 5);
        click(shop, R.id.ll_layout_shop_category);
        ListView categories = (ListView) latestPopup().getContentView().findViewById(R.id.lv_shop_category);
        waitUntil(() -> categories.getAdapter().getCount() == 4);
        shadowOf(categories).performItemClick(1);
        assertEquals("集装箱配件", text(shop, R.id.tv_layout_shop_category));
        list(shop, R.id.gv_shop, 2);

        click(shop, R.id.ll_layout_shop_gk);
        latestPopup().getContentView().findViewById(R.id.tv_pop_gk_select).performClick();
        Intent portIntent = nextIntent();
        PortActivity port = Robolectric.buildActivity(PortActivity.class, portIntent).setup().get();
        ListView ports = list(port, R.id.lv_list, 4);
        shadowOf(ports).performItemClick(0); // 上海港
        shadowOf(shop).receiveResult(portIntent, shadowOf(port).getResultCode(), shadowOf(port).getResultIntent());
        GridView products = list(shop, R.id.gv_shop, 1);
        shadowOf(products).performItemClick(0);

        Activity detail = next();
        assertEquals("集装箱铅封(100个)", text(detail, R.id.tv_sd_name));
        assertEquals("￥35.50", text(detail, R.id.tv_sd_price));
        click(detail, R.id.btn_sd_buy);
        ActivityController<ConfirmOrderMsgActivity> confirm =
                Robolectric.buildActivity(ConfirmOrderMsgActivity.class, nextIntent()).setup();
        final Activity form = confirm.get();
        waitUntil(() -> form.findViewById(R.id.tv_co_upload) != null);
        click(form, R.id.tv_co_upload);
        waitForToast("请填写数量");
        for (int i = 0; i < 3; i++) {
            click(form, R.id.iv_co_jia);
        }
        assertEquals("￥106.50", text(form, R.id.tv_co_total_money));
        click(form, R.id.rl_co_address);
        confirm.newIntent(pickAddress());
        String region = text(form, R.id.tv_co_address);
        assertTrue(region, !region.isEmpty() && !region.equals("未知"));
        type(form, R.id.et_co_address, "港城大道1号");
        click(form, R.id.tv_co_upload);

        Activity pay = next();
        assertEquals("￥106.50", text(pay, R.id.tv_sop_money));
        click(pay, R.id.btn_sop_pay);
        ViewGroup pwd = (ViewGroup) shownDialog(R.id.et_dialog_pwd).findViewById(R.id.et_dialog_pwd);
        for (int i = 0; i < pwd.getChildCount(); i++) {
            if (pwd.getChildAt(i) instanceof EditText) {
                ((EditText) pwd.getChildAt(i)).setText("123456");
            }
        }
        waitForToast("请先设置支付密码");
        click(pay, R.id.rl_sop_alipay);
        click(pay, R.id.btn_sop_pay);
        assertEquals(WXPayEntryActivity.class.getName(), nextIntent().getComponent().getClassName());

        String unpaid = post("productApiController/myOrderList", "userId", MainApp.getUserId_2(), "status", "1");
        assertTrue(unpaid, unpaid.contains("\"total\":\"106.50\"") && unpaid.contains(region + "港城大道1号"));
    }

    @Test
    public void ordersAreListedByStateThenConfirmedOrDeleted() throws Exception {
        final String userId = signedIn("2").getId();
        order("4", "2");
        sServer.shop.setOrderStatus(order("5", "1"), "3"); // paid, and shipped by the platform
        click(shop(), R.id.tv_base_right);
        Activity orders = next();
        ordersOn(orders, 0, 2);

        View shipped = row(ordersOn(orders, 3, 1), 0);
        assertEquals("待收货", text(shipped, R.id.tv_item_so_status));
        assertEquals("装箱单(50本)", text(shipped, R.id.tv_item_so_name));
        shipped.findViewById(R.id.ll_item_so_detail).performClick();
        assertTrue(shipped.findViewById(R.id.ll_item_so_detail_msg).isShown());
        assertEquals("浙江省宁波市北仑区港城大道1号", text(shipped, R.id.tv_item_so_address));
        ShadowLooper.idleMainLooper();
        shipped.findViewById(R.id.tv_item_so_qrsh).performClick();
        waitUntil(() -> "已完成".equals(text(shipped, R.id.tv_item_so_status)));
        assertEquals(View.GONE, shipped.findViewById(R.id.tv_item_so_qrsh).getVisibility());
        waitUntil(() -> post("productApiController/myOrderList", "userId", userId, "status", "3").equals("[]"));
        assertEquals("已完成", text(row(ordersOn(orders, 4, 1), 0), R.id.tv_item_so_status));

        ListView unpaidList = ordersOn(orders, 1, 1);
        View unpaid = row(unpaidList, 0);
        assertEquals("￥99.80", text(unpaid, R.id.tv_item_so_price));
        unpaid.findViewById(R.id.tv_item_so_ljfk).performClick();
        waitUntil(() -> unpaidList.getAdapter().getCount() == 0);
        waitUntil(() -> post("productApiController/myOrderList", "userId", userId).contains("\"status\":\"4\"")
                && !post("productApiController/myOrderList", "userId", userId).contains("\"status\":\"1\""));
    }

    @Test
    public void theOrderTotalIsThePriceTimesTheQuantityWithinTheStock() throws Exception {
        String userId = signedIn("1").getId();
        ShopInfo product = new ShopInfo();
        product.setId("2"); // 集装箱扭锁: 128.00, 40 in stock
        final Activity form = Robolectric.buildActivity(ConfirmOrderMsgActivity.class,
                new Intent().putExtra("shopInfo", product)).setup().get();
        waitUntil(() -> form.findViewById(R.id.et_co_num) != null);
        type(form, R.id.et_co_num, "999");
        assertEquals("40", text(form, R.id.et_co_num));
        assertEquals("￥5120.00", text(form, R.id.tv_co_total_money));
        click(form, R.id.iv_co_jia);
        click(form, R.id.iv_co_jian);
        assertEquals("39", text(form, R.id.et_co_num));
        assertEquals("￥4992.00", text(form, R.id.tv_co_total_money));

        order("2", "3");
        assertTrue(post("productApiController/myOrderList", "userId", userId).contains("\"total\":\"384.00\""));
        refused("productApiController/subOrder", "库存不足", "userId", userId, "productId", "2", "goodsNum", "41",
                "buyerName", "王伟", "buyerPhone", "13912345678", "buyerAddress", "宁波");
        refused("productApiController/subOrder", "请填写数量", "userId", userId, "productId", "2", "goodsNum", "0",
                "buyerName", "王伟", "buyerPhone", "13912345678", "buyerAddress", "宁波");
    }

    @Test
    public void onlyAnUnpaidOrderCanBeDeletedOrPaidAndOnlyAShippedOneConfirmed() throws Exception {
        String userId = signedIn("1").getId();
        String[] ids = new String[4];
        for (int i = 0; i < 4; i++) {
            ids[i] = order("1", "1");
            sServer.shop.setOrderStatus(ids[i], String.valueOf(i + 1));
        }
        Activity orders = open(ShopOrderActivity.class);
        ListView list = ordersOn(orders, 0, 4);
        StringBuilder buttons = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            View row = list.getAdapter().getView(i, null, list);
            buttons.append(text(row, R.id.tv_item_so_status)).append('[');
            for (int id : new int[] {R.id.tv_item_so_ljfk, R.id.tv_item_so_qrsh}) {
                buttons.append(row.findViewById(id).getVisibility() == View.VISIBLE ? text(row, id) + " " : "");
            }
            buttons.append(']');
        }
        assertEquals("已完成[]待收货[确认收货 ]待发货[]待支付[取消订单 立即付款 ]", buttons.toString());

        row(ordersOn(orders, 1, 1), 0).findViewById(R.id.tv_item_so_qrsh).performClick();
        Activity pay = next();
        assertEquals("￥35.50", text(pay, R.id.tv_sop_money));
        sServer.store.setUserField(userId, "balance", "100");
        sServer.store.setUserField(userId, "passwordFetch", SHA.encryptToSHA("123456"));
        click(pay, R.id.btn_sop_pay);
        ((EditText) ((ViewGroup) shownDialog(R.id.et_dialog_pwd).findViewById(R.id.et_dialog_pwd)).getChildAt(0)).setText("123456");
        Activity result = next();
        assertEquals("支付成功", text(result, R.id.tv_po_status));
        assertEquals("余额支付", text(result, R.id.tv_pos_way));
        refused("productApiController/confirmOrder", "该订单不能确认收货", "userId", userId, "orderId", ids[0]);
        refused("productApiController/delOrder", "该订单不能删除", "userId", userId, "orderId", ids[2]);
        refused("productApiController/payOrder", "该订单不能支付", "userId", userId, "orderId", ids[1], "types", "2");
    }
}
