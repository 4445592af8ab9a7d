/*
 * Renders one saved booking in a swipeable row, showing its remarks and company name. Each update
 * attaches a fresh swipe listener built from the adapter's list view and its shared swipe-view
 * list. Taps on edit or delete first call isCloseSwipe on that listener. Edit opens
 * BoxCompanyActivity with the booking. Delete posts the user and booking ids to the server and, on
 * success, removes the booking from the adapter's data and redraws the list.
 */
package com.rallevik.maritimelogistics.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.mine.booking.BookingManagerActivity;
import com.rallevik.maritimelogistics.activity.mine.booking.BoxCompanyActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.BookingInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.listener.WzhSwipeListener;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhSwipeView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BookingHolder extends WzhBaseHolder<BookingInfo> {

    @BindView(R.id.ll_b_content)
    LinearLayout ll_b_content;
    @BindView(R.id.tv_item_booking_name)
    TextView tv_item_booking_name;
    @BindView(R.id.tv_item_booking_company)
    TextView tv_item_booking_company;
    @BindView(R.id.tv_item_booking_edit)
    TextView tv_item_booking_edit;
    @BindView(R.id.tv_item_booking_delete)
    TextView tv_item_booking_delete;
    @BindView(R.id.wsv_item_booking)
    WzhSwipeView wsv_item_booking;
    /**
     * Gives the holder access to the adapter's list view, swipe views and backing data, which the
     * swipe listener and the delete callback need.
     */
    private BookingManagerActivity.BooingAdapter mBooingAdapter;
    private WzhSwipeListener mWzhSwipeListener;
    private BookingInfo mBookingInfo;

    public BookingHolder(BookingManagerActivity.BooingAdapter booingAdapter) {
        mBooingAdapter = booingAdapter;
    }

    @Override
    protected void updateView() {
        // The listener is rebuilt on every update because holders are reused for different rows.
        mWzhSwipeListener = new WzhSwipeListener(mBooingAdapter.getListView(), mBooingAdapter.getSwipeViews());
        wsv_item_booking.setOnWzhSwipedListener(mWzhSwipeListener);
        mBookingInfo = getItemData();

        tv_item_booking_name.setText(mBookingInfo.getRemarks());
        tv_item_booking_company.setText(mBookingInfo.getCompanyName());
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_booking;
    }

    @OnClick({R.id.tv_item_booking_edit, R.id.tv_item_booking_delete})
    @Override
    public void onClick(View view) {
        // Relies on updateView having run, because mWzhSwipeListener is only set there.
        mWzhSwipeListener.isCloseSwipe();
        switch (view.getId()) {
            case R.id.tv_item_booking_edit:
                goToEditBooking();
                break;
            case R.id.tv_item_booking_delete:
                deleteBooking();
                break;
            default:
                break;
        }

    }

    private void goToEditBooking() {
        // The booking is passed as a Serializable extra under the key "bookingInfo".
        WzhUIUtil.startActivity(BoxCompanyActivity.class, null, null, new String[]{"bookingInfo"}, new Serializable[]{mBookingInfo});
    }

    private void deleteBooking() {
        // The row's booking is captured here because the holder may be rebound to another item
        // before the response arrives.
        final BookingInfo bookingInfo = mBookingInfo;
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        // The booking's id is sent under the key companyId.
        map.put("companyId", bookingInfo.getId());
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/deleteooking", map, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
                // Removal matches the BookingInfo captured when the delete was requested, then the
                // list is redrawn.
                mBooingAdapter.getAdapterData().remove(bookingInfo);
                mBooingAdapter.notifyDataSetChanged();
                WzhUIUtil.showSafeToast("删除成功");
            }

            // On failure nothing is removed and the list stays as it was.
            @Override
            public void onError() {

            }
        });
    }
}
