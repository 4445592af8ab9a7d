package com.rallevik.maritimelogistics.activity.order;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.main.MainActivity;
import com.rallevik.maritimelogistics.activity.mine.wallet.RechargeActivity;
import com.rallevik.maritimelogistics.activity.mine.wallet.VoucherActivity;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.domain.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PublishOrderTest extends OrderScreens {

    /** The publish page for a priced order or for asking quotes. */
    private static View page(PublishOrderActivity publish, boolean ask) {
        click(publish, ask ? R.id.tv_po_xjd : R.id.tv_po_djd);
        for (Fragment fragment : publish.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getBoolean("isAskOrder") == ask) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static void refuses(View page, String toast) throws Exception {
        ShadowToast.reset();
        click(page, R.id.btn_po);
        waitForToast(toast);
    }

    private static void choose(View page, int row, int position) {
        click(page, row);
        pick(position);
    }

    /** Everything but the prices: 上海港洋山港区, 上海浦东, 普货, today 08-12, 2×20GP, trade and offer types as given. */
    private static void fill(PublishOrderActivity publish, View page, int trade, int offer) throws Exception {
        click(page, R.id.rl_qyg);
        pickPort();
        click(page, R.id.rl_zx_address);
        pickAddress("临港大道88号");
        choose(page, R.id.rl_po_goods_sx, 0);
        click(page, R.id.rl_po_select_fh);
        pickDate(publish, 0);
        pick(2);
        choose(page, R.id.rl_po_select_gl, 1);
        choose(page, R.id.rl_po_trade, trade);
        choose(page, R.id.rl_po_offer, offer);
        type(page, R.id.et_po_weight, "18");
        type(page, R.id.et_po_total, "4");
        type(page, R.id.et_po_contact, "王仓管");
        type(page, R.id.et_po_phone, "13811112222");
        click(page, R.id.rl_po_xs_company);
        pickBoxCompany();
        click(page, R.id.rl_po_bz);
        RemarksActivity remarks = start(RemarksActivity.class);
        type(remarks, R.id.et_remarks, "夜间装货");
        click(remarks, R.id.tv_base_right);
    }

    @Test
    public void askingForQuotesPublishesAnOrderThatTheAskTabLists() throws Exception {
        signedIn("3");
        MainActivity main = openMain();
        click(main, R.id.ll_item_head_fb);
        PublishOrderActivity publish = start(PublishOrderActivity.class);
        View page = page(publish, true);
        assertEquals("询价", text(page, R.id.btn_po));
        refuses(page, "请填写港口和地址");

        fill(publish, page, 1, 1);
        assertEquals("洋山港区", text(page, R.id.tv_port));
        assertEquals("上海市上海市浦东新区临港大道88号", text(page, R.id.tv_loading_address));
        click(page, R.id.btn_po);
        waitForToast("发布成功");
        assertTrue(publish.isFinishing());

        click(main, R.id.ll_item_head_xj);
        ListView list = orderTabList(main);
        assertEquals("王仓管", ((OrderInfo) adapter(list).getItem(0)).getBuyerName());
        View row = row(list, 0);
        assertEquals("上海市(浦东新区)", text(row, R.id.tv_o_where_start));
        assertEquals("洋山港区", text(row, R.id.tv_o_where_end));
        assertEquals("柜量柜型：2×20GP", text(row, R.id.tv_o_gx));
        assertEquals("报价数:0", text(row, R.id.tv_o_money));
    }

    @Test
    public void eachRequiredFieldIsCheckedInTurnAndThePriceCoversAllContainers() throws Exception {
        signedIn("3");
        PublishOrderActivity publish = open(PublishOrderActivity.class);
        View page = page(publish, false);
        refuses(page, "请填写港口和地址");
        click(page, R.id.rl_qyg);
        pickPort();
        refuses(page, "请填写港口和地址");
        click(page, R.id.rl_zx_address);
        pickAddress("临港大道88号");
        refuses(page, "请选择货物属性");
        choose(page, R.id.rl_po_goods_sx, 1);
        refuses(page, "请选择时间");
        click(page, R.id.rl_po_select_fh);
        pickDate(publish, 0);
        pick(0);
        refuses(page, "请选择柜量柜型");
        choose(page, R.id.rl_po_select_gl, 1);
        refuses(page, "请选择贸易类型");
        choose(page, R.id.rl_po_trade, 1);
        assertEquals(View.GONE, page.findViewById(R.id.ll_po_bgf).getVisibility());
        refuses(page, "请选择报价类型");
        choose(page, R.id.rl_po_offer, 0);
        refuses(page, "请填写运费");
        type(page, R.id.et_po_yf, "800");
        type(page, R.id.et_po_mtf, "50");
        refuses(page, "请填写货物重量");
        type(page, R.id.et_po_weight, "0");
        refuses(page, "货物重量必须大于0");
        type(page, R.id.et_po_weight, "20");
        refuses(page, "请填写货物总柜量");
        type(page, R.id.et_po_total, "3");
        refuses(page, "2x20GP总柜量只能为偶数");
        type(page, R.id.et_po_total, "0");
        refuses(page, "货物总柜量必须大于0");
        type(page, R.id.et_po_total, "4");
        refuses(page, "请选择箱属公司");
        click(page, R.id.rl_po_xs_company);
        pickBoxCompany();

        click(page, R.id.btn_po); // (800 + 50) per 2×20GP pair, 4 containers
        waitForDialog("这一单需要金额1700.0元");
        shownAlert().dismiss();
        choose(page, R.id.rl_po_trade, 0);
        type(page, R.id.et_po_bgf, "100");
        choose(page, R.id.rl_po_select_gl, 2);
        type(page, R.id.et_po_total, "3");
        click(page, R.id.btn_po); // (100 + 50 + 800) per 1×40GP, 3 containers
        waitForDialog("这一单需要金额2850.0元");
        shownAlert().dismiss();
        choose(page, R.id.rl_po_trade, 1); // hides the customs fee, which then counts no more
        click(page, R.id.btn_po);
        waitForDialog("这一单需要金额2550.0元");
    }

    @Test
    public void aPricedOrderIsPaidFromTheBalanceWithThePayPassword() throws Exception {
        UserModel user = signedIn("3");
        MainActivity main = openMain();
        click(main, R.id.ll_item_head_fb);
        PublishOrderActivity publish = start(PublishOrderActivity.class);
        View page = page(publish, false);
        fill(publish, page, 0, 1);
        type(page, R.id.et_po_weight, "22.5");
        type(page, R.id.et_po_bgf, "100");
        type(page, R.id.et_po_mtf, "50");
        type(page, R.id.et_po_yf, "850");

        click(page, R.id.btn_po);
        waitForDialog("这一单需要金额2000.0元");
        confirmDialog();
        waitForDialog("账户余额不足，请及时充值");
        confirmDialog();
        next(RechargeActivity.class);

        fund(user, 5000);
        click(page, R.id.btn_po);
        waitForDialog("这一单需要金额2000.0元");
        pay("654321");
        waitForToast("支付密码错误"); // the screen's own message for the server's 1021
        click(page, R.id.btn_po);
        waitForDialog("这一单需要金额2000.0元");
        pay("123456");
        waitForToast("发布成功");

        ListView list = orderTabList(main);
        assertEquals("套箱价:￥2000", text(row(list, 0), R.id.tv_o_money));
        assertEquals("22.5", ((OrderInfo) adapter(list).getItem(0)).getWeight());
        assertEquals(3000, balance(user), 0);
    }

    @Test
    public void aVoucherTakenForARefusedPaymentIsNotTakenOffTheNextTryWithoutIt() throws Exception {
        UserModel user = signedIn("3");
        post("deductionApiController/updateDeduction", "userId", user.getId());
        fund(user, 5000);
        PublishOrderActivity publish = open(PublishOrderActivity.class);
        View page = page(publish, false);
        fill(publish, page, 0, 1);
        type(page, R.id.et_po_bgf, "100");
        type(page, R.id.et_po_mtf, "50");
        type(page, R.id.et_po_yf, "850");
        click(page, R.id.btn_po);
        waitUntil(() -> shownDialog(R.id.layout_usevoucher_dialog_but) != null);
        click(shownDialog(R.id.layout_usevoucher_dialog_but).getWindow().getDecorView(), R.id.layout_usevoucher_dialog_but);
        waitForDialog("这一单需要金额1950.0元");
        pay("654321");
        waitForToast("支付密码错误");
        type(page, R.id.et_po_yf, "400"); // under the voucher's 500, so none is offered
        click(page, R.id.btn_po);
        waitForDialog("这一单需要金额1100.0元");
        ShadowToast.reset();
        pay("123456");
        waitForToast("发布成功");
        assertEquals(5000 - 1100, balance(user), 0);
    }

    @Test
    public void aVoucherIsTakenOffOneOrderOnlyAndThenListedUsed() throws Exception {
        UserModel user = signedIn("3");
        post("deductionApiController/updateDeduction", "userId", user.getId());
        fund(user, 5000);
        for (String price : new String[]{"1950.0", "2000.0"}) { // the 50 voucher, then none
            PublishOrderActivity publish = open(PublishOrderActivity.class);
            View page = page(publish, false);
            fill(publish, page, 0, 1);
            type(page, R.id.et_po_bgf, "100");
            type(page, R.id.et_po_mtf, "50");
            type(page, R.id.et_po_yf, "850");
            click(page, R.id.btn_po);
            waitUntil(() -> shownDialog(R.id.layout_usevoucher_dialog_but) != null || shownAlert() != null);
            if (shownDialog(R.id.layout_usevoucher_dialog_but) != null) {
                click(shownDialog(R.id.layout_usevoucher_dialog_but).getWindow().getDecorView(), R.id.layout_usevoucher_dialog_but);
            }
            waitForDialog("这一单需要金额" + price + "元");
            ShadowToast.reset();
            pay("123456");
            waitForToast("发布成功");
        }
        assertEquals(5000 - 1950 - 2000, balance(user), 0);

        VoucherActivity vouchers = open(VoucherActivity.class);
        waitUntil(() -> vouchers.findViewById(R.id.activity_voucher_select) != null);
        ((TabLayout) vouchers.findViewById(R.id.activity_voucher_select)).getTabAt(1).select();
        assertEquals(1, ((ListView) vouchers.findViewById(R.id.activity_voucher_list)).getAdapter().getCount());
    }
}
