package com.rallevik.maritimelogistics.activity.friend;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.WithApiServer;
import com.rallevik.maritimelogistics.activity.main.MainActivity;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.utils.WzhGson;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;

import static com.rallevik.maritimelogistics.activity.friend.FriendTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatAndMapTest extends WithApiServer {

    /** Opens MainActivity as this user, which connects the user to RongCloud. */
    private static MainActivity mainOf(UserModel user) throws Exception {
        MainApp.saveUserModel(user);
        MainActivity main = open(MainActivity.class);
        waitUntil(() -> user.getId().equals(RongIMClient.getInstance().getCurrentUserId()));
        return main;
    }

    /** The chat with a friend, opened from the friend's details. */
    private static ChatWithFriendActivity chatWith(UserModel friend) throws Exception {
        UserModel target = new UserModel();
        target.setId(friend.getId());
        FriendDetailActivity detail = Robolectric.buildActivity(FriendDetailActivity.class,
                new Intent().putExtra("userInfo", target)).setup().get();
        waitUntil(() -> detail.findViewById(R.id.btn_fd_send_msg) != null);
        click(detail, R.id.btn_fd_send_msg);
        ChatWithFriendActivity chat = next(ChatWithFriendActivity.class);
        waitUntil(() -> chat.getSupportFragmentManager().findFragmentById(R.id.conversation) != null);
        return chat;
    }

    private static ViewGroup conversation(ChatWithFriendActivity chat) {
        return (ViewGroup) chat.getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
    }

    private static List<View> all(View view, Class<?> cls, List<View> found) {
        if (cls.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), cls, found);
            }
        }
        return found;
    }

    private static Button button(ChatWithFriendActivity chat, String title) {
        for (View button : all(conversation(chat), Button.class, new ArrayList<>())) {
            if (title.equals(((Button) button).getText().toString())) {
                return (Button) button;
            }
        }
        throw new AssertionError("no button " + title);
    }

    private static ListView messages(ChatWithFriendActivity chat) {
        return (ListView) conversation(chat).getChildAt(0);
    }

    private static void send(ChatWithFriendActivity chat, String text) {
        ((EditText) all(conversation(chat), EditText.class, new ArrayList<>()).get(0)).setText(text);
        button(chat, "Send").performClick();
    }

    @Test
    public void chatWithAFriendIsReadBackAndUnreadOnTheOtherSideUntilOpened() throws Exception {
        UserModel friend = signedIn("1");
        UserModel me = signedIn("3");
        FriendTest.befriend(me, friend);
        mainOf(me);
        ChatWithFriendActivity chat = chatWith(friend);
        assertEquals(friend.getPhone(), ((TextView) chat.findViewById(R.id.tv_base_center_title)).getText().toString());
        send(chat, "  ");
        send(chat, "明天8点装箱");
        waitUntil(() -> messages(chat).getCount() == 1);
        assertEquals(me.getPhone() + ": 明天8点装箱", messages(chat).getAdapter().getItem(0));

        RongIM.getInstance().logout();
        WzhSpUtil.removeSp("rongToken");
        MainActivity theirs = mainOf(friend);
        waitUntil(() -> "1".equals(((TextView) theirs.findViewById(R.id.tv_main_notice)).getText().toString()));
        click(theirs, R.id.rb_main_msg);
        waitUntil(() -> conversations(theirs) != null && conversations(theirs).getCount() == 1);
        assertTrue(conversations(theirs).getAdapter().getItem(0).toString().contains("(1)\n明天8点装箱"));
        shadowOf(conversations(theirs)).performItemClick(0);
        next(ChatWithFriendActivity.class);
        waitUntil(() -> theirs.findViewById(R.id.tv_main_notice).getVisibility() == View.GONE);
    }

    private static ListView conversations(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
                if (fragment instanceof ConversationListFragment && fragment.getView() != null) {
                    return (ListView) fragment.getView();
                }
            }
        }
        return null;
    }

    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static List<Overlay> overlays(android.app.Activity activity) {
        return ((MapView) activity.findViewById(R.id.mv_view)).getMap().getOverlays();
    }

    /** The marker shown at this point, or null. */
    private static Marker markerAt(android.app.Activity activity, double lat, double lng) {
        for (Overlay overlay : overlays(activity)) {
            if (overlay instanceof Marker && Math.abs(((Marker) overlay).getPosition().latitude - lat) < 1e-6
                    && Math.abs(((Marker) overlay).getPosition().longitude - lng) < 1e-6) {
                return (Marker) overlay;
            }
        }
        return null;
    }

    @Test
    public void aPlacePickedOnTheMapIsSentAsALocationAndShownWhenTapped() throws Exception {
        grantLocation();
        assertNull(open(ChatLocationActivity.class).findViewById(R.id.mv_view));
        UserModel friend = signedIn("1");
        UserModel me = signedIn("3");
        FriendTest.befriend(me, friend);
        mainOf(me);
        ChatWithFriendActivity chat = chatWith(friend);
        button(chat, "位置").performClick();
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        SelectLocationActivity select = Robolectric.buildActivity(SelectLocationActivity.class, request.intent).setup().get();
        waitUntil(() -> select.tv_base_right.getVisibility() == View.VISIBLE);
        assertEquals("30.620000,122.070000", ((TextView) select.findViewById(R.id.tv_sl_location)).getText().toString());
        click(select, R.id.tv_base_right);
        shadowOf(chat).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitUntil(() -> messages(chat).getCount() == 1);
        assertEquals(me.getPhone() + ": [Location] 30.620000,122.070000", messages(chat).getAdapter().getItem(0));

        shadowOf(messages(chat)).performItemClick(0);
        ChatLocationActivity shown = next(ChatLocationActivity.class);
        waitUntil(() -> markerAt(shown, 30.62, 122.07) != null);
        assertEquals(View.VISIBLE, shown.tv_base_right.getVisibility());
    }

    @Test
    public void navigationShowsTheDriversLastPositionAndTheRouteToThePort() throws Exception {
        grantLocation();
        UserModel driver = signedIn("4");
        signedIn("1");
        OrderInfo order = WzhGson.fromJson("{\"driverId\":\"" + driver.getId() + "\",\"loadingType\":\"1\","
                + "\"address\":\"31.10,121.60\",\"longitude\":\"122.07\",\"latitude\":\"30.62\"}",
                OrderInfo.class);
        Intent intent = new Intent().putExtra("orderInfo", order);
        NavigationActivity unknown = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        waitForToast("获取司机位置失败");
        waitUntil(() -> lineOf(unknown) != null);
        assertEquals(31.10, lineOf(unknown).getPoints().get(0).latitude, 1e-6);
        assertEquals(30.62, lineOf(unknown).getPoints().get(lineOf(unknown).getPoints().size() - 1).latitude, 1e-6);

        sServer.store.setUserField(driver.getId(), "latitude", "30.9");
        sServer.store.setUserField(driver.getId(), "longitude", "121.9");
        NavigationActivity known = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        waitUntil(() -> markerAt(known, 30.9, 121.9) != null);
    }

    private static Polyline lineOf(NavigationActivity navigation) {
        for (Overlay overlay : overlays(navigation)) {
            if (overlay instanceof Polyline) {
                return (Polyline) overlay;
            }
        }
        return null;
    }
}
