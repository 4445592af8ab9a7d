/*
 * Shows a set of images full screen in a swipeable pager. The image URLs and the starting index
 * come from a serialized BigImgInfo in the Intent. One PhotoView is created per URL up front, and
 * the adapter hands out the view at the same index, loading its image with Glide whenever that
 * page is instantiated. A page-change listener keeps the title in "(current/total)" form.
 */
package com.rallevik.maritimelogistics.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.BigImgInfo;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.BigImgViewpager;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.rong.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class BigImgActivity extends WzhBaseActivity {
    @ViewInject(R.id.vp_big_img)
    private BigImgViewpager vp_big_img;
    @ViewInject(R.id.ll_big_img)
    private LinearLayout ll_big_img;

    private List<String> bigImgs = new ArrayList<>();
    private List<PhotoView> mPhotoViews = new ArrayList<>();


    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_big_img);
    }

    @Override
    protected void initData() {
        // The root layout is forced to fill its parent in both directions.
        ll_big_img.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        BigImgInfo bigImgInfo = (BigImgInfo) getIntent().getSerializableExtra("bigImgInfo");
        // Without the extra nothing is set up, and the pager is left with no adapter.
        if (bigImgInfo != null) {
            bigImgs = bigImgInfo.imgList;


            int position = bigImgInfo.position;
            // The title uses a 1-based index. Starting position 0 of 5 images shows "1/5".
            tv_base_left.setText("图片(" + (position + 1) + "/" + bigImgs.size() + ")");

            // One view is created per URL, so mPhotoViews and bigImgs have equal length and the
            // same index works in both.
            for (int i = 0; i < bigImgs.size(); i++) {
                PhotoView photoView = new PhotoView(this);
                mPhotoViews.add(photoView);
            }

            vp_big_img.setAdapter(new BigImgPagerPager());
            vp_big_img.setOnPageChangeListener(mPageChangeListener);
            // The adapter is set first so the pager can jump to this page. The title for the
            // starting page was already written above.
            vp_big_img.setCurrentItem(position);
        }

    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void handlerClick(int ids) {

    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }


    private class BigImgPagerPager extends PagerAdapter {

        @Override
        public int getCount() {
            return bigImgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The pre-built view for this index is reused, and its image is requested again each
            // time the page is recreated.
            PhotoView photoView = mPhotoViews.get(position);
            UIUtil.setGlideImg(bigImgs.get(position), photoView);

            container.addView(photoView);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view must be detached here. Android refuses to add a view that still has a
            // parent, so instantiateItem would fail when the page comes back.
            container.removeView((View) object);
        }


    }


    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Uses the same 1-based format as the initial title, so moving to index 2 of 5 shows
            // "3/5".
            tv_base_left.setText("图片(" + (position + 1) + "/" + bigImgs.size() + ")");
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


}
