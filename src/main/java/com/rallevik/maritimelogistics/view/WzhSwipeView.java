/*
 * Builds a container whose first child is the content and whose second child is an action view
 * laid out just to its right; dragging the content left by up to the action view's width reveals
 * it. A ViewDragHelper is fed the touch events. Its callback clamps the content, moves the action
 * view along, scales and fades it by the revealed fraction, and on release picks openSwipe or
 * closeSwipe. Those start a settle animation that computeScroll advances frame by frame, with
 * sizes taken from onSizeChanged.
 */
package com.rallevik.maritimelogistics.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.nineoldandroids.view.ViewHelper;

public class WzhSwipeView extends FrameLayout {

    private View mSwipeView;
    private View mContentView;
    private ViewDragHelper mViewDragHelper;
    private int mSwipeWidth;
    private int mSwipeHeight;
    private int mContentWidth;
    private int mContentHeight;
    private int lastY;
    private int lastX;
    /**
     * 控制View能否滑动
     */
    private boolean isCanSwipe = true;

    public WzhSwipeView(Context context) {
        this(context, null);
    }

    public WzhSwipeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置当前条目是否可以滑动
     */
    public void setCanSwipe(boolean canSwipe) {
        isCanSwipe = canSwipe;
    }

    public WzhSwipeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /*初始化操作*/
    private void initView() {
        mViewDragHelper = ViewDragHelper.create(this, mCallback);
    }

    /*操作动画*/
    private void dispatchSwipeViewAnim(float percent) {
        //给滑动View添加动画
        ViewHelper.setScaleX(mSwipeView, evaluate(percent, 0.5f, 1.0f));
        // Scale runs from 0.5 when closed to 1.0 when open, and alpha from 0 to 1; at percent
        // 0.25, scale is 0.625 and alpha is 0.25.
        ViewHelper.setScaleY(mSwipeView, evaluate(percent, 0.5f, 1.0f));
        ViewHelper.setAlpha(mSwipeView, evaluate(percent, 0.0f, 1.0f));

        //通知滑动监听
        if (mOnWzhSwipedListener != null) {
            // This runs on every position change, so onSwipe fires repeatedly mid-drag, while
            // onClose and onOpen fire only when the fraction is exactly 0 or 1.
            if (percent == 0) {
                mOnWzhSwipedListener.onClose(this);
            } else if (percent == 1) {
                mOnWzhSwipedListener.onOpen(this);
            } else {
                mOnWzhSwipedListener.onSwipe(this);
            }
        }

    }

    /**
     * 根据老的颜色值以及新的颜色值计算当前的颜色值
     */
    public int evaluateColor(float fraction, Object startValue, Object endValue) {
        // Interpolates each 8-bit ARGB channel separately and truncates the result. At fraction
        // 0.5 from 0xFF000000 to 0xFFFFFFFF, each colour channel becomes (int)127.5 = 127, giving
        // 0xFF7F7F7F. Both arguments must be Integers.
        int startInt = (Integer) startValue;
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;

        int endInt = (Integer) endValue;
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = endInt & 0xff;

        return ((startA + (int) (fraction * (endA - startA))) << 24) |
                ((startR + (int) (fraction * (endR - startR))) << 16) |
                ((startG + (int) (fraction * (endG - startG))) << 8) |
                ((startB + (int) (fraction * (endB - startB))));
    }

    /**
     * 按比例在起始值和结束值之间插值
     */
    public Float evaluate(float fraction, Number startValue, Number endValue) {
        float startFloat = startValue.floatValue();
        return startFloat + fraction * (endValue.floatValue() - startFloat);
    }

