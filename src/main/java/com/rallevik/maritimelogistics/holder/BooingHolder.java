/*
 * Binds a booking row with swipe-revealed edit and delete actions. Edit opens XsCompanyActivity in
 * booking-edit mode, passing the item's companyName and id. Delete posts the user id and booking
 * id, and on success removes the item from the adapter's list and refreshes it. The static
 * mSwipeViews list, shared by every instance, records which rows are open. The swipe listener
 * keeps that list current, so swiping a closed row or calling isCloseSwipe closes the open ones.
 * initView creates the list, so it must run before updateView or any swipe callback.
 */
package com.rallevik.maritimelogistics.holder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.BookingManagerActivity;
import com.rallevik.maritimelogistics.activity.XsCompanyActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.BookingInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhSwipeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BooingHolder extends WzhBaseHolder<BookingInfo> {
    private       TextView                          tv_item_booking_name;
    private       TextView                          tv_item_booking_company;
    private       TextView                          tv_item_booking_delete;
    private       WzhSwipeView                      wsv_item_booking;
    private       LinearLayout                      ll_b_content;
    /**
     * Static, so every BooingHolder reads and writes the same list of currently open rows. It is
     * created once in initView; onOpen adds a view only if it is absent, and onClose removes it.
     */
    public static List<WzhSwipeView>                mSwipeViews;
    private       TextView                          tv_item_booking_edit;
    /**
     * isDelete and isEdit are set by the dialog buttons and read only in the dismiss listener,
     * which resets both to false so a later dismissal does not repeat the action.
     */
    private       boolean                           isDelete;
    private       boolean                           isEdit;
    /**
     * The adapter whose data list deleteBooking shrinks and then refreshes after a successful
     * delete.
     */
    private       BookingManagerActivity.BooingAdapter mBooingAdapter;

    public BooingHolder(BookingManagerActivity.BooingAdapter booingAdapter) {
        mBooingAdapter = booingAdapter;
    }

    @Override
    protected void updateView() {
        //设置哪里可以滑动
        wsv_item_booking.setCanSwipe(true);
        // The listener is attached on every bind; all holders share one static list, so any
        // instance's listener can close rows belonging to others.
        wsv_item_booking.setOnWzhSwipedListener(mOnWzhSwipedListener);
        // Final so the click listeners below capture the item bound by this call; a later bind
        // installs new listeners with the new item.
        final BookingInfo bookingInfo = getData();

        String remarks = bookingInfo.remarks;
        // A null or empty remark sets the text to "" explicitly, so the field never keeps text
        // from an earlier binding.
        if (!TextUtils.isEmpty(remarks)) {
            tv_item_booking_name.setText(remarks);
        } else {
            tv_item_booking_name.setText("");
        }

        String companyName = bookingInfo.companyName;
        if (!TextUtils.isEmpty(companyName)) {
            tv_item_booking_company.setText(companyName);
        } else {
            tv_item_booking_company.setText("");
        }

        // Delete sends the request at once with no confirmation; the row leaves the list only in
        // the success callback.
        tv_item_booking_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteBooking(bookingInfo);
            }
        });
        tv_item_booking_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open rows are closed before the edit screen starts; the extras mirror those sent
                // from the dialog's edit path.
                isCloseSwipe();
                Intent intent = new Intent(UIUtil.getMainContext(), XsCompanyActivity.class);
                intent.putExtra("isBooking", true);
                intent.putExtra("isEditBooking", true);
                intent.putExtra("name", bookingInfo.companyName);
                intent.putExtra("id", bookingInfo.id);
                UIUtil.startActivity(intent);
            }
        });
    }

    private WzhSwipeView.OnWzhSwipedListener mOnWzhSwipedListener = new WzhSwipeView.OnWzhSwipedListener() {
        @Override
        public void onOpen(WzhSwipeView openSwipeView) {
            if (!mSwipeViews.contains(openSwipeView)) mSwipeViews.add(openSwipeView);
        }

        @Override
        public void onClose(WzhSwipeView closeSwipeView) {
            mSwipeViews.remove(closeSwipeView);
        }

        @Override
        public void onSwipe(WzhSwipeView swipeSwipeView) {
            // Dragging a row not already marked open closes every open row. Example: row A is open
            // and the user drags row B; B is not in the list, so A.closeSwipe() runs.
            if (!mSwipeViews.contains(swipeSwipeView)) closeSwipeView();
        }
    };

    /**
     * 编辑或者删除显示对话框
     *
     * @param bookingInfo 数据
     */
    private void showBookingDialog(final BookingInfo bookingInfo) {
        // The buttons only set isEdit or isDelete and dismiss; the chosen action runs in the
        // dismiss listener after the dialog is gone.
        final Dialog alertDialog = new Dialog(UIUtil.getMainContext(), R.style.dialog);
        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        alertDialog.getWindow().setContentView(R.layout.dialog_booking);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        TextView tv_dialog_edit = (TextView) alertDialog.getWindow().findViewById(R.id.tv_dialog_edit);
        TextView tv_dialog_delete = (TextView) alertDialog.getWindow().findViewById(R.id.tv_dialog_delete);
        TextView tv_dialog_cancel = (TextView) alertDialog.getWindow().findViewById(R.id.tv_dialog_cancel);
        tv_dialog_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEdit = true;
                alertDialog.dismiss();
            }
        });
        tv_dialog_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDelete = true;
                alertDialog.dismiss();
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEdit = false;
                isDelete = false;
                alertDialog.dismiss();
            }
        });

        // Runs on every dismissal. After Cancel, or a dismissal with neither flag set, both flags
        // are false and nothing happens.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isEdit) {
                    Intent intent = new Intent(UIUtil.getMainContext(), XsCompanyActivity.class);
                    intent.putExtra("isBooking", true);
                    intent.putExtra("isEditBooking", true);
                    intent.putExtra("name", bookingInfo.companyName);
                    intent.putExtra("id", bookingInfo.id);
                    UIUtil.startActivity(intent);
                } else if (isDelete) {
                    deleteBooking(bookingInfo);
                }
                isEdit = false;
                isDelete = false;
            }
        });
    }

    /**
     * 删除指定的订舱
     */
    private void deleteBooking(final BookingInfo bookingInfo) {
        Map<String, String> map = new HashMap<>();
        // The signed-in user's id comes from MainApp.sUserInfo; the booking's own id is sent under
        // the key companyId.
        map.put("userId", MainApp.sUserInfo.id);
        map.put("companyId", bookingInfo.id);
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/userApiController/deleteooking", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                isCloseSwipe();
                // List.remove(Object) removes the first element equal to bookingInfo, then
                // notifyDataSetChanged redraws the list without it.
                mBooingAdapter.getAdapterData().remove(bookingInfo);
                mBooingAdapter.notifyDataSetChanged();
                UIUtil.showSafeToast("删除成功");
            }

            @Override
            public void errorJson() {

            }
        }));
    }

    @Override
    protected View initView() {
        // The shared list is created on the first inflate only; later holders reuse the same
        // instance.
        if (mSwipeViews == null) mSwipeViews = new ArrayList<>();
        View view = UIUtil.getLayout(R.layout.item_list_booking);
        tv_item_booking_name = (TextView) view.findViewById(R.id.tv_item_booking_name);
        tv_item_booking_company = (TextView) view.findViewById(R.id.tv_item_booking_company);
        tv_item_booking_delete = (TextView) view.findViewById(R.id.tv_item_booking_delete);
        wsv_item_booking = (WzhSwipeView) view.findViewById(R.id.wsv_item_booking);
        ll_b_content = (LinearLayout) view.findViewById(R.id.ll_b_content);
        tv_item_booking_edit = (TextView) view.findViewById(R.id.tv_item_booking_edit);
        return view;
    }

    private void closeSwipeView() {
        // Asks each tracked view to close; removal from the list happens through onClose.
        for (int i = 0; i < mSwipeViews.size(); i++) mSwipeViews.get(i).closeSwipe();
    }

    /**
     * Returns true when no row was open and nothing was done. Returns false when open rows existed
     * and were told to close.
     */
    public boolean isCloseSwipe() {
        boolean result = true;
        if (mSwipeViews.size() > 0) {
            closeSwipeView();
            result = false;
        }
        return result;
    }
}
