/*
 * A ViewPager that behaves like the stock pager except that an IllegalArgumentException raised
 * while the superclass handles a touch is printed and swallowed instead of propagating.
 */
package com.rallevik.maritimelogistics.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BigImgViewpager extends ViewPager {
    public BigImgViewpager(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) { //忽略 ViewPager 抛出的 IllegalArgumentException
        // Stays false when the superclass throws, so that event is reported as not consumed.
        boolean handled = false;
        try {
            handled = super.onTouchEvent(ev);
        } catch(IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) { //忽略 ViewPager 抛出的 IllegalArgumentException
        // Stays false on exception, so the pager does not take that event away from its children.
        boolean intercepted = false;
        try {
            intercepted = super.onInterceptTouchEvent(ev);
        } catch(IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return intercepted;
    }
}
