/*
 * Composes a row from the wzh_item_enter_view layout and sets it up from XML attributes: a title,
 * an optional right-hand arrow and an optional icon to the left of the title. The one- and
 * two-argument constructors chain to the three-argument one, so every construction path runs
 * initView. After construction, only the title can be changed, through setEnterTitle.
 */
package com.rallevik.maritimelogistics.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;

/**
 * 列表项Item菜单，用于相关展开
 */

public class WzhItemEnterView extends RelativeLayout {

    private TextView mTv_item_enter_title;
    private ImageView mIv_item_enter;

    public WzhItemEnterView(Context context) {
        this(context, null);
    }

    public WzhItemEnterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WzhItemEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflated with no parent and then added as a child, so the layout's root becomes a nested
        // view inside this RelativeLayout.
        View view = View.inflate(getContext(), R.layout.wzh_item_enter_view, null);
        addView(view);

        mTv_item_enter_title = (TextView) view.findViewById(R.id.tv_item_enter_title);
        mIv_item_enter = (ImageView) view.findViewById(R.id.iv_item_enter);

        //读取自定义属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WzhItemEnterView);
        //根据属性设置自定义组合控件：索引2为标题
        String title = typedArray.getString(2);
        // getString returns null when the title attribute is absent, which leaves the text empty.
        mTv_item_enter_title.setText(title);

        //索引1：是否显示右边的箭头
        boolean isShowArrow = typedArray.getBoolean(1, true);
        //设置右边的图标是否显示
        mIv_item_enter.setVisibility(isShowArrow ? View.VISIBLE : View.INVISIBLE);

        //索引0：获取TextView左边的图片
        int titleLeftImg = typedArray.getResourceId(0, 0);
        // Resource id 0 means no icon attribute was given, so the title gets no compound drawable.
        if (titleLeftImg != 0) {
            Drawable drawable = getResources().getDrawable(titleLeftImg);
            // setCompoundDrawables needs explicit bounds; here they are taken from the drawable's
            // minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTv_item_enter_title.setCompoundDrawables(drawable,null,null,null);
        }

        // Returns the TypedArray for reuse; it must not be read after this call.
        typedArray.recycle();
    }

    public void setEnterTitle(String title) {
        mTv_item_enter_title.setText(title);
    }
}
