/*
 * Shows a swipeable, full-screen gallery of image URLs and lets the user save the page on screen
 * to the album. start packs the list and the starting index into a serializable BigImgModel.
 * initTitleBar unpacks it, and initData builds one PhotoView per URL and opens the pager at that
 * index. Each page's Glide load converts the loaded drawable to a Bitmap and caches it by
 * position. Page changes point mCurrentBigImgBitmap at that cache. The save button then runs the
 * storage-permission request (code 100), a confirmation dialog and the album write, in that order.
 */
package com.rallevik.maritimelogistics.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.BigImgModel;
import com.rallevik.maritimelogistics.interfaces.OnDialogNegativeAndPositiveListener;
import com.rallevik.maritimelogistics.utils.WzhImgUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.BigImgViewpager;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import io.rong.photoview.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * @ClassName: BigImgActivity
 * @Description:查看大图
 */

public class BigImgActivity extends WzhBaseActivity {

    @BindView(R.id.vp_bi_img)
    BigImgViewpager vpBiImg;

    @BindView(R.id.pb_bi_img)
    ProgressBar pbBiImg;

    /**
     * URLs shown by the pager; null when the extra is missing, in which case loadHttpDataResult
     * reports ERROR before initData can iterate it.
     */
    private List<String> mImgList;
    /**
     * Created once per URL in initData and reused by index. destroyItem only detaches a view, so
     * instantiateItem can re-add the same PhotoView later.
     */
    private List<PhotoView> mPhotoViews = new ArrayList<PhotoView>();
    private BigImgModel mBigModelModel;
    /**
     * Bitmap of the page on screen, or null while that page's image has not finished loading,
     * which makes the save button show a failure toast.
     */
    private Bitmap mCurrentBigImgBitmap;
    /**
     * Bitmaps keyed by page index, filled as each page's image finishes loading and read back by
     * onPageSelected.
     */
    private Map<Integer, Bitmap> mBigImgBitmaps = new HashMap<Integer, Bitmap>();

    /**
     * @Description:启动大图显示界面
     */
    public static void start(Context context, List<String> imgList, int position) {
        // The list and position travel inside one Serializable model under the key "bigImgModel",
        // which initTitleBar reads back with the same key.
        Intent intent = new Intent(context, BigImgActivity.class);
        Bundle bundle = new Bundle();
        BigImgModel bigModelModel = new BigImgModel();
        bigModelModel.setImgList(imgList);
        bigModelModel.setPosition(position);
        bundle.putSerializable("bigImgModel", bigModelModel);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        Intent intent = getIntent();
        mBigModelModel = (BigImgModel) intent.getSerializableExtra("bigImgModel");
        if (mBigModelModel == null)
            return;
        mImgList = mBigModelModel.getImgList();
        // Shows a one-based counter: starting position 2 of 5 URLs reads "3/5", and a null list
        // reads "3/0".
        tv_base_center_title.setText((mBigModelModel.getPosition() + 1) + "/" + (mImgList == null ? "0" : mImgList.size()));
        tv_base_right.setText("保存");
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        if (mBigModelModel == null) return WzhLoadPagerView.LoadTaskResult.ERROR;
        return checkLoadData(mImgList);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_big_img;
    }

    @Override
    protected void initData() {
        // Assumes loadHttpDataResult passed, so mImgList is non-null here.
        for (int i = 0; i < mImgList.size(); i++) {
            //创建显示大图的控件
            PhotoView photoView = new PhotoView(this);
            mPhotoViews.add(photoView);
        }
        vpBiImg.setAdapter(new BigImgPagerPager());
        vpBiImg.setOnPageChangeListener(mPageChangeListener);

        // The listener is attached first, so changing to a different start page updates the title
        // and current bitmap. When the start page is already 0, no selection event fires, and the
        // position check in onResourceReady sets the bitmap instead.
        vpBiImg.setCurrentItem(mBigModelModel.getPosition());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_base_right:
                requestStore();
                break;
        }
    }

    private void requestStore() {
        // The result is routed by request code 100 to storeSuccess or storeFail through their
        // annotations.
        PermissionGen.needPermission(BigImgActivity.this, 100,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}
        );
    }

    @PermissionSuccess(requestCode = 100)
    public void storeSuccess() {
        showSaveToAlbumDialog();
    }

    @PermissionFail(requestCode = 100)
    public void storeFail() {
        WzhUIUtil.showSafeToast("存储权限被禁止了");
    }

    private void showSaveToAlbumDialog() {
        if (mCurrentBigImgBitmap == null) {
            WzhUIUtil.showSafeToast("无法保存图片");
        } else {
            WzhUIUtil.showNormalDialog(this, "保存图片", "是否保存图片到相册?", null, null, new OnDialogNegativeAndPositiveListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onOk() {
                    // Saves whichever bitmap is current when OK is pressed.
                    WzhImgUtil.saveBitmapToAlbum(BigImgActivity.this, mCurrentBigImgBitmap);
                    WzhUIUtil.showSafeToast("图片已保存");
                }
            });
        }
    }

    //ViewPager滑动监听器
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            //动态控制Title上面的标题
            tv_base_center_title.setText((position + 1) + "/" + mImgList.size());
            // Yields null if this page has not loaded yet; onResourceReady fills it in later when
            // the page is still the current item.
            mCurrentBigImgBitmap = mBigImgBitmaps.get(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * @Description:大图显示的PagerAdapter
     */

    private class BigImgPagerPager extends PagerAdapter {
        @Override
        public int getCount() {
            return mImgList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        //返回的Object会传递给destroyItem方法的object参数
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            //取出显示大图的控件
            PhotoView photoView = mPhotoViews.get(position);
            //正常图片显示
            Glide.with(BigImgActivity.this).load(mImgList.get(position)).into(photoView);
            //加载失败图片显示
            RequestOptions options = new RequestOptions();
            // The first request above draws the image with no listener. This second request into
            // the same view adds an error placeholder and the listener that hides the progress bar
            // and captures the bitmap.
            options.error(R.mipmap.android_template);
            Glide.with(BigImgActivity.this).load(mImgList.get(position)).apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    pbBiImg.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    //获取当前显示的Bitmap------:根据加载的图片生成Bitmap
                    Bitmap bitmap = Bitmap.createBitmap(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(),
                            resource.getOpacity() != PixelFormat.OPAQUE ?
                                    Bitmap.Config.ARGB_8888 :
                                    Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    resource.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    resource.draw(canvas);
                    mBigImgBitmaps.put(position, bitmap);
                    // Neighbouring pages can load before they are shown, so only the visible
                    // page's bitmap becomes the one the save button uses.
                    if (position == vpBiImg.getCurrentItem()) {
                        mCurrentBigImgBitmap = bitmap;
                    }
                    pbBiImg.setVisibility(View.GONE);
                    return false;
                }
            }).into(photoView);
            //添加到容器中
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }
}
