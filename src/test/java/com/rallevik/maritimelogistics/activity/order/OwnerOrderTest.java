package com.rallevik.maritimelogistics.activity.order;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.driver.DriverListActivity;
import com.rallevik.maritimelogistics.activity.driver.SelectOwnerActivity;
import com.rallevik.maritimelogistics.activity.friend.FriendTest;
import com.rallevik.maritimelogistics.activity.main.MainActivity;
import com.rallevik.maritimelogistics.activity.mine.CommentNewActivity;
import com.rallevik.maritimelogistics.activity.mine.wallet.BuyBondActivity;
import com.rallevik.maritimelogistics.db.friend.FriendDao;
import com.rallevik.maritimelogistics.domain.NewFriendInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.utils.WzhGson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static com.rallevik.maritimelogistics.activity.order.OrderDetailActivity.ASK_ORDER;
import static com.rallevik.maritimelogistics.activity.order.OrderDetailActivity.FIX_ORDER;
import static com.rallevik.maritimelogistics.activity.order.OrderDetailActivity.MANAGER_ORDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OwnerOrderTest extends DriverScreens {

    /** Rates the order's other party with four stars (credit 80) through the detail's button and CommentNewActivity. */
    private static void rate(ActivityController<OrderDetailActivity> detail) throws Exception {
        click(detail.get(), R.id.btn_od_cancel_order);
        final CommentNewActivity comment = start(CommentNewActivity.class);
        waitUntil(() -> comment.findViewById(R.id.lv_list) != null
                && ((ListView) comment.findViewById(R.id.lv_list)).getAdapter().getCount() > 0);
        ListView list = (ListView) comment.findViewById(R.id.lv_list);
        View head = list.getAdapter().getView(0, null, list);
        ((RatingBar) head.findViewById(R.id.rb_item_comment_num)).setRating(4);
        ((EditText) head.findViewById(R.id.et_comment_new)).setText("合作愉快");
        click(comment, R.id.tv_base_right);
        waitForToast("已评论");
        detail.pause().resume();
    }

    /** The entries of the detail's "more" menu (complain, navigate, share) that show: 1 shown, 0 not. */
    private static String menu(ActivityController<OrderDetailActivity> detail) {
        click(detail.get(), R.id.tv_base_right);
        View pop = ((PopupWindow) ReflectionHelpers.getField(detail.get(), "mComplaintNavPop")).getContentView();
        String shown = "";
        for (int id : new int[]{R.id.tv_pop_cn_complaint, R.id.tv_pop_cn_nav, R.id.tv_pop_cn_share}) {
            shown += pop.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0";
        }
        return shown;
    }

    @Test
    public void anOwnerGrabsAPricedOrderNotWithoutTheBondAndQuotesOnAnAskingOne() throws Exception {
        UserModel forwarder = signedIn("3");
        OrderInfo order = priced(forwarder, 4);
        OrderInfo ask = published("queryApiController/carUserQuery");
        UserModel friend = signedIn("3");
        UserModel owner = signedIn("1");
        fund(owner, 0);
        MainActivity main = openMain();
        awaitRequests();
        FriendTest.befriend(owner, friend); // after the app loaded its friends
        MainApp.sUserModel.setIsBond("1"); // as the app last saw it; the server knows the bond went back
        click(row(orderTabList(main), 0), R.id.ll_o_content);
        OrderDetailActivity detail = start(OrderDetailActivity.class);
        waitUntil(() -> "抢单".equals(text(detail, R.id.btn_od_cancel_order)));
        assertEquals("货代：***", text(detail, R.id.tv_od_owner));
        click(detail, R.id.btn_od_cancel_order);
        waitForDialog("暂未交保证金，请先交保证金");
        confirmDialog();
        next(BuyBondActivity.class);

        sServer.store.setUserField(owner.getId(), "isBond", "1");
        click(detail, R.id.btn_od_cancel_order);
        waitForDialog("你是否加对方为好友?");
        confirmDialog();
        waitForToast("已发送好友申请");
        assertTrue(detail.isFinishing());
        assertEquals(friend.getPhone(), new FriendDao().getAllFriends().get(0).getPhone()); // saved on grabbing
        assertEquals(owner.getId(), order(order.getId()).getBuyerId());
        assertEquals("1", order(order.getId()).getStatus());
        assertTrue(post("friendApiController/friendMsgList", "userId", forwarder.getId(), "page", "0", "pageSize", "10")
                .contains("\"userId\":\"" + owner.getId() + "\""));

        click(main, R.id.ll_item_head_xj);
        click(row(orderTabList(main), 0), R.id.ll_o_content);
        OrderDetailActivity askDetail = start(OrderDetailActivity.class);
        waitUntil(() -> "报价".equals(text(askDetail, R.id.btn_od_cancel_order)));
        click(askDetail, R.id.btn_od_cancel_order);
        OwnerReportActivity report = start(OwnerReportActivity.class);
        waitUntil(() -> "报价".equals(text(report, R.id.btn_report)) && !text(report, R.id.tv_report_sum).isEmpty());
        type(report, R.id.et_report_mtf, ".");
        assertEquals("0.", text(report, R.id.et_report_mtf));
        type(report, R.id.et_report_mtf, "50");
        click(report, R.id.btn_report);
        waitForToast("请输入运费");
        type(report, R.id.et_report_yf, "750");
        assertEquals("总价:1600.00", text(report, R.id.tv_report_total));
        click(report, R.id.rl_report_select_glgx);
        pick(1);
        assertEquals("总价:3200.00", text(report, R.id.tv_report_total)); // 1×40GP: 4 trips
        click(report, R.id.rl_report_select_glgx);
        pick(0);
        assertEquals("总价:1600.00", text(report, R.id.tv_report_total)); // 2×20GP: 2 trips
        click(report, R.id.btn_report);
        waitForToast("已报价");
        OrderInfo quote = WzhGson.fromJson(post("queryApiController/offerList", "groupId", ask.getId()),
                OrderInfo[].class)[0];
        assertEquals(owner.getId(), quote.getSellerId());
        assertEquals("1600.00", quote.getTotal2());
        ActivityController<OrderDetailActivity> quoted = detail(owner, ask, ASK_ORDER);
        waitUntil(() -> text(quoted.get(), R.id.tv_od_owner).equals("货代：" + forwarder.getPhone()));

        String request = WzhGson.fromJson(post("friendApiController/friendMsgList", "userId", forwarder.getId(),
                "page", "0", "pageSize", "10"), NewFriendInfo[].class)[0].getId();
        post("friendApiController/operationFriendMsg", "userId", forwarder.getId(), "msgId", request, "toUserRemark", "2");
        as(forwarder);
        PublishOrderActivity publish = open(PublishOrderActivity.class);
        View page = null;
        for (Fragment fragment : publish.getSupportFragmentManager().getFragments()) {
            page = fragment.getArguments().getBoolean("isAskOrder") ? page : fragment.getView();
        }
        click(page, R.id.rl_po_select_contact);
        SelectOwnerActivity select = start(SelectOwnerActivity.class);
        ListView owners = list(select.findViewById(android.R.id.content));
        assertEquals(1, adapter(owners).getCount());
        click(row(owners, 0), R.id.ll_item_contact_content);
        assertEquals(owner.getPhone(), text(page, R.id.tv_po_owner_name));
    }

    @Test
    public void theDetailShowsPartiesPortAndDriversAndTakesTheReceiptAndBothRatings() throws Exception {
        UserModel forwarder = signedIn("3");
        OrderInfo order = priced(forwarder, 2);
        UserModel owner = bondedOwner("1");
        UserModel driver = driverOf(owner, "张师傅");
        taken(owner, order, driver.getId(), "1");
        for (int status = 2; status <= 4; status++) {
            step(driver, order, status);
        }
        ActivityController<OrderDetailActivity> detail = detail(forwarder, order, MANAGER_ORDER);
        assertEquals("车主：" + owner.getPhone(), text(detail.get(), R.id.tv_od_owner));
        assertEquals("起运港：洋山港区", text(detail.get(), R.id.tv_od_zx_address));
        click(detail.get(), R.id.rl_od_driver);
        DriverListActivity drivers = start(DriverListActivity.class);
        View driverRow = row(list(drivers.findViewById(android.R.id.content)), 0);
        assertEquals("司机:张师傅", text(driverRow, R.id.tv_item_driver_name));

        click(detail.get(), R.id.tv_od_receivinggoods_order);
        waitForToast("确认成功");
        assertTrue(detail.get().isFinishing());
        assertEquals(1700, balance(owner), 0);
        click(detail(forwarder, order, MANAGER_ORDER).get(), R.id.tv_od_receivinggoods_order);
        waitForToast("收货失败");
        assertEquals(1700, balance(owner), 0);

        step(driver, order, 5);
        ActivityController<OrderDetailActivity> rating = detail(forwarder, order, MANAGER_ORDER);
        assertEquals("评价车主", action(rating));
        rate(rating);
        waitUntil(() -> "等待车主评价(停用)".equals(action(rating)));
        assertEquals("信用:80%", text(rating.get(), R.id.tv_od_credit));
        ActivityController<OrderDetailActivity> ownerDetail = detail(owner, order, MANAGER_ORDER);
        assertEquals("信用:100%", text(ownerDetail.get(), R.id.tv_od_credit));
        assertEquals("评价货代", action(ownerDetail));
        rate(ownerDetail);
        waitUntil(() -> "6".equals(order(order.getId()).getStatus()));
        waitUntil(() -> "信用:80%".equals(text(ownerDetail.get(), R.id.tv_od_credit)));
        assertEquals("", action(detail(forwarder, order, MANAGER_ORDER)));
    }

    @Test
    public void theDetailOffersWhatEachKindOfUserMayDoInEachState() throws Exception {
        UserModel forwarder = signedIn("3");
        OrderInfo order = priced(forwarder, 2);
        UserModel owner = bondedOwner("1");
        UserModel driver = driverOf(owner, "张师傅");
        assertEquals("删除订单", action(detail(forwarder, order, MANAGER_ORDER)));
        assertEquals("抢单", action(detail(owner, order, FIX_ORDER)));
        taken(owner, order, null, null);
        ActivityController<OrderDetailActivity> byOwner = detail(owner, order, MANAGER_ORDER);
        assertEquals("", action(byOwner));
        assertEquals(View.VISIBLE, byOwner.get().findViewById(R.id.btn_od_select_driver).getVisibility());
        post("orderApiController/robOrder", "userId", driver.getId(), "orderId", order.getId(), "nums", "1");
        byOwner = detail(owner, order, MANAGER_ORDER);
        assertEquals(View.GONE, byOwner.get().findViewById(R.id.btn_od_select_driver).getVisibility());
        assertEquals(View.VISIBLE, byOwner.get().findViewById(R.id.rl_od_driver).getVisibility());
        assertEquals("101", menu(byOwner));

        String[] byDriver = {"提柜完成", "已到厂", "装卸完成", "还柜并完成", "已还柜并完成(停用)"};
        String[] byForwarder = {"取消订单", "", "", "", "评价车主"};
        for (int status = 1; status <= 5; status++) {
            if (status > 1) {
                step(driver, order, status);
            }
            assertEquals(byDriver[status - 1], action(detail(driver, order, FIX_ORDER)));
            ActivityController<OrderDetailActivity> seen = detail(forwarder, order, MANAGER_ORDER);
            assertEquals(byForwarder[status - 1], action(seen));
            assertEquals(status >= 4 ? View.VISIBLE : View.GONE,
                    seen.get().findViewById(R.id.tv_od_receivinggoods_order).getVisibility());
        }
        assertEquals("011", menu(detail(driver, order, FIX_ORDER)));

        UserModel personal = bondedOwner("2");
        OrderInfo own = priced(forwarder, 4);
        taken(personal, own, null, null);
        assertEquals("填写趟数", action(detail(personal, own, MANAGER_ORDER)));
        post("orderApiController/robOrder", "userId", personal.getId(), "orderId", own.getId(), "nums", "2");
        ActivityController<OrderDetailActivity> byPersonal = detail(personal, own, MANAGER_ORDER);
        assertEquals("提柜完成", action(byPersonal));
        assertEquals("111", menu(byPersonal));
    }
}
