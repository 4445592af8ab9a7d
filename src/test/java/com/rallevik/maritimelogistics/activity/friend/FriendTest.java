package com.rallevik.maritimelogistics.activity.friend;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.WithApiServer;
import com.rallevik.maritimelogistics.activity.main.MainActivity;
import com.rallevik.maritimelogistics.activity.mine.CreditDegreeNewActivity;
import com.rallevik.maritimelogistics.db.friend.FriendDao;
import com.rallevik.maritimelogistics.domain.FriendInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.fragment.contact.ContactFragment;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.FragmentFractoryUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendTest extends WithApiServer {

    /** Builds the screen the app started last, skipping permission requests. */
    static <T extends Activity> T next(Class<T> cls) {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null || intent.getData() != null) {
                if (intent.getComponent() != null) {
                    assertEquals(cls.getName(), intent.getComponent().getClassName());
                }
                return Robolectric.buildActivity(cls, intent).setup().get();
            }
        }
        fail("no screen started");
        return null;
    }

    /** Row i of a list (after its headers), as the list shows it. */
    static View row(ListView list, int i) throws Exception {
        int position = i + list.getHeaderViewsCount();
        list.setSelection(position);
        waitUntil(() -> position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static ListView loadedList(Activity activity, int id, final int count) throws Exception {
        waitUntil(() -> activity.findViewById(id) != null
                && ((ListView) activity.findViewById(id)).getAdapter().getCount() == count + headers(activity, id));
        return (ListView) activity.findViewById(id);
    }

    private static int headers(Activity activity, int id) {
        return ((ListView) activity.findViewById(id)).getHeaderViewsCount();
    }

    /** A friend request from one user to another, answered "2" (accept) by the receiver. */
    public static void befriend(UserModel from, UserModel to) throws Exception {
        post("friendApiController/addFriendMsg", "userId", from.getId(), "toUserId", to.getId(), "remarks", "hi");
        String msgs = post("friendApiController/friendMsgList", "userId", to.getId(), "page", "0", "pageSize", "10");
        String msgId = JsonParser.parseString(msgs).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        post("friendApiController/operationFriendMsg", "userId", to.getId(), "msgId", msgId, "toUserRemark", "2");
    }

    /** The user's contact tab (MainActivity's ContactFragment), with its friend list loaded. */
    static ContactFragment contacts(UserModel user, int friends) throws Exception {
        MainApp.saveUserModel(user);
        FragmentFractoryUtil.cleanFragmentMap();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_main_contact);
        waitUntil(() -> contactFragment(main) != null && contactFragment(main).getView() != null);
        loadedList(main, R.id.lv_contact, friends);
        return contactFragment(main);
    }

    private static ContactFragment contactFragment(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
                if (fragment instanceof ContactFragment) {
                    return (ContactFragment) fragment;
                }
            }
        }
        return null;
    }

    @Test
    public void findAUserByPhoneAndSendAFriendRequest() throws Exception {
        UserModel friend = signedIn("1");
        signedIn("3");
        SearchFriendActivity search = open(SearchFriendActivity.class);
        EditText phone = (EditText) search.findViewById(R.id.et_friend_phone);
        phone.setText("1390000");
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("手机号码格式错误");
        phone.setText(newPhone());
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("该手机号码未注册");
        phone.setText(friend.getPhone());
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> search.findViewById(R.id.rl_friend).getVisibility() == View.VISIBLE);
        assertEquals(friend.getPhone(), text(search, R.id.tv_friend_phone));

        click(search, R.id.rl_friend);
        AddFriendDetailActivity detail = next(AddFriendDetailActivity.class);
        waitUntil(() -> "添加好友".equals(text(detail, R.id.btn_afd_add_friend)));
        click(detail, R.id.btn_afd_add_friend);
        FriendAuthActivity auth = next(FriendAuthActivity.class);
        click(auth, R.id.tv_base_right);
        waitForToast("请填写好友验证");
        type(auth, R.id.et_fa_msg, "我是货代小李");
        click(auth, R.id.tv_base_right);
        waitForToast("已发送");
        assertTrue(auth.isFinishing());
        assertEquals("1", post("friendApiController/countFriendMsg", "userId", friend.getId()));
    }

    @Test
    public void answerFriendRequestsAndTheNewFriendIsOnBothContactLists() throws Exception {
        UserModel forwarder = signedIn("3");
        UserModel other = signedIn("2");
        UserModel owner = signedIn("1");
        post("friendApiController/addFriendMsg", "userId", forwarder.getId(), "toUserId", owner.getId(), "remarks", "我是货代");
        post("friendApiController/addFriendMsg", "userId", other.getId(), "toUserId", owner.getId(), "remarks", "我是车主");
        ContactFragment contacts = contacts(owner, 0);
        waitUntil(() -> "2".equals(text(contacts.getView(), R.id.tv_head_new_friend_notice)));

        contacts.getView().findViewById(R.id.rl_head_new_friend).performClick();
        NewFriendActivity requests = next(NewFriendActivity.class);
        ListView list = loadedList(requests, R.id.lv_list, 2);
        View fromOther = row(list, 0);
        assertEquals("我是车主", text(fromOther, R.id.tv_item_friend_tip));
        fromOther.findViewById(R.id.ll_friend_delete).performClick();
        waitForToast("删除成功");
        View fromForwarder = row(list, 0);
        assertEquals(forwarder.getPhone(), text(fromForwarder, R.id.tv_item_friend_name));
        fromForwarder.findViewById(R.id.tv_item_friend_agree).performClick();
        waitForToast("添加好友成功");
        assertEquals("已添加", text(fromForwarder, R.id.tv_item_friend_status));
        assertEquals(View.GONE, fromForwarder.findViewById(R.id.tv_item_friend_agree).getVisibility());
        assertEquals("0", post("friendApiController/countFriendMsg", "userId", owner.getId()));

        assertEquals(forwarder.getPhone(), text(row((ListView) contacts(owner, 1).getView().findViewById(R.id.lv_contact), 0), R.id.tv_item_contact_name));
        waitUntil(() -> new FriendDao().isFriendExist(forwarder.getId()));
        assertEquals(owner.getPhone(), text(row((ListView) contacts(forwarder, 1).getView().findViewById(R.id.lv_contact), 0), R.id.tv_item_contact_name));
    }

    @Test
    public void aFriendsDetailsRemarkCreditAndDelete() throws Exception {
        UserModel friend = signedIn("1");
        UserModel me = signedIn("3");
        befriend(me, friend);
        ContactFragment contacts = contacts(me, 1);
        ListView list = (ListView) contacts.getView().findViewById(R.id.lv_contact);
        waitUntil(() -> new FriendDao().isFriendExist(friend.getId()));
        View bar = contacts.getView().findViewById(R.id.wqvb); // touched before it was ever drawn
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 3 / 56, 0));
        assertEquals("#", text(contacts.getView(), R.id.tv_contact_tip)); // row 1 of the bar
        row(list, 0).findViewById(R.id.ll_item_contact_content).performClick();
        FriendDetailActivity detail = next(FriendDetailActivity.class);
        waitUntil(() -> detail.findViewById(R.id.tv_fd_name) != null);
        assertEquals(friend.getPhone(), text(detail, R.id.tv_fd_name));
        assertEquals("信用:100%", text(detail, R.id.tv_fd_credit));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_fd_dctt).getVisibility());
        click(detail, R.id.tv_fd_credit);
        assertEquals(CreditDegreeNewActivity.class.getName(), nextScreen(detail));

        click(detail, R.id.rl_fd_bz);
        FriendRemarksActivity remarks = next(FriendRemarksActivity.class);
        type(remarks, R.id.et_remarks_bz, " ");
        click(remarks, R.id.tv_base_right);
        waitForToast("请输入备注信息");
        type(remarks, R.id.et_remarks_bz, "老王");
        click(remarks, R.id.tv_base_right);
        waitForToast("已修改");

        ListView again = (ListView) contacts(me, 1).getView().findViewById(R.id.lv_contact);
        View row = row(again, 0);
        assertEquals("老王", text(row, R.id.tv_item_contact_name));
        row.findViewById(R.id.tv_item_contact_delete).performClick();
        waitForToast("已删除");
        waitUntil(() -> again.getAdapter().getCount() == 1);
        assertFalse(new FriendDao().isFriendExist(friend.getId()));
        assertEquals("[]", post("friendApiController/friendList", "userId", friend.getId()));
    }

    /** The device's contacts: display name and number of each. */
    public static class Contacts extends ContentProvider {
        static final List<String[]> sRows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI});
            for (String[] row : sRows) {
                cursor.addRow(new Object[] {row[0], row[1], null});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void phoneContactsShowWhichAreUsersAndOneIsAsked() throws Exception {
        UserModel user = signedIn("2");
        signedIn("3");
        Contacts.sRows.clear();
        Contacts.sRows.addAll(Arrays.asList(new String[] {"王五", user.getPhone()},
                new String[] {"8号车队", newPhone()}, new String[] {"短号", "10086"}, new String[] {"无号码", null}));
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CONTACTS",
                "android.permission.GET_ACCOUNTS");
        SearchFriendActivity search = open(SearchFriendActivity.class);
        click(search, R.id.tv_base_right);
        ContactActivity contacts = next(ContactActivity.class);
        ListView list = loadedList(contacts, R.id.lv_contact, 2);
        waitUntil(() -> "#".equals(((UserModel) list.getAdapter().getItem(0)).getIndex()));
        assertEquals("8号车队", text(row(list, 0), R.id.tv_item_contact_name));
        assertEquals("#", text(row(list, 0), R.id.tv_item_contact_index));
        assertEquals("邀请", text(row(list, 0), R.id.tv_item_contact_invite));
        View known = row(list, 1);
        assertEquals("王五", text(known, R.id.tv_item_contact_name));
        assertEquals("W", text(known, R.id.tv_item_contact_index));
        assertEquals("添加", text(known, R.id.tv_item_contact_invite));

        shadowOf(list).performItemClick(1);
        ContactFriendDetailActivity detail = next(ContactFriendDetailActivity.class);
        assertEquals("王五", text(detail, R.id.tv_fd_name));
        click(detail, R.id.btn_fd_add_friend);
        FriendAuthActivity fromDetail = next(FriendAuthActivity.class);
        type(fromDetail, R.id.et_fa_msg, "通讯录好友");
        click(fromDetail, R.id.tv_base_right);
        waitForToast("已发送");
        assertEquals("1", post("friendApiController/countFriendMsg", "userId", user.getId()));
        assertEquals(ContactActivity.class.getName(), nextScreen(fromDetail));
        ShadowToast.reset();
        known.findViewById(R.id.tv_item_contact_invite).performClick();
        FriendAuthActivity auth = next(FriendAuthActivity.class);
        type(auth, R.id.et_fa_msg, "通讯录好友");
        click(auth, R.id.tv_base_right);
        waitForToast("已发送");
        ListView after = loadedList(next(ContactActivity.class), R.id.lv_contact, 2);
        waitUntil(() -> "已发送".equals(text(row(after, 1), R.id.tv_item_contact_invite)));
    }

    private static void addLocal(FriendDao dao, String friendId, String name, String phone) {
        FriendInfo info = new FriendInfo();
        info.setFriendId(friendId);
        info.setName(name);
        info.setPhone(phone);
        dao.addFriend(info);
    }

    @Test
    public void friendDaoFindsByIdAndPartOfThePhoneAndDeletesOneOrAll() throws Exception {
        FriendDao dao = new FriendDao();
        addLocal(dao, "7", "张三", "13900000007");
        addLocal(dao, "8", "李四", "13800000008");
        assertEquals(2, dao.getAllFriends().size());
        assertEquals("李四", dao.getAllFriends("8000").get(0).getName());
        assertEquals(2, dao.getAllFriends("000000").size());
        assertTrue(dao.isFriendExist("7"));
        assertFalse(dao.isFriendExist("9"));
        assertTrue(dao.isFriendExist(""));

        Intent intent = new Intent().putExtra("friend_type", SearchFriendActivity.SEARCH_FRIEND);
        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class, intent).setup().get();
        type(search, R.id.et_friend_phone, "1390");
        ListView found = loadedList(search, R.id.lv_friend, 1);
        assertEquals("张三", text(row(found, 0), R.id.tv_item_friend_name));

        dao.deleteOneFriend("7");
        assertEquals(Arrays.asList("8"), ids(dao.getAllFriends()));
        dao.deleteFriend();
        assertTrue(dao.getAllFriends().isEmpty());
    }

    private static List<String> ids(List<FriendInfo> friends) {
        List<String> ids = new ArrayList<>();
        for (FriendInfo friend : friends) {
            ids.add(friend.getFriendId());
        }
        return ids;
    }

    @Test
    public void contactListIsSortedByPinyinWithOneHeaderPerInitialAndDigitsUnderHash() throws Exception {
        UserModel me = signedIn("3");
        List<String> remarks = Arrays.asList("张三", "刘备", "alice", "李四", null);
        for (String remark : remarks) {
            UserModel friend = signedIn("1");
            befriend(friend, me);
            if (remark != null) {
                String friends = post("friendApiController/friendList", "userId", me.getId());
                String id = JsonParser.parseString(friends).getAsJsonArray().get(remarks.indexOf(remark))
                        .getAsJsonObject().get("id").getAsString();
                post("friendApiController/updateFriendRemark", "userId", me.getId(), "friendId", id, "remark", remark);
            }
        }
        ListView list = (ListView) contacts(me, 5).getView().findViewById(R.id.lv_contact);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            View row = row(list, i);
            String header = text(row, R.id.tv_item_contact_index);
            shown.add((row.findViewById(R.id.tv_item_contact_index).getVisibility() == View.VISIBLE ? header : "")
                    + ":" + text(row, R.id.tv_item_contact_name).replaceAll("^139.*", "phone"));
        }
        assertEquals(Arrays.asList("#:phone", "A:alice", "L:李四", ":刘备", "Z:张三"), shown);
    }

    @Test
    public void onlyTheReceiverAcceptsARequestNotYetAcceptedAndEitherSideDeletesItsOwnCopy() throws Exception {
        UserModel sender = signedIn("3");
        UserModel stranger = signedIn("2");
        UserModel receiver = signedIn("1");
        post("friendApiController/addFriendMsg", "userId", sender.getId(), "toUserId", receiver.getId(), "remarks", "hi");
        String list = post("friendApiController/friendMsgList", "userId", receiver.getId(), "page", "0", "pageSize", "10");
        String msgId = JsonParser.parseString(list).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        assertEquals("等待验证|GONE", requestRow(sender));
        assertEquals("hi|VISIBLE", requestRow(receiver));

        assertRefused("好友请求不存在", "operationFriendMsg", sender, "msgId", msgId, "toUserRemark", "2");
        answer(receiver, msgId, "3");
        assertEquals("已拒绝|GONE", requestRow(sender));
        assertEquals("hi|VISIBLE", requestRow(receiver));
        answer(receiver, msgId, "2");
        assertEquals("已接受|GONE", requestRow(sender));
        assertEquals("已添加|GONE", requestRow(receiver));
        assertRefused("已是好友", "operationFriendMsg", receiver, "msgId", msgId, "toUserRemark", "2");
        assertRefused("已是好友", "addFriendMsg", sender, "toUserId", receiver.getId(), "remarks", "again");
        assertRefused("不能添加自己为好友", "addFriendMsg", sender, "toUserId", sender.getId(), "remarks", "me");

        assertRefused("好友请求不存在", "delFriendMsg", stranger, "msgId", msgId);
        post("friendApiController/delFriendMsg", "userId", sender.getId(), "msgId", msgId);
        assertEquals("[]", post("friendApiController/friendMsgList", "userId", sender.getId(), "page", "0", "pageSize", "10"));
        assertEquals("已添加|GONE", requestRow(receiver));
    }

    private static void answer(UserModel receiver, String msgId, String toUserRemark) throws Exception {
        post("friendApiController/operationFriendMsg", "userId", receiver.getId(), "msgId", msgId, "toUserRemark", toUserRemark);
    }

    /** A request refused by the server with this message. */
    private static void assertRefused(String message, String method, UserModel user, String... params) throws Exception {
        MainApp.saveUserModel(user);
        List<String> all = new ArrayList<>(Arrays.asList("userId", user.getId()));
        all.addAll(Arrays.asList(params));
        final boolean[] refused = new boolean[1];
        WzhOkHttpManager.wzhPost(API + "friendApiController/" + method,
                map(all), new WzhRequestCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                    }

                    @Override
                    public void onError() {
                        refused[0] = true;
                    }
                });
        waitUntil(() -> refused[0]);
        waitForToast(message);
    }

    /** The user's only friend request as NewFriendActivity shows it: status or message, and the accept button. */
    private static String requestRow(UserModel user) throws Exception {
        MainApp.saveUserModel(user);
        View row = row(loadedList(open(NewFriendActivity.class), R.id.lv_list, 1), 0);
        View status = row.findViewById(R.id.tv_item_friend_status);
        return (status.getVisibility() == View.VISIBLE ? text(row, R.id.tv_item_friend_status) : text(row, R.id.tv_item_friend_tip))
                + "|" + (row.findViewById(R.id.tv_item_friend_agree).getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE");
    }

    private static Map<String, String> map(List<String> keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.size(); i += 2) {
            map.put(keysAndValues.get(i), keysAndValues.get(i + 1));
        }
        return map;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
