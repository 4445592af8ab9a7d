/*
 * Runs an image carousel. init() builds one indicator dot per page and installs an adapter and a
 * page listener; startScroll() then advances the current item every 5 seconds through a
 * self-rescheduling Handler message. With looping on, the adapter reports Integer.MAX_VALUE items,
 * and every position is folded onto the real pages with % pageCount; the image lookup, dots,
 * titles and click callback all share this. Touching an image pauses auto-scroll and releasing
 * restarts it, and a short tap with no horizontal movement reports the current page. The adapter
 * reads isLooping and imgUrls, so set them before init() installs it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播器
 * 1. 支持自动滚动，支持设置是否需要无限循环
 * 2. 支持点击事件，点击每个轮播item都可以根据其对应position返回
 */

public class WzhAutoScrollViewPager extends ViewPager {
    private ImageView mImageView = null;
    private List<String> imgUrls = new ArrayList<>();
    private List<String> titles = null;
    /**
     * Number of real pages. Every position is reduced modulo this value, so it must be nonzero
     * once any page is created.
     */
    private int pageCount = 2;
    private boolean isLooping = false;
    private OnViewItemClickListener listener;
    private TextView titleView;

    public WzhAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(getContext());
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setTitles(List<String> titles, TextView titleView) {
        this.titles = titles;
        this.titleView = titleView;
        // Shows the first title immediately, so titles must be non-empty; later titles are set by
        // onPageSelected.
        this.titleView.setText(titles.get(0));
    }

    public void setLooping(boolean isLooping) {
        this.isLooping = isLooping;
    }

    public void startScroll() {
        // Clears any pending tick first, so repeated calls never run more than one 5-second loop.
        handler.removeCallbacksAndMessages(null);
        Message msg = handler.obtainMessage();
        msg.what = 1;
        handler.sendMessageDelayed(msg, 5000);
    }

    public void stopScroll() {
        handler.removeCallbacksAndMessages(null);
    }

    public void init(int pageNumber, LinearLayout layoutDot) {
        // Resetting the index lets a second call to init() start its dot and title lookups from
        // page 0 again.
        currPageIndex = 0;

        dots.clear();
        layoutDot.removeAllViews();

        pageCount = pageNumber;
        for (int i = 0; i < pageNumber; i++) {
            ImageView img = new ImageView(getContext());
            img.setBackgroundResource(R.drawable.oval_white_blue_selector);
            img.setSelected(false);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            p.rightMargin = 6;
            layoutDot.addView(img, p);
            dots.add(img);
        }
        // pageNumber must be at least 1, otherwise this get(0) throws.
        dots.get(0).setSelected(true);

        PagerAdapter pagerAdapter = new ImageViewAdapter();
        setAdapter(pagerAdapter);
        OnPageChangeListener listener = new MyOnPageChangeListener();
        // setOnPageChangeListener replaces any previous listener, so repeated init() calls keep
        // only one.
        setOnPageChangeListener(listener);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick moves to the next item and posts the next tick, so the loop runs until
            // stopScroll() removes the pending message. For example, from item 3 it moves to 4 and
            // ticks again 5000 ms later. Without looping, ViewPager clamps the index to the last
            // page, so the pages stop advancing there while the ticks continue.
            if (msg.what == 1) {
                int curr = getCurrentItem();
                setCurrentItem(++curr);
                Message msg1 = handler.obtainMessage();
                msg1.what = 1;
                handler.sendMessageDelayed(msg1, 5000);
            }
        }
    };
    private List<ImageView> dots = new ArrayList<>();
    private class ImageViewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Looping reports Integer.MAX_VALUE items so the pager can keep advancing forward;
            // positions are folded back with % pageCount.
            return isLooping ? Integer.MAX_VALUE : pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imag = new ImageView(getContext());
            imag.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // This placeholder stays visible when imgUrls is empty and no image is loaded.
            imag.setBackgroundResource(R.mipmap.btn_photo);
            // 向容器中添加轮播图，并显示出来
            LayoutParams p = new LayoutParams();
            p.width = LayoutParams.MATCH_PARENT;
            p.height = LayoutParams.MATCH_PARENT;
            container.addView(imag, p);
            // Position 7 with pageCount 3 loads imgUrls.get(1). The list needs at least pageCount
            // entries, since position % pageCount can reach pageCount - 1.
            if(imgUrls != null && imgUrls.size() > 0) {
                WzhUIUtil.loadImage(MainApp.getMainContext(), imgUrls.get(position % pageCount), imag, R.mipmap.btn_photo);
            }
            OnTouchListener listener = new MyOnTouchListener();
            imag.setOnTouchListener(listener);        // 图片点击事件
            return imag;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page view is created fresh in instantiateItem, so destroying a page only
            // removes it from the container.
            container.removeView((ImageView) object);
        }

        private class MyOnTouchListener implements OnTouchListener {
            private int downX = 0;
            private long downTime = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Pausing on touch-down stops an auto-scroll tick from moving the page
                        // under the finger.
                        stopScroll();
                        downX = (int) event.getX();
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        int upX = (int) event.getX();
                        // A tap counts only when x is unchanged in whole pixels and the press
                        // lasted under 300 ms. The reported index comes from currPageIndex, e.g. 7
                        // % 3 = 1.
                        if (downX == upX && System.currentTimeMillis() - downTime < 300 && listener != null)   //点击图片
                            listener.onItemClick(currPageIndex % pageCount);
                    // ACTION_UP has no break, so it falls through here and restarts scrolling just
                    // as a cancelled touch does.
                    case MotionEvent.ACTION_CANCEL:
                        startScroll();
                        break;
                    default:
                        break;
                }
                // Returning true claims the whole gesture, so this image also receives the
                // matching UP or CANCEL event.
                return true;
            }
        }
    }

    /**
     * Adapter position of the selected page, which can exceed pageCount when looping; it is only
     * used modulo pageCount.
     */
    private int currPageIndex = 0;
    private class MyOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // The old dot is cleared before the new position is stored, so exactly one dot stays
            // selected. With 3 pages, moving from 5 to 6 clears dot 2 and selects dot 0.
            dots.get(currPageIndex % pageCount).setSelected(false);
            currPageIndex = arg0;
            dots.get(currPageIndex % pageCount).setSelected(true);
            if(titleView != null && titles != null) {
                // titles needs at least pageCount entries, for the same reason as imgUrls.
                titleView.setText(titles.get(currPageIndex % pageCount));
            }
        }
    }

    public void setOnViewItemClickListener(OnViewItemClickListener l) {   // 点击图片
        listener = l;
    }

    public interface OnViewItemClickListener {   // 唯一的一个回调----点击图片
        void onItemClick(int position);
    }
}
