package com.rallevik.maritimelogistics.utils;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * TabLayout下划线宽度:给每个tab加左右边距,下划线随tab变短
 */
public class IndicatorLineUtil {

    /** 支持库不同版本里tab容器字段的名字 */
    private static final String[] TAB_STRIP_FIELDS = {"slidingTabIndicator", "mTabStrip"};

    /**
     * 在TabLayout布局完成后调用(如tabLayout.post里)
     *
     * @param leftDip  每个tab的左边距(dp)
     * @param rightDip 每个tab的右边距(dp)
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        try {
            LinearLayout tabStrip = null;
            for (String name : TAB_STRIP_FIELDS) {
                try {
                    Field field = TabLayout.class.getDeclaredField(name);
                    field.setAccessible(true);
                    tabStrip = (LinearLayout) field.get(tabs);
                    break;
                } catch (NoSuchFieldException ignored) {
                }
            }
            if (tabStrip == null) {
                return;
            }
            int left = dipToPx(tabs, leftDip);
            int right = dipToPx(tabs, rightDip);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View child = tabStrip.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int dipToPx(View view, int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                view.getResources().getDisplayMetrics());
    }
}