    /*覆写ViewDragHelper中的Callback回调函数*/
    private ViewDragHelper.Callback mCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return isCanSwipe && (child == mContentView || child == mSwipeView);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // The action view is shifted by the same dx as the content, so the pair moves
            // together.
            int newleft = mSwipeView.getLeft() + dx;
            mSwipeView.layout(newleft, 0, (newleft + mSwipeWidth), mSwipeHeight);
            //决定滑动View的缩放和透明度
            float percent = Math.abs(mContentView.getLeft()) * 1.0f / mSwipeWidth;
            if (percent <= 0) {
                percent = 0;
            } else if (percent >= 1) {
                percent = 1;
            }
            dispatchSwipeViewAnim(percent);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            // Holds half the action view's width in pixels. A release with no horizontal speed
            // opens the row when at least that much is revealed, so with a width of 200, 120
            // revealed opens it and 80 closes it.
            float percent = (float) (mSwipeWidth * 0.5);
            int swipeviewValue = Math.abs(mContentView.getLeft());
            if (releasedChild == mContentView) {
                // A leftward fling always opens and a rightward one closes, whatever the position;
                // releasing the action view itself triggers neither.
                if (xvel < 0) {
                    openSwipe();
                } else if (xvel == 0 && swipeviewValue >= percent) {
                    openSwipe();
                } else {
                    closeSwipe();
                }
            }
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == mContentView) {
                //控制边界
                if (left <= -(mSwipeWidth)) {
                    left = -(mSwipeWidth);
                } else if (left >= 0) {
                    left = 0;
                }
            } else if (child == mSwipeView) {
                left = mContentView.getRight();
                mSwipeView.layout(left, 0, (left + mSwipeWidth), mSwipeHeight);
            }
            return left;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets ViewDragHelper claim horizontal drags that start on clickable
            // children.
            return mSwipeWidth;
        }
    };

    public void closeSwipe() {
        // smoothSlideViewTo returns true while movement remains, and the invalidate then drives
        // computeScroll. When it returns false, both views are laid out directly in their closed
        // places.
        boolean isContentViewContinueSmooth = mViewDragHelper.smoothSlideViewTo(mContentView, 0, 0);
        if (isContentViewContinueSmooth) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            mContentView.layout(0, 0, mContentWidth, mContentHeight);
            mSwipeView.layout(mContentWidth, 0, (mContentWidth + mSwipeWidth), mSwipeHeight);
        }
    }

    private void openSwipe() {
        boolean isContentViewContinueSmooth = mViewDragHelper.smoothSlideViewTo(mContentView, -mSwipeWidth, 0);
        if (isContentViewContinueSmooth) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            mContentView.layout(-mSwipeWidth, 0, (mContentWidth - mSwipeWidth), mContentHeight);
            mSwipeView.layout(mContentView.getRight(), 0, (mContentView.getRight() + mSwipeWidth), mSwipeHeight);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame advances the settle, and invalidating again until continueSettling returns
        // false finishes the animation.
        if (mViewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /*拦截事件*/
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides when a drag begins, so taps still reach the children until it does.
        return mViewDragHelper.shouldInterceptTouchEvent(ev);
    }

    /*处理触摸事件*/
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mViewDragHelper.processTouchEvent(event);
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // A mostly horizontal move asks ancestors not to intercept, so a scrolling parent
                // does not take over the swipe.
                if (Math.abs(x - lastX) > Math.abs(y - lastY)) {
                    requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        // Updated on every event, including ACTION_DOWN, so the first move is compared with the
        // down point.
        lastY = y;
        lastX = x;
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first two children are used: index 0 is the content and index 1 is the action
        // view.
        if (getChildCount() < 2) {
            throw new IllegalArgumentException("You need two child least");
        }
        mContentView = this.getChildAt(0);
        mSwipeView = this.getChildAt(1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mContentWidth = mContentView.getMeasuredWidth();
        mContentHeight = mContentView.getMeasuredHeight();
        mSwipeWidth = mSwipeView.getMeasuredWidth();
        mSwipeHeight = mSwipeView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after FrameLayout has placed the children and moves the action view just past the
        // content's right edge, using sizes cached in onSizeChanged.
        mSwipeView.layout(mContentWidth, 0, (mContentWidth + mSwipeWidth), mSwipeHeight);
    }

    public interface OnWzhSwipedListener {
        void onClose(WzhSwipeView wzhSwipeView);

        void onOpen(WzhSwipeView wzhSwipeView);

        void onSwipe(WzhSwipeView wzhSwipeView);
    }

    private OnWzhSwipedListener mOnWzhSwipedListener;

    /**
     * 设置滑动监听
     */
    public void setOnWzhSwipedListener(OnWzhSwipedListener onWzhSwipedListener) {
        mOnWzhSwipedListener = onWzhSwipedListener;
    }
}
