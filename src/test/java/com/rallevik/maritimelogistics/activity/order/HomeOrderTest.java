package com.rallevik.maritimelogistics.activity.order;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.main.MainActivity;
import com.rallevik.maritimelogistics.activity.main.MessageCenterActivity;
import com.rallevik.maritimelogistics.activity.mine.wallet.BuyBondActivity;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.SHA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeOrderTest extends OrderScreens {

    /** A forwarder registered without a port, logged in. */
    private static void signedInWithoutPort() throws Exception {
        final String phone = newPhone();
        post("loginApiController/smsCode", "phone", phone, "type", "1");
        post("loginApiController/isUserNot", "phone", phone, "code", sServer.store.smsCode(phone), "userType", "3",
                "password", SHA.encryptToSHA("secret1"));
        MainApp.sUserModel = null;
        WzhOkHttpManager.wzhPost(API + "loginApiController/loginByPhone", new UserModel().getLoginMap(phone, "secret1"),
                new WzhRequestCallback<UserModel>() {
                    @Override
                    public void onResponse(UserModel user) {
                        MainApp.saveUserModel(user);
                    }
                });
        waitUntil(() -> MainApp.sUserModel != null);
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void theForwardersTabAsksForAPortAndShowsTheAdvertsAndShortcuts() throws Exception {
        signedInWithoutPort();
        MainActivity main = openMain();
        waitForToast("请选择您的港口");
        ShadowActivity.IntentForResult portPick;
        do {
            portPick = shadowOf(main).getNextStartedActivityForResult();
        } while (!portPick.intent.getComponent().getClassName().equals(PortActivity.class.getName()));
        PortActivity port = Robolectric.buildActivity(PortActivity.class, portPick.intent).setup().get();
        shadowOf(list(port.findViewById(android.R.id.content))).performItemClick(2);
        shadowOf(main).receiveResult(portPick.intent, shadowOf(port).getResultCode(), shadowOf(port).getResultIntent());
        waitForToast("提交成功");
        assertEquals("{\"classId\":\"3\"}", post("userApiController/getUserDate", "userId", MainApp.getUserId_2()));

        final LinearLayout dots = (LinearLayout) main.findViewById(R.id.ll_item_head_dot);
        waitUntil(() -> dots.getChildCount() == 2);
        ViewPager adverts = (ViewPager) main.findViewById(R.id.vp_item_head);
        tap((View) adverts.getAdapter().instantiateItem(adverts, 0));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://www.example.com/ads/yangshan", open.getDataString());

        click(main, R.id.iv_ho_msg);
        next(MessageCenterActivity.class);
        click(main, R.id.ll_item_head_fb);
        next(PublishOrderActivity.class);
    }

    @Test
    public void ownersSeeTheOpenOrdersAndDriversTheirHistory() throws Exception {
        fund(signedIn("3"), 5000);
        OrderInfo priced = published("orderApiController/saveOrder", "transferFee", "800.00", "wharfBuyer", "50.00",
                "total", "1700.00", "passwordPay", SHA.encryptToSHA("123456"));
        OrderInfo ask = published("queryApiController/carUserQuery");

        signedIn("1");
        MainActivity main = openMain();
        assertEquals(priced.getId(), ((OrderInfo) adapter(orderTabList(main)).getItem(0)).getId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_home_select).getVisibility());
        assertEquals("抢单", text(main, R.id.tv_item_head_o_dj));
        click(main, R.id.ll_item_head_xj);
        assertEquals(ask.getId(), ((OrderInfo) adapter(orderTabList(main)).getItem(0)).getId());
        click(main, R.id.ll_layout_od_zhdz);
        waitForDialog("暂未交保证金，请先交保证金");
        confirmDialog();
        next(BuyBondActivity.class);
        assertEquals("常跑路线", text(main, R.id.tv_ho_publish));
        click(main, R.id.tv_ho_publish);
        next(RunningRouteActivity.class);

        settle();
        signedIn("4");
        main = openMain();
        assertEquals("历史订单", text(main, R.id.tv_ho_publish));
        click(main, R.id.tv_ho_publish);
        next(HistoryOrderActivity.class);
    }
}
