package com.rallevik.maritimelogistics.activity.order;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.main.MainActivity;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.domain.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderManagerAndRouteTest extends DriverScreens {

    /** The route screen's title once it reads so. */
    private static void waitForTitle(final RunningRouteActivity routes, final String title) throws Exception {
        waitUntil(() -> title.equals(text(routes, R.id.tv_base_center_title)));
    }

    /** Opens AddRouteActivity from the route screen, picks 上海市 上海市 and the first district, and adds it. */
    private static ActivityController<AddRouteActivity> addShanghai(RunningRouteActivity routes) throws Exception {
        click(routes, R.id.tv_base_right);
        ActivityController<AddRouteActivity> add = controller(AddRouteActivity.class);
        click(add.get(), R.id.rl_ar_address);
        for (int level = 1; level <= 3; level++) {
            SelectAddressActivity address = start(SelectAddressActivity.class);
            row(list(address.findViewById(android.R.id.content)), 0).performClick();
        }
        add.newIntent(next(AddRouteActivity.class));
        click(add.get(), R.id.btn_ar_add);
        return add;
    }

    @Test
    public void theOrderManagerListsTheOwnersOrdersByStateTenAtATimeAndByDate() throws Exception {
        UserModel forwarder = signedIn("3");
        OrderInfo[] orders = new OrderInfo[12];
        for (int i = 0; i < orders.length; i++) {
            orders[i] = priced(forwarder, 2);
        }
        UserModel owner = bondedOwner("1");
        for (OrderInfo order : orders) {
            taken(owner, order, null, null);
        }
        post("orderApiController/cencelOrder", "userId", forwarder.getId(), "orderId", orders[0].getId());
        as(owner);
        final MainActivity main = openMain();
        click(main, R.id.rb_main_order_manager);
        final ListView list = list(main.findViewById(R.id.fl_om_content));
        assertEquals("运输中", text(main, R.id.tv_om_title));
        assertEquals(10 + 1, adapter(list).getCount());
        row(list, 10); // the footer row asks for the next page
        waitUntil(() -> adapter(list).getCount() == 11 + 1);
        assertEquals(orders[11].getId(), ((OrderInfo) adapter(list).getItem(0)).getId());
        ImageView state = (ImageView) row(list, 0).findViewById(R.id.iv_om_status);
        assertEquals(R.mipmap.raise_the_cabinet_x, shadowOf(state.getDrawable()).getCreatedFromResId());

        ((TabLayout) main.findViewById(R.id.tb_om_select)).getTabAt(3).select();
        waitUntil(() -> adapter(list).getCount() > 0
                && orders[0].getId().equals(((OrderInfo) adapter(list).getItem(0)).getId()));
        assertEquals("已取消", text(main, R.id.tv_om_title));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_om_head).getVisibility());
        click(main, R.id.ll_item_head_om_end);
        waitForToast("请先选择开始时间");
        click(main, R.id.ll_item_head_om_start);
        pickDate(main, 1);
        click(main, R.id.ll_item_head_om_end);
        pickDate(main, 0);
        waitForToast("开始时间不能大于结束时间");
        click(main, R.id.ll_item_head_om_start);
        pickDate(main, 0);
        click(main, R.id.ll_item_head_om_end);
        pickDate(main, 0);
        awaitRequests();
        assertEquals(orders[0].getId(), ((OrderInfo) adapter(list).getItem(0)).getId());
        ImageView cancelled = (ImageView) row(list, 0).findViewById(R.id.iv_om_status);
        assertEquals(R.mipmap.cancellation_of_order_x, shadowOf(cancelled.getDrawable()).getCreatedFromResId());

        ((TabLayout) main.findViewById(R.id.tb_om_select)).getTabAt(0).select();
        waitUntil(() -> "订单管理".equals(text(main, R.id.tv_om_title)) && adapter(list).getCount() == 10 + 1);
        click(row(list, 0), R.id.ll_item_om);
        OrderDetailActivity detail = start(OrderDetailActivity.class);
        String number = "订单号:" + order(orders[11].getId()).getOrderNo();
        waitUntil(() -> number.equals(text(detail, R.id.tv_base_center_title)));
    }

    @Test
    public void anOwnerAddsPausesResumesAndDeletesHisRunningRoutes() throws Exception {
        UserModel owner = signedIn("1");
        MainActivity main = openMain();
        click(main, R.id.tv_ho_publish);
        RunningRouteActivity routes = start(RunningRouteActivity.class);
        waitForTitle(routes, "常跑路线0/5");
        click(routes, R.id.tv_base_right);
        AddRouteActivity empty = start(AddRouteActivity.class);
        click(empty, R.id.btn_ar_add);
        waitForToast("请选择地址");

        ActivityController<AddRouteActivity> add = addShanghai(routes);
        assertEquals("上海市", text(add.get(), R.id.tv_ar_address));
        waitForToast("路线已添加");
        waitForTitle(routes, "常跑路线1/5");
        ListView list = list(routes.findViewById(android.R.id.content));
        assertEquals("上海市", text(row(list, 0), R.id.tv_route_name));
        addShanghai(routes);
        waitForToast("该路线已选择"); // the server's answer: the screen checks the routes it was opened with

        click(routes, R.id.btn_route_stop);
        waitForTitle(routes, "常跑路线");
        assertEquals(View.VISIBLE, routes.findViewById(R.id.ll_rr_start).getVisibility());
        assertTrue(post("userApiController/oftenRouteList", "userId", owner.getId()).contains("\"status\":\"0\""));
        click(routes, R.id.iv_route_ph);
        waitForTitle(routes, "常跑路线1/5");

        click(row(list, 0), R.id.tv_route_delete);
        waitForTitle(routes, "常跑路线0/5");
        assertEquals("[]", post("userApiController/oftenRouteList", "userId", owner.getId()));
    }
}
