package com.rallevik.maritimelogistics.activity.order;

import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.main.MainActivity;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.utils.SHA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderChangeTest extends OrderScreens {

    private static OrderInfo paidOrder() throws Exception {
        return published("orderApiController/saveOrder", "transferFee", "800.00", "wharfBuyer", "50.00",
                "transferFeeBuyer", "0.00", "total", "1700.00", "passwordPay", SHA.encryptToSHA("123456"));
    }

    @Test
    public void aChangedOrderShowsInItsDetailAndCancelledOrDeletedOrdersLeaveTheLists() throws Exception {
        UserModel forwarder = signedIn("3");
        fund(forwarder, 5000);
        OrderInfo changed = paidOrder();
        paidOrder();
        published("queryApiController/carUserQuery");
        assertEquals(1600, balance(forwarder), 0);
        MainActivity main = openMain();
        final ListView fixed = orderTabList(main);
        assertEquals(2, adapter(fixed).getCount());
        click(row(fixed, 1), R.id.ll_o_content);
        ActivityController<OrderDetailActivity> detail = controller(OrderDetailActivity.class);
        View content = detail.get().findViewById(android.R.id.content);
        waitUntil(() -> text(content, R.id.tv_od_weight).equals("重量(吨)：18吨/柜"));
        assertEquals("该批订单总价：1700.0/元", text(content, R.id.tv_od_this_order_total));

        click(content, R.id.tv_od_update_order);
        UpdateOrderActivity update = start(UpdateOrderActivity.class);
        type(update, R.id.et_po_weight, "");
        click(update, R.id.btn_po);
        waitForToast("请填写货物重量");
        type(update, R.id.et_po_weight, "25");
        type(update, R.id.et_po_yf, "900");
        click(update, R.id.rl_po_invoice_type);
        pick(2);
        click(update, R.id.rl_po_bz);
        RemarksActivity remarks = start(RemarksActivity.class);
        type(remarks, R.id.et_remarks, "夜间装货");
        click(remarks, R.id.tv_base_right);
        click(update, R.id.rl_po_xs_company);
        pickBoxCompany();
        assertEquals("25", text(update, R.id.et_po_weight));
        assertEquals("中远海运集装箱运输", text(update, R.id.tv_po_xs_name));
        click(update, R.id.btn_po);
        waitForToast("订单已修改");
        assertTrue(update.isFinishing());
        detail.pause().resume();
        waitUntil(() -> "25".equals(order(changed.getId()).getWeight()));
        OrderInfo saved = order(changed.getId());
        assertEquals(1900, saved.getTotal(), 0); // (900 + 50) per 2×20GP pair, 4 containers
        assertEquals(2, saved.getInvoiceType());
        assertEquals("夜间装货", saved.getRemarks());
        assertEquals("中远海运集装箱运输", saved.getCompanyName());
        waitUntil(() -> text(content, R.id.tv_od_yf).equals("900.00/元"));
        assertEquals("重量(吨)：25吨/柜", text(content, R.id.tv_od_weight));

        click(content, R.id.tv_od_cancel_order);
        waitForDialog("是否取消该定价单?");
        confirmDialog();
        waitForToast("订单已取消");
        assertTrue(detail.get().isFinishing());
        assertEquals(1, adapter(fixed).getCount());
        assertEquals(3300, balance(forwarder), 0);

        click(row(fixed, 0), R.id.ll_item_o_swipe);
        waitForToast("已删除");
        assertEquals(0, adapter(fixed).getCount());
        assertEquals(5000, balance(forwarder), 0);
        assertEquals("[]", post("orderApiController/sellerOrderList", "userId", forwarder.getId(), "status", "0"));

        click(main, R.id.ll_item_head_xj);
        click(row(orderTabList(main), 0), R.id.ll_o_content);
        OrderDetailActivity ask = start(OrderDetailActivity.class);
        waitUntil(() -> text(ask, R.id.btn_od_cancel_order).equals("取消询价单"));
        click(ask, R.id.btn_od_cancel_order);
        waitForToast("订单已取消");
        assertEquals("[]", post("queryApiController/sellerQueryList", "userId", forwarder.getId()));
    }
}
