package com.rallevik.maritimelogistics.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码输入框:一个隐藏的输入框和若干个显示圆点的格子,输满后回调
 */
public class PayPwdEditText extends LinearLayout {
    private EditText mEditText;
    private TextView[] mTextViews = new TextView[0];
    private OnTextFinishListener mOnTextFinishListener;

    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param bgResId    格子背景
     * @param pwdLength  密码位数
     * @param splitWidth 格子间距(dp)
     * @param splitColor 间距颜色
     * @param pwdColor   圆点颜色
     * @param pwdSize    圆点大小(sp)
     */
    public void initStyle(int bgResId, int pwdLength, float splitWidth, int splitColor, int pwdColor, int pwdSize) {
        removeAllViews();
        setBackgroundColor(ContextCompat.getColor(getContext(), splitColor));
        int split = (int) (splitWidth * getResources().getDisplayMetrics().density + 0.5f);
        mEditText = new EditText(getContext());
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        mEditText.setCursorVisible(false);
        mEditText.setTextColor(0);
        mEditText.setBackgroundColor(0);
        addView(mEditText, new LayoutParams(1, LayoutParams.MATCH_PARENT));
        mTextViews = new TextView[pwdLength];
        for (int i = 0; i < pwdLength; i++) {
            TextView textView = new TextView(getContext());
            textView.setBackgroundResource(bgResId);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(getContext(), pwdColor));
            textView.setTextSize(pwdSize);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = i == 0 ? 0 : split;
            addView(textView, params);
            mTextViews[i] = textView;
        }
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < mTextViews.length; i++) {
                    mTextViews[i].setText(i < s.length() ? "●" : "");
                }
                if (s.length() == mTextViews.length && mOnTextFinishListener != null) {
                    mOnTextFinishListener.onFinish(s.toString());
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                mEditText.requestFocus();
            }
        });
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        mOnTextFinishListener = onTextFinishListener;
    }

    public String getPwdText() {
        return mEditText == null ? "" : mEditText.getText().toString();
    }

    public void clearText() {
        if (mEditText != null) {
            mEditText.setText("");
        }
    }
}
