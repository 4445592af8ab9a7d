/*
 * Contacts tab: initData places a ContactFragment in the fl_contact_content frame and keeps a
 * reference to it. Through that reference the tab asks the child to reload its new-friend count
 * with loadNewFriendCount(false) whenever the tab becomes visible. Visibility is tracked in
 * mIsShow from onHiddenChanged, and onResume reloads only while that flag is set. The search and
 * add icons and the popup's add row share one onClick switch. Search and add both open
 * SearchFriendActivity, each with a different friend_type extra.
 */
package com.rallevik.maritimelogistics.fragment.contact;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.friend.SearchFriendActivity;
import com.rallevik.maritimelogistics.base.WzhBaseFragment;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

public class HomeContactFragment extends WzhBaseFragment {

    @BindView(R.id.iv_contact_search)
    ImageView ivContactSearch;
    @BindView(R.id.iv_contact_add)
    ImageView ivContactAdd;
    @BindView(R.id.fl_contact_content)
    FrameLayout flContactContent;

    private PopupWindow mAddContactPop;

    private ContactFragment mContactFragment;
    /**
     * Starts false, so an onResume before any onHiddenChanged call does no refresh; it turns true
     * only after the tab is shown through hide/show.
     */
    private boolean mIsShow;

    @Override
    protected int successViewIds() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initData() {
        mContactFragment = new ContactFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_contact_content, mContactFragment).commit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsShow = !hidden;
        // mContactFragment is null until initData has run, so a visibility change before that is
        // skipped.
        if (!hidden && mContactFragment != null) {
            mContactFragment.loadNewFriendCount(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsShow && mContactFragment != null) {
            mContactFragment.loadNewFriendCount(false);
        }
    }

    @OnClick({R.id.iv_contact_search, R.id.iv_contact_add})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_contact_add:
                showAddContactPop();
                break;
            case R.id.iv_contact_search://搜索好友
                searchContact();
                break;
            // Reached only through the listener that showAddContactPop sets on the popup row; it
            // is not in @OnClick.
            case R.id.ll_pop_ac_add:
                addFriend();
                break;
        }
    }

    public void searchContact() {
        // Built with the host activity as context, while addFriend uses the app's main context;
        // WzhUIUtil.startActivity launches both.
        Intent newFriendIntent = new Intent(getActivity(), SearchFriendActivity.class);
        newFriendIntent.putExtra("friend_type", SearchFriendActivity.SEARCH_FRIEND);
        WzhUIUtil.startActivity(newFriendIntent);
    }

    private void addFriend() {
        // Null if the popup was never opened; otherwise it is closed before the add screen starts.
        if (mAddContactPop != null) {
            mAddContactPop.dismiss();
        }
        Intent newFriendIntent = new Intent(WzhUIUtil.getMainContext(), SearchFriendActivity.class);
        newFriendIntent.putExtra("friend_type", SearchFriendActivity.ADD_FRIEND);
        WzhUIUtil.startActivity(newFriendIntent);
    }

    private void showAddContactPop() {
        View view = WzhUIUtil.getLayout(R.layout.pop_add_contact);
        LinearLayout ll_pop_ac_add = (LinearLayout) view.findViewById(R.id.ll_pop_ac_add);
        ll_pop_ac_add.setOnClickListener(this);
        mAddContactPop = WzhUIUtil.showAsDropDownPop(ivContactAdd, view);
    }

}
