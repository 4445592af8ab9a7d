package com.rallevik.maritimelogistics.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseNormalAdapter;
import com.rallevik.maritimelogistics.domain.ContactInfo;
import com.rallevik.maritimelogistics.domain.UserInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.grant.PermissionsManager;
import com.rallevik.maritimelogistics.utils.grant.PermissionsResultAction;
import com.rallevik.maritimelogistics.view.CircleImageView;
import com.rallevik.maritimelogistics.view.WzhQuickBarView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 通讯录
 */
public class ContactActivity extends WzhBaseActivity {

    @ViewInject(R.id.wqvb)
    private WzhQuickBarView wqvb;
    @ViewInject(R.id.srl)
    private SwipeRefreshLayout srl;
    @ViewInject(R.id.lv_contact)
    private ListView lv_contact;
    @ViewInject(R.id.tv_contact_tip)
    private TextView tv_contact_tip;
    private ViewHolder mViewHolder;
    private ContactAdapter mContactAdapter;
    private List<ContactInfo> mContactInfos = new ArrayList<>();
    /**
     * Jumps the list to the first contact whose index starts with the touched letter. "☆" scrolls
     * to the top. Every index must be non-empty here, because charAt(0) is read unguarded.
     */
    private WzhQuickBarView.OnWordChangerListener mOnWordChangerListener = new WzhQuickBarView.OnWordChangerListener() {
        @Override
        public void onWordChanger(String word) {
            int size = mContactInfos.size();
            if (size > 0) {
                for (int i = 0; i < mContactInfos.size(); i++) {
                    ContactInfo mContactInfo = mContactInfos.get(i);
                    String Name = mContactInfo.getIndex();
                    char c = Name.charAt(0);

                    String s = "" + c;
                    if (word.equals(s)) {
                        lv_contact.setSelection(i);
                        break;
                    } else if (word.equals("☆")) {
                        lv_contact.setSelection(0);
                    }
                }
            }
            // Shown even when the list is empty or no contact matches the letter.
            showWordTip(word);
        }
    };
    private String userPhone = "";
    private ContactInfo addContactInfo;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.fragment_contact);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("联系人");
        // Pull-to-refresh is turned off; the list is only filled by the contact load below.
        srl.setEnabled(false);
        wqvb.setOnWordChangerListener(mOnWordChangerListener);

        // Contacts are read only after both permissions are granted. A denial shows a toast naming
        // the permission and leaves the list empty.
        PermissionsManager.getInstance()
                .requestPermissionsIfNecessaryForResult(this, new String[]{
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS
                }, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        getMobileContact();
                    }

                    @Override
                    public void onDenied(String permission) {
                        String message = String.format(Locale.getDefault(), ContactActivity.this.getResources()
                                .getString(R.string.message_denied), permission);
                        UIUtil.showSafeToast(message);
                    }
                });
    }

    private void showWordTip(String word) {
        tv_contact_tip.setVisibility(View.VISIBLE);
        tv_contact_tip.setText(word);
        // Cancels the pending hide from an earlier letter, so the tip stays up for 2000 ms after
        // the last change rather than the first. This clears every pending callback on the main
        // handler, not only this one.
        UIUtil.getMainHanlder().removeCallbacksAndMessages(null);
        UIUtil.getMainHanlder().postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_contact_tip.setVisibility(View.INVISIBLE);
            }
        }, 2000);
    }

    /**
     * The contacts query runs off the main thread. The network request and all list updates are
     * posted back to the main thread.
     */
    private void getMobileContact() {
        new Thread() {
            @Override
            public void run() {
                final List<ContactInfo> phoneNumberFromMobile = getPhoneNumberFromMobile(ContactActivity.this);
                mContactInfos = phoneNumberFromMobile;
                if (mContactInfos != null && mContactInfos.size() > 0) {
                    for (int i = 0; i < phoneNumberFromMobile.size(); i++) {
                        ContactInfo mContactInfo = phoneNumberFromMobile.get(i);
                        userPhone += mContactInfo.userPhone + ",";
                    }
                    if (!TextUtils.isEmpty(userPhone)) {
                        userPhone = userPhone.substring(0, userPhone.length() - 1);
                        System.out.println("userPhone:" + userPhone);
                        UIUtil.postMainThread(new Runnable() {
                            @Override
                            public void run() {
                                Map<String, String> map = new HashMap<>();
                                map.put("userId", MainApp.sUserInfo.id);
                                map.put("phone", userPhone);
                                WzhWaitDialog.showDialog();
                                // The server answers with one UserInfo per phone, in resultData.
                                WzhOkHttpClient.resultDataListPostMap("http://203.0.113.10/logistics/api/friendApiController/mailList", map, UserInfo
                                        .class, new WzhOkHttpClient.CallBack() {
                                    @Override
                                    public void onSuccessResponse(String result, Object t) {
                                        UserInfo userInfo = (UserInfo) t;
                                        List<UserInfo> resultData = userInfo.resultData;
                                        if (resultData != null && resultData.size() > 0) {
                                            // Entry i of resultData is written onto contact i by
                                            // position. The response must keep the order of the
                                            // phones sent, and must not be longer than
                                            // mContactInfos.
                                            for (int i = 0; i < resultData.size(); i++) {
                                                UserInfo userInfoDetail = resultData.get(i);
                                                String grade = userInfoDetail.grade;
                                                ContactInfo mContactInfo = mContactInfos.get(i);
                                                mContactInfo.grade = grade;
                                                mContactInfo.avatarTemp = userInfoDetail.avatar;
                                                mContactInfo.nicknameTemp = userInfoDetail.nickname;
                                                mContactInfo.phoneTemp = userInfoDetail.phone;
                                                mContactInfo.trueNameTemp = userInfoDetail.trueName;
                                                mContactInfo.usernameTemp = userInfoDetail.username;
                                                mContactInfo.userTypeTemp = userInfoDetail.userType;
                                                mContactInfo.idTemp = userInfoDetail.id;
                                            }

                                            // Any index starting with a digit ('0'..'9', chars
                                            // 48..57) is grouped under "#".
                                            for (ContactInfo mContactInfo : mContactInfos) {
                                                String index = mContactInfo.getIndex();
                                                if (!TextUtils.isEmpty(index)) {
                                                    char c = index.toUpperCase().charAt(0);
                                                    if (c >= 48 && c <= 57) {//是数字
                                                        mContactInfo.setIndex("#");
                                                    }
                                                }

                                            }
                                            // Sorting happens after the merge, so each contact
                                            // keeps the server data matched to it. Sorting first
                                            // would break the positional match above.
                                            Collections.sort(mContactInfos);

                                            // The list is only shown when the server returns at
                                            // least one entry.
                                            setContactList();
                                        }
                                    }

                                    @Override
                                    public void onFail() {

                                    }
                                });
                            }
                        });
                    }
                }
            }
        }.start();
    }

    /**
     * The adapter is created once and reused, and the data is pushed into it on every call.
     */
    private void setContactList() {
        if (mContactAdapter == null) {
            mContactAdapter = new ContactAdapter();
        }
        lv_contact.setAdapter(mContactAdapter);
        mContactAdapter.refreshData(mContactInfos);
        lv_contact.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // Keeps the quick bar's highlighted letter in step with the top visible row.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //第一个条目索引值
                ContactInfo mContactInfo = mContactInfos.get(firstVisibleItem);
                //拿到索引值
                String index = mContactInfo.getIndex();
                //转成大写
                index = index.toUpperCase();
                //取出首字母
                char c = index.charAt(0);

                String s = "" + c;

                wqvb.setCurrentWord(s);
            }
        });
    }

    /**
     * 得到手机通讯录联系人信息
     */
    public List<ContactInfo> getPhoneNumberFromMobile(Context context) {
        List<ContactInfo> peopleBeanList = new ArrayList<ContactInfo>();


        Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, null, null, null);

        // The cursor is read to the end and is not closed here.
        while (cursor.moveToNext()) {
            String userName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds
                    .Phone.DISPLAY_NAME));
            String userPhone = cursor.getString(cursor.getColumnIndex(ContactsContract
                    .CommonDataKinds.Phone.NUMBER));
            // Read by its literal column name.
            String userImg = cursor.getString(cursor.getColumnIndex("photo_uri"));
            // Numbers shorter than 11 characters, as stored, are skipped. Stored spaces and dashes
            // count toward the length.
            if (userPhone == null || userPhone.length() < 11) {
                continue;
            }
            ContactInfo mContactInfo = new ContactInfo();
            mContactInfo.setUserName(userName);
            // userImg keeps its default unless the contact has a photo.
            if (!TextUtils.isEmpty(userImg)) {
                mContactInfo.userImg = userImg;
            }
            mContactInfo.userPhone = userPhone;

            peopleBeanList.add(mContactInfo);
        }

        return peopleBeanList;
    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void handlerClick(int ids) {

    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Binds a row from mContactInfos by position, so the list handed to refreshData must be the
     * same sorted list.
     */
    private class ContactAdapter extends WzhBaseNormalAdapter<ContactInfo> {
        @Override
        protected void setItemViewData(View convertView, int position) {
            mViewHolder = getHolder(convertView);
            final ContactInfo mContactInfo = mContactInfos.get(position);
            String userName = mContactInfo.getUserName();
            final String index = mContactInfo.getIndex();

            mViewHolder.tv_item_contact_name.setText(userName);
            // A letter header is shown only on the first row of each group. Row 0 always shows
            // one, and later rows show one only when their first letter differs from the row
            // above.
            char c = index.toUpperCase().charAt(0);
            if (position > 0) {
                ContactInfo contactInfoL = mContactInfos.get(position - 1);
                char preC = contactInfoL.getIndex().toUpperCase().charAt(0);
                if (c == preC) {
                    mViewHolder.tv_item_contact_index.setVisibility(View.GONE);
                } else {
                    mViewHolder.tv_item_contact_index.setVisibility(View.VISIBLE);
                    mViewHolder.tv_item_contact_index.setText("" + c);
                }
            } else {
                mViewHolder.tv_item_contact_index.setVisibility(View.VISIBLE);
                mViewHolder.tv_item_contact_index.setText("" + c);
            }

            /**
             * 是否是好运柜用户（1：不是 2：是 3：已添加 4:不是，已邀请, 5: 已申请）
             */
            String trueName = mContactInfo.trueNameTemp;

            String nickname = mContactInfo.nicknameTemp;

            String username = mContactInfo.usernameTemp;

            String phone = mContactInfo.phoneTemp;
            // Name shown after the app name, in this order: true name, nickname, username, then
            // phone. The phone is used even if it is empty.
            String myName = "";
            if (!TextUtils.isEmpty(trueName)) {
                myName = trueName;
            } else {
                if (!TextUtils.isEmpty(nickname)) {
                    myName = nickname;
                } else {
                    if (!TextUtils.isEmpty(username)) {
                        myName = username;
                    } else {
                        myName = phone;
                    }
                }
            }

            // If grade is empty, the status and button keep whatever the recycled view last
            // showed.
            final String grade = mContactInfo.grade;
            if (!TextUtils.isEmpty(grade)) {
                if ("1".equals(grade)) {//1：不是 2：是 3：已添加 4:不是，已邀请
                    mViewHolder.tv_item_contact_status.setText("暂未成为好运柜用户");
                    mViewHolder.tv_item_contact_invite.setVisibility(View.VISIBLE);
                    mViewHolder.tv_item_contact_invite.setText("邀请");
                    mViewHolder.tv_item_contact_invite.setEnabled(true);
                } else if ("2".equals(grade)) {// 2：是
                    // For userType "4" no add button is offered, only the status text.
                    if ("4".equals(mContactInfo.userTypeTemp)) {
                        mViewHolder.tv_item_contact_invite.setVisibility(View.INVISIBLE);
                    } else {
                        mViewHolder.tv_item_contact_invite.setVisibility(View.VISIBLE);
                        mViewHolder.tv_item_contact_invite.setText("添加");
                        mViewHolder.tv_item_contact_invite.setEnabled(true);
                        mViewHolder.tv_item_contact_invite.setBackgroundResource(R.color.red);
                    }

                    mViewHolder.tv_item_contact_status.setText(ContactActivity.this.getResources()
                            .getString(R.string.app_name) + ":" + myName);
                } else if ("3".equals(grade)) {//3：已添加
                    mViewHolder.tv_item_contact_status.setText(ContactActivity.this.getResources()
                            .getString(R.string.app_name) + ":" + myName);
                    mViewHolder.tv_item_contact_invite.setVisibility(View.VISIBLE);
                    mViewHolder.tv_item_contact_invite.setText("已添加");
                    mViewHolder.tv_item_contact_invite.setEnabled(false);
                } else if ("4".equals(grade)) {//已邀请
                    mViewHolder.tv_item_contact_status.setText("暂未成为好运柜用户");
                    mViewHolder.tv_item_contact_invite.setVisibility(View.VISIBLE);
                    mViewHolder.tv_item_contact_invite.setText("已邀请");
                    mViewHolder.tv_item_contact_invite.setEnabled(false);
                } else if ("5".equals(grade)) {//已发送
                    mViewHolder.tv_item_contact_invite.setVisibility(View.VISIBLE);
                    mViewHolder.tv_item_contact_invite.setText("已发送");
                    mViewHolder.tv_item_contact_invite.setBackgroundResource(R.drawable.blue_gray_btn_bg);
                    mViewHolder.tv_item_contact_invite.setEnabled(false);
                }
            }
            String avatarTemp = mContactInfo.avatarTemp;
            // The server avatar is preferred; the local contact photo is the fallback.
            if (!TextUtils.isEmpty(avatarTemp)) {
                UIUtil.setGlideNoPlaceImg(avatarTemp, mViewHolder.iv_item_contact_head);
            } else {
                UIUtil.setGlideNoPlaceImg(mContactInfo.userImg, mViewHolder.iv_item_contact_head);
            }

            // Only grades "1" (invite) and "2" (add) react to a click. The other grades set the
            // button disabled.
            mViewHolder.tv_item_contact_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(grade)) {
                        invite(mContactInfo, mViewHolder.tv_item_contact_invite);
                    } else if ("2".equals(grade)) {
                        addFriend(mContactInfo, mViewHolder.tv_item_contact_invite);
                    }
                }
            });
        }

        @Override
        protected int layoutRes() {
            return R.layout.item_list_contact2;
        }

        /**
         * The holder is cached in the view tag, so the child views are looked up once per recycled
         * row.
         */
        private ViewHolder getHolder(View convertView) {
            ViewHolder mViewHolder = (ViewHolder) convertView.getTag();
            if (mViewHolder == null) {
                mViewHolder = new ViewHolder(convertView);
                convertView.setTag(mViewHolder);
            }
            return mViewHolder;
        }

    }

    /**
     * Remembers the contact so that onActivityResult can mark it once the request is sent.
     */
    private void addFriend(ContactInfo mContactInfo, final TextView invite) {
        addContactInfo = mContactInfo;
        Intent mIntent = new Intent(UIUtil.getMainContext(), FriendAuthActivity.class);
        mIntent.putExtra("toUserId", mContactInfo.idTemp);
        mIntent.putExtra("isContact", true);
        startActivityForResult(mIntent, 0);
    }

    /**
     * Acts only when a result Intent is returned and resultCode is 0. The remembered contact is
     * then marked grade "5" (sent), and the list is redrawn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case 0:
                addContactInfo.grade = "5";
                mContactAdapter.refreshData(mContactInfos);
                break;
        }
    }

    /**
     * Requests an SMS with type "3" for the contact's phone. On success the button and grade
     * switch to "invited" (4) at once. On error nothing changes, so the contact stays at grade "1"
     * and can be invited again.
     */
    private void invite(final ContactInfo mContactInfo, final TextView invite) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", mContactInfo.userPhone);
        map.put("type", "3");
        WzhWaitDialog.showDialog();
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/loginApiController/smsCode", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                invite.setText("已邀请");
                invite.setEnabled(false);
                mContactInfo.grade = "4";
                mContactAdapter.refreshData(mContactInfos);
            }

            @Override
            public void errorJson() {

            }
        }));
    }

    private static class ViewHolder {
        private TextView tv_item_contact_index;
        private TextView tv_item_contact_name;
        private CircleImageView iv_item_contact_head;
        private TextView tv_item_contact_status;
        private TextView tv_item_contact_invite;

        public ViewHolder(View convertView) {
            tv_item_contact_index = (TextView) convertView.findViewById(R.id.tv_item_contact_index);
            tv_item_contact_name = (TextView) convertView.findViewById(R.id.tv_item_contact_name);
            iv_item_contact_head = (CircleImageView) convertView.findViewById(R.id.iv_item_contact_head);
            tv_item_contact_status = (TextView) convertView.findViewById(R.id.tv_item_contact_status);
            tv_item_contact_invite = (TextView) convertView.findViewById(R.id.tv_item_contact_invite);
        }
    }
}
