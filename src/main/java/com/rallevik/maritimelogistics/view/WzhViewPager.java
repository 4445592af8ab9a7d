/*
 * Shows a carousel of images with indicator dots. The caller sets imgData, dotLayout, the mode and
 * optionally moveDot, then calls showPager, which builds one dot per image and installs the
 * adapter and page listener. When auto-start is on, the adapter reports Integer.MAX_VALUE pages
 * and picks images by position modulo the image count, so scrolling looks endless. The indicator
 * either recolors dots (DOT_NORMAL) or slides moveDot by the measured spacing between the first
 * two dots (DOT_FLOAT). Auto-scroll is a handler loop that advances one page every 3000 ms. A
 * touch stops it and a release restarts it, and detaching pauses it while reattaching resumes it.
 */
package com.rallevik.maritimelogistics.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class WzhViewPager<T> extends ViewPager implements View.OnClickListener {

    /**
     * Only this list's size is read elsewhere, where it serves as the image count. The adapter
     * creates its own ImageViews.
     */
    private List<ImageView> imgLists = new ArrayList<>();
    private List<ImageView> dotImgs = new ArrayList<>();
    private List<T> imgData;
    private PagerMode mCurrentMode = PagerMode.DOT_NORMAL;
    private ImageView moveDot;// 移动点
    private LinearLayout dotLayout; // 点的布局
    /**
     * firstPoint and mDistance stay 0 until the layout listeners in showPager run in DOT_FLOAT
     * mode.
     */
    private int firstPoint;// 第一个点的位置
    private int mDistance;// 间距
    /**
     * Decides only whether lifting a finger restarts auto-scroll.
     */
    private boolean isCanScroll = true;// 触屏是否能自动轮播
    /**
     * Holds the raw adapter position, which can be very large in auto mode. It is reduced modulo
     * the image count wherever an index is needed.
     */
    private int currentPosition = 0; // 当前选中位置
    private OnPagerItemClickListener mOnPagerItemClickListener;// 单击事件
    private OnPagerSelectedListener mOnPagerSelectedListener;//页面切换
    /**
     * Also decides the adapter's page count, so set it before showPager.
     */
    private boolean isNeedAutoStart = true;//是否自动轮播
    private static final int AUTO_SCROLL = 0;//自动轮播的消息标识
    /**
     * Remembers that auto-scroll was running, so a detach and reattach can resume it.
     */
    private boolean isAutoScrolling = false;

    public WzhViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }

    public PagerMode getCurrentMode() {
        return mCurrentMode;
    }

    public void setCurrentMode(PagerMode currentMode) {
        mCurrentMode = currentMode;
    }

    public ImageView getMoveDot() {
        return moveDot;
    }

    public void setMoveDot(ImageView moveDot) {
        this.moveDot = moveDot;
    }

    public LinearLayout getDotLayout() {
        return dotLayout;
    }

    public void setDotLayout(LinearLayout dotLayout) {
        this.dotLayout = dotLayout;
    }

    public List<T> getImgData() {
        return imgData;
    }

    public void setImgData(List<T> imgData) {
        this.imgData = imgData;
    }

    public boolean isNeedAutoStart() {
        return isNeedAutoStart;
    }

    public void setNeedAutoStart(boolean needAutoStart) {
        isNeedAutoStart = needAutoStart;
    }


    /**
     * Requires imgData and dotLayout to be set, and imgData to be non-empty, since the DOT_NORMAL
     * path reads dot 0 and several indexes divide by the image count. The lists are not cleared,
     * so a second call appends another set of dots.
     */
    public void showPager() {

        // 给集合赋值
        for (int i = 0; i < imgData.size(); i++) {
            ImageView imageView = new ImageView(WzhUIUtil.getMainContext());
            imgLists.add(imageView);
            ImageView dotImg = new ImageView(WzhUIUtil.getMainContext());
            dotImgs.add(dotImg);
        }

        // 初始化小点
        final LinearLayout.LayoutParams dotMarginLp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        final RelativeLayout.LayoutParams moveDotLp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < dotImgs.size(); i++) {
            final ImageView dotImg = dotImgs.get(i);
            // A single LayoutParams object with a 10-pixel right margin is shared by every dot.
            dotMarginLp.rightMargin = 10;
            dotImg.setLayoutParams(dotMarginLp);
            dotImg.setImageResource(R.drawable.white_oval);
            dotLayout.addView(dotImg);
            if (mCurrentMode == PagerMode.DOT_FLOAT) {
                if (moveDot != null) {
                    moveDot.setVisibility(VISIBLE);

                    // After layout, the first dot's left edge becomes firstPoint, and moveDot is
                    // placed there. The listener removes itself so this runs once.
                    if (i == 0) {
                        dotImg.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // 这个方法调用完成布局就被移除掉
                                        // 避免重复回调
                                        dotImg.getViewTreeObserver()
                                                .removeGlobalOnLayoutListener(this);
                                        firstPoint = dotImg.getLeft();
                                        moveDotLp.leftMargin = firstPoint;
                                        moveDot.setLayoutParams(moveDotLp);
                                    }
                                });
                    }
                    // After layout, the spacing is the second dot's left edge minus firstPoint.
                    // For example, lefts of 0 and 30 give an mDistance of 30. With a single image
                    // there is no second dot, so mDistance stays 0.
                    if (i == 1) {
                        dotImg.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {

                                    @Override
                                    public void onGlobalLayout() {
                                        dotImg.getViewTreeObserver()
                                                .removeGlobalOnLayoutListener(this);
                                        int secondPoint = dotImg.getLeft();
                                        mDistance = secondPoint - firstPoint;
                                    }
                                });
                    }
                }
            } else {
                if (moveDot != null) {
                    moveDot.setVisibility(GONE);
                }
                // In DOT_NORMAL mode, dot 0 is marked as selected to match the initial page 0. It
                // is set on every pass of the loop with the same result.
                dotImgs.get(0).setImageResource(R.drawable.blue_oval);
            }

        }
        setAdapter(new WzhPagerAdapter());
        setOnPageChangeListener(new WzhPagerChangeListener());
    }

    private class WzhPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            //当自动轮播时，可以显示无限大，反之则为实际数量

            return isNeedAutoStart?Integer.MAX_VALUE:imgData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new ImageView, and its click goes to this pager's onClick.
            ImageView imageView = new ImageView(WzhUIUtil.getMainContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(WzhUIUtil.getMainContext())
                    .load(imgData.get(position % imgLists.size()))
                    .placeholder(R.mipmap.btn_photo).error(R.mipmap.btn_photo)
                    .into(imageView);
            container.addView(imageView);
            imageView.setOnClickListener(WzhViewPager.this);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    private class WzhPagerChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            if (mCurrentMode == PagerMode.DOT_FLOAT) {
                // Skips the last dot, so the floating dot does not slide past it while wrapping
                // back to the first image. For example, with 3 images, firstPoint 0 and mDistance
                // 30, position 1 at offset 0.5 gives a leftMargin of 0 + 30 + 15 = 45.
                if (moveDot != null
                        && position % dotImgs.size() < imgLists.size() - 1) { // 数字是数组角标，需要减一
                    RelativeLayout.LayoutParams moveDotLp = (RelativeLayout.LayoutParams) moveDot
                            .getLayoutParams();
                    moveDotLp.leftMargin = firstPoint
                            + (int) (position
                            % dotImgs.size()
                            * mDistance + mDistance
                            * positionOffset);
                    moveDot.requestLayout();
                }
            }

        }

        @Override
        public void onPageSelected(int position) {
            if (mCurrentMode == PagerMode.DOT_NORMAL) {
                if (dotLayout != null) {
                                     // The old dot is cleared before currentPosition moves.
                                     dotImgs
                        .get(currentPosition
                                % imgLists.size()).setImageResource(
                                R.drawable.white_oval);
                    // The old dot must be reset while currentPosition still holds the old page,
                    // and only then can the position move forward.
                    currentPosition = position;
                    dotImgs
                            .get(currentPosition
                                    % imgLists.size()).setImageResource(
                            R.drawable.blue_oval);
                }
            }
            currentPosition = position;
            if (mOnPagerSelectedListener != null) {
                // The listener receives the raw position, not the image index, so it can exceed
                // the image count in auto mode.
                mOnPagerSelectedListener.onPagerSelectedClick(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Clears pending AUTO_SCROLL messages and every pending callback on
     * WzhUIUtil.getMainHanlder(), then sends one message to start the loop. Repeated calls
     * therefore do not leave earlier queued messages behind.
     */
    public void startAutoScroll() {
        mHandler.removeCallbacksAndMessages(null);// 全部删除
        WzhUIUtil.getMainHanlder().removeCallbacksAndMessages(null);// 全部删除
        mHandler.sendEmptyMessage(AUTO_SCROLL);// 发送消息
        isAutoScrolling = true;
    }

    public void stopAutoScroll() {
        mHandler.removeCallbacksAndMessages(null);// 全部删除
        WzhUIUtil.getMainHanlder().removeCallbacksAndMessages(null);// 全部删除
        isAutoScrolling = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScrolling) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // stopAutoScroll sets the flag to false, so it is set back to true here, which lets
        // onAttachedToWindow resume scrolling.
        if (isAutoScrolling) {
            stopAutoScroll();
            isAutoScrolling = true;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Any press, drag or cancel stops auto-scroll. A release restarts it only when isCanScroll
        // is true.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
                if (isCanScroll) {
                    startAutoScroll();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }


    /**
     * Created when the view is constructed, so it uses that thread's Looper. Each AUTO_SCROLL
     * message schedules a move to the next page 3000 ms later and then sends AUTO_SCROLL again.
     * The cycle runs until the messages are cleared.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AUTO_SCROLL:
                    WzhUIUtil.postMainThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int currentItem = getCurrentItem();
                            currentItem++;
                            // When auto-start is off, the page count is the real image count, and
                            // ViewPager clamps the index, so the pager stays on the last page.
                            setCurrentItem(currentItem);
                            mHandler.sendEmptyMessage(AUTO_SCROLL);
                        }
                    }, 3000);
                    break;

                default:
                    break;
            }
        }
    };

    public enum PagerMode {
        DOT_NORMAL, DOT_FLOAT
    }

    public interface OnPagerItemClickListener {
        void onPagerItemClick(int position);
    }


    public void setOnPagerItemClickListener(
            OnPagerItemClickListener onPagerItemClickListener) {
        mOnPagerItemClickListener = onPagerItemClickListener;
    }

    public void setOnPagerSelectedListener(OnPagerSelectedListener onPagerSelectedListener) {
        mOnPagerSelectedListener = onPagerSelectedListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnPagerItemClickListener != null) {
            // Reports the image index, which is the raw position modulo the dot count, so it can
            // be used to index imgData.
            mOnPagerItemClickListener.onPagerItemClick(currentPosition
                    % dotImgs.size());
        }
    }

    /**
     * Returns the raw adapter position, not the image index.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public interface OnPagerSelectedListener {
        void onPagerSelectedClick(int position);
    }
}
