package com.jzxiang.pickerview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Stand-in for the picker library's TimePickerDialog: a dialog with the platform DatePicker (and a
 * TimePicker for Type.ALL) between the min and max times; the sure button reports the picked time
 * to the OnDateSetListener in milliseconds, the cancel button just closes.
 */
public class TimePickerDialog extends DialogFragment {

    private OnDateSetListener mCallBack;
    private String mTitle;
    private String mCancelText;
    private String mSureText;
    private long mMinMillseconds;
    private long mMaxMillseconds;
    private long mCurrentMillseconds;
    private int mThemeColor;
    private Type mType = Type.ALL;

    private DatePicker mDatePicker;
    private TimePicker mTimePicker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(getActivity());
        title.setText(mTitle);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(mThemeColor);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        root.addView(title);

        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(mCurrentMillseconds);
        mDatePicker = new DatePicker(getActivity());
        if (mMinMillseconds > 0) {
            mDatePicker.setMinDate(mMinMillseconds);
        }
        if (mMaxMillseconds > 0) {
            mDatePicker.setMaxDate(mMaxMillseconds);
        }
        mDatePicker.updateDate(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        root.addView(mDatePicker);

        if (mType == Type.ALL) {
            // The minSdk is 19, so the pre-23 hour and minute calls are used.
            mTimePicker = new TimePicker(getActivity());
            mTimePicker.setIs24HourView(true);
            mTimePicker.setCurrentHour(current.get(Calendar.HOUR_OF_DAY));
            mTimePicker.setCurrentMinute(current.get(Calendar.MINUTE));
            root.addView(mTimePicker);
        }

        LinearLayout buttons = new LinearLayout(getActivity());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(getActivity());
        cancel.setText(mCancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button sure = new Button(getActivity());
        sure.setText(mSureText);
        sure.setTextColor(mThemeColor);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallBack != null) {
                    mCallBack.onDateSet(TimePickerDialog.this, getPickedMillseconds());
                }
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        // Both platform pickers together can be taller than the screen.
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(root);
        return scroll;
    }

    /** The picked date (and time for Type.ALL; else the current time of day), kept within min and max. */
    private long getPickedMillseconds() {
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(mCurrentMillseconds);
        picked.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        if (mTimePicker != null) {
            picked.set(Calendar.HOUR_OF_DAY, mTimePicker.getCurrentHour());
            picked.set(Calendar.MINUTE, mTimePicker.getCurrentMinute());
        }
        long millis = picked.getTimeInMillis();
        if (mMinMillseconds > 0 && millis < mMinMillseconds) {
            millis = mMinMillseconds;
        }
        if (mMaxMillseconds > 0 && millis > mMaxMillseconds) {
            millis = mMaxMillseconds;
        }
        return millis;
    }

    /**
     * Builds the dialog. The unit texts, cyclic flag and wheel item styles are accepted for the
     * callers but unused: the platform pickers draw their own fields.
     */
    public static class Builder {

        private final TimePickerDialog mDialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener callBack) {
            mDialog.mCallBack = callBack;
            return this;
        }

        public Builder setCancelStringId(String cancelText) {
            mDialog.mCancelText = cancelText;
            return this;
        }

        public Builder setSureStringId(String sureText) {
            mDialog.mSureText = sureText;
            return this;
        }

        public Builder setTitleStringId(String title) {
            mDialog.mTitle = title;
            return this;
        }

        public Builder setYearText(String text) {
            return this;
        }

        public Builder setMonthText(String text) {
            return this;
        }

        public Builder setDayText(String text) {
            return this;
        }

        public Builder setHourText(String text) {
            return this;
        }

        public Builder setMinuteText(String text) {
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            mDialog.mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mDialog.mMaxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            mDialog.mCurrentMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            mDialog.mThemeColor = color;
            return this;
        }

        public Builder setType(Type type) {
            mDialog.mType = type;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        public TimePickerDialog build() {
            return mDialog;
        }
    }
}
