package com.rallevik.maritimelogistics.activity.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.main.MainActivity;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.domain.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HistoryOrderTest extends OrderScreens {

    /** Runs the owner's 2 trips of a taken order up to the returned containers (status 5). */
    private static void returned(OrderInfo order, UserModel owner) throws Exception {
        for (int step = 2; step <= 9; step++) {
            int status = step <= 5 ? step : step - 4;
            post("orderApiController/driverOperation", "userId", owner.getId(), "orderId", order.getId(),
                    "status", String.valueOf(status), "cabinetNoOne", "TGHU1234567");
        }
    }

    @Test
    public void historyListsTheOwnersReturnedOrdersTenAtATimeAndRefreshes() throws Exception {
        UserModel forwarder = signedIn("3");
        UserModel owner = signedIn("2");
        for (int i = 0; i < 11; i++) {
            returned(OrderQuotesTest.taken(forwarder, owner), owner);
        }
        OrderInfo running = OrderQuotesTest.taken(forwarder, owner);
        MainActivity main = openMain();
        click(main, R.id.rb_main_order_manager);
        click(main, R.id.tv_om_right);
        HistoryOrderActivity history = start(HistoryOrderActivity.class);
        final ListView list = list(history.findViewById(android.R.id.content));
        assertEquals(10 + 1, adapter(list).getCount());
        row(list, 10); // the footer row asks for the next page
        waitUntil(() -> adapter(list).getCount() == 11 + 1);

        View head = list.getAdapter().getView(0, null, list);
        head.findViewById(R.id.ll_item_head_om_start).performClick();
        pickDate(history, 1);
        head.findViewById(R.id.ll_item_head_om_end).performClick();
        pickDate(history, 0);
        waitForToast("开始时间不能大于结束时间");

        returned(running, owner);
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(
                history.findViewById(R.id.srl), "mListener");
        refresh.onRefresh();
        waitUntil(() -> running.getId().equals(((OrderInfo) adapter(list).getItem(0)).getId()));
        assertEquals(10 + 1, adapter(list).getCount());
    }
}
