/*
 * Draws a vertical index of 28 labels (a star, "#" and A to Z), each in an equal-height row, and
 * reports which label a finger is over. onDraw and onTouchEvent share the row height derived from
 * the measured height, so drawing and hit-testing agree. setCurrentWord chooses a label to
 * highlight in another colour.
 */
package com.rallevik.maritimelogistics.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class WzhQuickBarView extends FrameLayout {

    private String[] words = new String[]{"☆", "#", "A", "B", "C",
            "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private Paint mPaint;

    private int viewWidth;
    /**
     * This is the height of one row, not of the view. It is set once, on the first draw or touch;
     * a measured height of 560 gives 20.
     */
    private int viewHeight;

    /**
     * Index of the row last reported to the listener, or -1 between gestures.
     */
    private int mTouchIndex = -1;

    private String mWord;

    /**
     * 字母变化监听器
     */
    public interface OnWordChangerListener {
        void onWordChanger(String word);
    }

    /**
     * 字母变化监听器
     */
    private OnWordChangerListener mOnWordChangerListener;

    public WzhQuickBarView(Context context) {
        this(context, null);
    }

    public WzhQuickBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WzhQuickBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextSize(25);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewWidth == 0) {
            viewWidth = getMeasuredWidth();
        }
        if (viewHeight == 0) {
            viewHeight = getMeasuredHeight() / words.length;
        }
        for (int i = 0; i < words.length; i++) {
            float wordWidth = mPaint.measureText(words[i]);
            // Centres the label horizontally. y is the baseline, placed half the text height below
            // the row's centre so the glyph sits vertically centred in row i.
            float x = 0.5f * viewWidth - 0.5f * wordWidth;
            Rect rect = new Rect();
            mPaint.getTextBounds(words[i], 0, words[i].length(), rect);
            float y = 0.5f * viewHeight + 0.5f * rect.height() + i * viewHeight;
            // With no current word the paint keeps its last colour; otherwise only the matching
            // label is drawn in the highlight colour.
            if (!TextUtils.isEmpty(mWord)) {
                mPaint.setColor(mWord.equals(words[i]) ? Color.parseColor("#00BFFF") : Color.parseColor("#666666"));
            }
            canvas.drawText(words[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A touch before the first draw sets viewHeight here, as onDraw does.
                if (viewHeight == 0) {
                    viewHeight = getMeasuredHeight() / words.length;
                }
                // Integer division maps y to a row. With rows of 20, y = 45 gives index 2, which
                // is "A"; a y just above the top, such as -5, still gives 0.
                int index = y / viewHeight;
                if (index >= 0 && index < words.length) {
                    // The listener fires only when the finger enters a different row, so moving
                    // within one row reports once.
                    if (mTouchIndex != y / viewHeight) {
                        if (mOnWordChangerListener != null) {
                            mOnWordChangerListener.onWordChanger(words[index]);
                        }
                    }
                    mTouchIndex = index;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Clearing the index lets the next touch report the same letter again.
                mTouchIndex = -1;
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }

    /**
     * 设置字母变化监听器
     */
    public void setOnWordChangerListener(OnWordChangerListener onWordChangerListener) {
        mOnWordChangerListener = onWordChangerListener;
    }

    public void setCurrentWord(String word) {
        mWord = word;
        invalidate();
    }
}
