/*
 * Shows one contact as a plain, non-swipeable row and hands the tapped contact to any listener on
 * the default EventBus. updateView turns off swiping, hides the index header, and sets the avatar
 * and name. A tap on the content area posts the last bound ContactInfo.
 */
package com.rallevik.maritimelogistics.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.ContactInfo;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.CircleImageView;
import com.rallevik.maritimelogistics.view.WzhSwipeView;

import org.greenrobot.eventbus.EventBus;

public class OwnerHolder extends WzhBaseHolder<ContactInfo> {
    @BindView(R.id.tv_item_contact_index)
    TextView tv_item_contact_index;
    @BindView(R.id.iv_item_contact_head)
    CircleImageView iv_item_contact_head;
    @BindView(R.id.tv_item_contact_name)
    TextView tv_item_contact_name;
    @BindView(R.id.ll_item_contact_content)
    LinearLayout ll_item_contact_content;
    @BindView(R.id.tv_item_contact_delete)
    TextView tv_item_contact_delete;
    @BindView(R.id.wsv_contact)
    WzhSwipeView wsv_contact;
    @BindView(R.id.ll_contact)
    LinearLayout ll_contact;
    private ContactInfo mContactInfo;

    @Override
    protected void updateView() {
        // Turned off on every bind, so the row cannot be swiped open even though its layout holds
        // a swipe view.
        wsv_contact.setCanSwipe(false);
        mContactInfo = getItemData();
        tv_item_contact_index.setVisibility(View.GONE);
        WzhUIUtil.setGlideImg(mContactInfo.getUserImg(), iv_item_contact_head);
        tv_item_contact_name.setText(mContactInfo.getUserName());
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_contact;
    }

    @OnClick({R.id.ll_item_contact_content})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_item_contact_content:
                // Posts the item itself; any subscriber for ContactInfo on the default bus
                // receives it.
                EventBus.getDefault().post(mContactInfo);
                break;
        }
    }
}
