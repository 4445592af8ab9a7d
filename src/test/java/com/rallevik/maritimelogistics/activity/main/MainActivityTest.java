package com.rallevik.maritimelogistics.activity.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.WithApiServer;
import com.rallevik.maritimelogistics.activity.mine.AuthenticationActivity;
import com.rallevik.maritimelogistics.activity.mine.CompanyAuthActivity;
import com.rallevik.maritimelogistics.activity.mine.SettingActivity;
import com.rallevik.maritimelogistics.activity.order.OrderDetailActivity;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.fragment.HomeMsgFragment;
import com.rallevik.maritimelogistics.fragment.contact.HomeContactFragment;
import com.rallevik.maritimelogistics.fragment.mine.HomeMineFragment;
import com.rallevik.maritimelogistics.fragment.order.HomeOrderFragment;
import com.rallevik.maritimelogistics.fragment.orderManager.HomeOrderManagerFragment;
import com.rallevik.maritimelogistics.receiver.MaritimeMiPushReceiver;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhGson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends WithApiServer {

    /** The tab bar of a user of this kind: the order tab's text, or "driver" when only the driver's tab shows. */
    private String tabsOf(String userType) throws Exception {
        approved(signedIn(userType));
        MainActivity main = open(MainActivity.class);
        if (main.findViewById(R.id.rb_driver_order).getVisibility() == View.VISIBLE) {
            assertEquals(View.GONE, main.findViewById(R.id.rb_main_msg).getVisibility());
            return "driver";
        }
        return ((TextView) main.findViewById(R.id.rb_main_order)).getText().toString();
    }

    private static UserModel approved(UserModel user) {
        sServer.store.setUserField(user.getId(), "userstatus", "4");
        return user;
    }

    /** The tab fragment that shows after clicking this tab. */
    private static Fragment tab(MainActivity main, int tabId) {
        click(main, tabId);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_main_content && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void eachKindOfUserGetsItsOrderTab() throws Exception {
        assertEquals("订单发布", tabsOf("3"));
        assertEquals("抢单", tabsOf("1"));
        assertEquals("抢单", tabsOf("2"));
        assertEquals("driver", tabsOf("4"));
    }

    @Test
    public void eachTabOpensItsFragmentAndBackTwiceLeaves() throws Exception {
        approved(signedIn("1"));
        MainActivity main = open(MainActivity.class);
        assertTrue(tab(main, R.id.rb_main_order_manager) instanceof HomeOrderManagerFragment);
        assertTrue(tab(main, R.id.rb_main_msg) instanceof HomeMsgFragment);
        assertTrue(tab(main, R.id.rb_main_contact) instanceof HomeContactFragment);
        assertTrue(tab(main, R.id.rb_main_mine) instanceof HomeMineFragment);
        assertTrue(tab(main, R.id.rb_main_order) instanceof HomeOrderFragment);

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForToast("再按一次退出程序");
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** The message tab's badge after someone sent this many chat messages to the user. */
    private String badgeAfter(int count) throws Exception {
        UserModel me = approved(signedIn("3"));
        RongIM.connect("friend" + me.getId(), null);
        for (int i = 0; i < count; i++) {
            RongIM.getInstance().sendMessage(Message.obtain(me.getId(), Conversation.ConversationType.PRIVATE,
                    TextMessage.obtain("箱子到了吗 " + i)), null, null, null);
        }
        RongIM.getInstance().logout();
        final MainActivity main = open(MainActivity.class);
        waitUntil(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        ShadowLooper.idleMainLooper();
        TextView notice = (TextView) main.findViewById(R.id.tv_main_notice);
        return notice.getVisibility() == View.VISIBLE ? notice.getText().toString() : "";
    }

    @Test
    public void unreadChatMessagesShowOnTheMessageTab() throws Exception {
        assertEquals("", badgeAfter(0));
        assertEquals("5", badgeAfter(5));
        assertEquals("99+", badgeAfter(120));
    }

    @Test
    public void theServersMessagesShowTheOrderTabsIconAreListedAndOpenTheirOrder() throws Exception {
        UserModel owner = approved(signedIn("1"));
        sServer.store.setUserField(owner.getId(), "isBond", "1");
        UserModel me = approved(signedIn("3"));
        OrderInfo order = WzhGson.fromJson(post("orderApiController/saveOrder", "userId", me.getId(),
                "loadingType", "1", "startAddress", "洋山港区"), OrderInfo.class);
        sServer.messages.send(me.getId(), "1", "", "系统通知", "平台将于今晚维护");
        post("orderApiController/buyRobOrder", "userId", owner.getId(), "orderId", order.getId());
        assertEquals("2", post("mgsApiController/countMsg", "userId", me.getId()));
        final MainActivity main = open(MainActivity.class);
        waitUntil(() -> main.findViewById(R.id.iv_ho_msg_notice) != null
                && main.findViewById(R.id.iv_ho_msg_notice).getVisibility() == View.VISIBLE);

        final MessageCenterActivity centre = open(MessageCenterActivity.class);
        waitUntil(() -> centre.findViewById(R.id.lv_list) != null
                && ((ListView) centre.findViewById(R.id.lv_list)).getAdapter().getCount() >= 2);
        ListView list = (ListView) centre.findViewById(R.id.lv_list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("订单号:" + order.getOrderNo(), ((TextView) row.findViewById(R.id.tv_mc_xjh)).getText().toString());
        assertEquals("洋山港区", ((TextView) row.findViewById(R.id.tv_mc_end)).getText().toString());
        org.robolectric.Shadows.shadowOf(list).performItemClick(0);
        Intent opened = org.robolectric.Shadows.shadowOf(centre).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(order.getId(), CommonUtil.getOrderInfo(opened).getId());
        assertEquals("0", post("mgsApiController/countMsg", "userId", me.getId()));
    }

    @Test
    public void startLeadsAnUnauthenticatedUserToTheAuthenticationTheServerAsksFor() throws Exception {
        signedIn("3");
        MainActivity main = open(MainActivity.class);
        waitForAlert("还未完成资料认证?");
        confirmDialog();
        assertEquals(AuthenticationActivity.class.getName(), nextScreen(main));

        UserModel forwarder = signedIn("3");
        sServer.store.setUserField(forwarder.getId(), "userstatus", "2");
        main = open(MainActivity.class);
        waitForAlert("还未进行企业认证?");
        confirmDialog();
        assertEquals(CompanyAuthActivity.class.getName(), nextScreen(main));
    }

    private static void waitForAlert(final String title) throws Exception {
        waitUntil(() -> title.equals(alertTitle()));
    }

    /** Checks the version on SettingActivity with this newest version on the server; the label a reopened settings shows. */
    private String versionCheck(String newest, String answer) throws Exception {
        sServer.store.setReference("version", "{\"versionNo\":\"" + newest + "\",\"fileUrl\":\"http://127.0.0.1/app.apk\"}");
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.rl_setting_version);
        if (answer == null) {
            waitUntil(() -> shownDialog(R.id.layout_version_dialog_but) != null);
        } else {
            waitForToast(answer);
        }
        return ((TextView) open(SettingActivity.class).findViewById(R.id.tv_setting_version)).getText().toString();
    }

    @Test
    public void versionCheckOffersOnlyANewerVersion() throws Exception {
        approved(signedIn("3"));
        assertEquals("有新版本", versionCheck("2", null));
        assertEquals("最新版本", versionCheck("1", "已是最新版本"));
        assertEquals("最新版本", versionCheck("0", "已是最新版本"));
    }

    @Test
    public void aTappedPushAboutAnOrderOpensIt() throws Exception {
        approved(signedIn("3"));
        MainActivity main = open(MainActivity.class);
        MaritimeMiPushReceiver.isPush = false;
        MiPushMessage push = new MiPushMessage();
        push.setNotified(true);
        push.setContent("{\"type\":\"2\",\"objId\":\"42\",\"title\":\"订单已被抢\"}");
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(MiPushClient.deliver(context, push));
        ShadowLooper.idleMainLooper();
        assertTrue(MaritimeMiPushReceiver.isPush);
        assertEquals(OrderDetailActivity.class.getName(), nextScreen(main));
    }
}
