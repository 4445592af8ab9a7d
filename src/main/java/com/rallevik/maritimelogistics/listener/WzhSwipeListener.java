/*
 * Keeps a list of open swipe rows current through the open, close and swipe callbacks, and
 * collapses every open row when the enclosing list starts a touch scroll, when the scroll view is
 * touched, or when a row that is not open begins swiping.
 */
package com.rallevik.maritimelogistics.listener;

import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.rallevik.maritimelogistics.view.WzhSwipeView;

import java.util.List;

/**
 * Swipe的监听类
 */

public class WzhSwipeListener implements WzhSwipeView.OnWzhSwipedListener {

    /**
     * Caller's list, stored rather than copied, so the caller sees every add and remove made here.
     */
    public List<WzhSwipeView> mSwipeViews;

    public WzhSwipeListener(ListView listView, List<WzhSwipeView> swipeView) {

        mSwipeViews = swipeView;

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 1 is AbsListView's touch-scroll state, so open rows close as soon as the user
                // starts dragging the list.
                if(scrollState==1){
                    isCloseSwipe();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    public WzhSwipeListener(NestedScrollView listView, List<WzhSwipeView> swipeView){
        mSwipeViews = swipeView;
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isCloseSwipe();
                // Returning false leaves the touch to the scroll view, so it still scrolls.
                return false;
            }
        });

    }


    @Override
    public void onOpen(WzhSwipeView swipeView) {
        if(!mSwipeViews.contains(swipeView)){
            mSwipeViews.add(swipeView);
        }
    }

    @Override
    public void onClose(WzhSwipeView swipeView) {
        mSwipeViews.remove(swipeView);
    }

    @Override
    public void onSwipe(WzhSwipeView swipeView) {
        // A swipe on a row that is not already open closes the open ones first.
        if(!mSwipeViews.contains(swipeView)){
            closeSwipeView();
        }
    }

    private void closeSwipeView() {
        for(int i = 0; i < mSwipeViews.size(); i++){
            mSwipeViews.get(i).closeSwipe();
        }
    }

    /**
     * Returns false when open rows existed and were closed, true when none were open.
     */
    public boolean isCloseSwipe(){
        if(mSwipeViews.size() > 0) {
            closeSwipeView();
            return false;
        }else {
            return true;
        }
    }
}
