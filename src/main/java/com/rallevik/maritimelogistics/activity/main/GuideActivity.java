/*
 * Shows a three-image guide in a custom pager and lets the user leave it for the login screen.
 * onCreate binds the views, fills the image list, sets up the pager with no auto start, a floating
 * dot indicator built from the dot layout and moving dot, and setCanScroll(false), then calls
 * showPager. The page-selected callback toggles the start button; its click stores "isFirstApp"
 * and opens login.
 */
package com.rallevik.maritimelogistics.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.user.LoginActivity;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * First-run guide made of three image pages; its button leads to login.
 */
public class GuideActivity extends Activity {

    @BindView(R.id.vp_guide)
    WzhViewPager vp_guide;
    @BindView(R.id.ll_guide_dot)
    LinearLayout ll_guide_dot;
    @BindView(R.id.iv_guide_move_dot)
    ImageView iv_guide_move_dot;
    @BindView(R.id.btn_guide_start)
    Button btn_guide_start;
    /**
     * Drawable resource ids in page order; the pager and the last-page check both read this one
     * list.
     */
    private List<Integer> mImgList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Binding must follow setContentView, since ButterKnife looks up the annotated ids in the
        // inflated layout.
        ButterKnife.bind(this);

        // The start button logic below depends on this list's size.
        mImgList.add(R.drawable.g1);
        mImgList.add(R.drawable.g2);
        mImgList.add(R.drawable.g3);

        vp_guide.setImgData(mImgList);
        vp_guide.setNeedAutoStart(false);
        vp_guide.setDotLayout(ll_guide_dot);
        vp_guide.setMoveDot(iv_guide_move_dot);
        vp_guide.setCurrentMode(WzhViewPager.PagerMode.DOT_FLOAT);
        vp_guide.setCanScroll(false);
        // Every setter above runs before showPager.
        vp_guide.showPager();

        btn_guide_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //存储不是第一次打开软件
                WzhSpUtil.putSp("isFirstApp",true);

                WzhUIUtil.startActivity(LoginActivity.class);
                // Finishing removes the guide from the back stack, so Back from login does not
                // return here.
                finish();
            }
        });

        vp_guide.setOnPagerSelectedListener(new WzhViewPager.OnPagerSelectedListener() {
            @Override
            public void onPagerSelectedClick(int position) {
                // The start button shows only on the last page, e.g. index 2 of three images.
                btn_guide_start.setVisibility(position == mImgList.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });


    }

}
