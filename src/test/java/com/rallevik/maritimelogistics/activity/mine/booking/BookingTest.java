package com.rallevik.maritimelogistics.activity.mine.booking;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.WithScreenFlow;
import com.rallevik.maritimelogistics.domain.BoxCompanyInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookingTest extends WithScreenFlow {

    /** Filters BoxCompanyActivity's list by the text and picks the one company left: AddCompanyNameActivity. */
    private static Activity pick(final Activity boxCompanies, final String filter) throws Exception {
        waitUntil(() -> boxCompanies.findViewById(R.id.lv_list) != null);
        final ListView list = (ListView) boxCompanies.findViewById(R.id.lv_list);
        ((EditText) ((LinearLayout) boxCompanies.findViewById(R.id.ll_list)).getChildAt(0)).setText(filter);
        waitUntil(() -> list.getAdapter().getCount() == 1
                && ((BoxCompanyInfo) list.getAdapter().getItem(0)).getName().contains(filter));
        shadowOf(list).performItemClick(0);
        return next();
    }

    @Test
    public void bookingEntriesAreAddedWithABoxCompanyChangedAndDeleted() throws Exception {
        String userId = signedIn("1").getId();
        Activity bookings = fromMineTab(R.id.rl_mine_dc_manager);
        assertEquals(BookingManagerActivity.class, bookings.getClass());

        click(bookings, R.id.tv_base_right);
        Activity boxCompanies = next();
        list(boxCompanies, R.id.lv_list, 6);
        Activity addName = pick(boxCompanies, "马士基");
        assertEquals("添加公司名称", text(addName, R.id.tv_base_center_title));
        click(addName, R.id.tv_base_right);
        waitForToast("请输入公司名称");
        type(addName, R.id.et_ac_name, "宁波远航货代有限公司");
        click(addName, R.id.tv_base_right);
        waitForToast("已添加");

        bookings = next();
        View entry = row(list(bookings, R.id.lv_list, 1), 0);
        assertEquals("马士基航运", text(entry, R.id.tv_item_booking_name));
        assertEquals("宁波远航货代有限公司", text(entry, R.id.tv_item_booking_company));

        entry.findViewById(R.id.tv_item_booking_edit).performClick();
        ShadowLooper.idleMainLooper();
        boxCompanies = next();
        list(boxCompanies, R.id.lv_list, 6);
        addName = pick(boxCompanies, "达飞");
        assertEquals("宁波远航货代有限公司", text(addName, R.id.et_ac_name));
        type(addName, R.id.et_ac_name, "宁波远航国际物流");
        click(addName, R.id.tv_base_right);
        waitForToast("已修改");
        bookings = next();
        entry = row(list(bookings, R.id.lv_list, 1), 0);
        assertEquals("达飞轮船", text(entry, R.id.tv_item_booking_name));
        assertEquals("宁波远航国际物流", text(entry, R.id.tv_item_booking_company));

        entry.findViewById(R.id.tv_item_booking_delete).performClick();
        waitForToast("删除成功");
        assertEquals(0, ((ListView) bookings.findViewById(R.id.lv_list)).getAdapter().getCount());
        assertEquals("[]", post("userApiController/bookingList", "userId", userId, "page", "0", "pageSize", "10"));
    }

    /** Receives what BoxCompanyActivity hands back to an order being published. */
    public static class OrderReceiver {
        OrderInfo mOrderInfo;

        @Subscribe
        public void onOrder(OrderInfo orderInfo) {
            mOrderInfo = orderInfo;
        }
    }

    @Test
    public void aBoxCompanyPickedForAnOrderGoesBackToIt() throws Exception {
        signedIn("3");
        OrderReceiver receiver = new OrderReceiver();
        EventBus.getDefault().register(receiver);
        Activity boxCompanies = Robolectric.buildActivity(BoxCompanyActivity.class,
                new Intent().putExtra("orderInfo", new OrderInfo())).setup().get();
        ListView companies = list(boxCompanies, R.id.lv_list, 6);
        shadowOf(companies).performItemClick(1);
        EventBus.getDefault().unregister(receiver);
        assertEquals("马士基航运", receiver.mOrderInfo.getCompanyName());
        assertTrue(boxCompanies.isFinishing());
    }
}
