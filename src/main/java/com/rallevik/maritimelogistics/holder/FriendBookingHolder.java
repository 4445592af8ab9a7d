/*
 * List row for a contact's logistics company: updateView writes the bound item's remarks into the
 * name view and its company name into the company view, and viewIds supplies the row layout.
 */
package com.rallevik.maritimelogistics.holder;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.ContactInfo;

/**
 * description：好友预定
 */

public class FriendBookingHolder extends WzhBaseHolder<ContactInfo.LogisticsCompany> {

  @BindView(R.id.tv_item_fb_name) TextView tv_item_fb_name;
  @BindView(R.id.tv_item_fb_company) TextView tv_item_fb_company;

  @Override protected void updateView() {

    ContactInfo.LogisticsCompany logisticsCompany = getItemData();
    tv_item_fb_name.setText(logisticsCompany.getRemarks());
    tv_item_fb_company.setText(logisticsCompany.getCompanyName());
  }

  @Override protected int viewIds() {
    return R.layout.item_list_friend_booking;
  }
}
