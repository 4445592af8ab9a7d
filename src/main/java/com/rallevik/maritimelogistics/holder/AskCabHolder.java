/*
 * Fills one list row from an OrderInfo.LogisticsQueryItems: updateView reads two cabinet numbers,
 * two titles and an image string, shows either a titled block or a plain cabinet-number block, and
 * loads up to four thumbnails. The image URLs kept in mImgList during updateView are what onClick
 * later passes to BigImgActivity, so a tap opens the images of the last bound item. View fields
 * and the click handler are wired through ButterKnife annotations, and viewIds names the row
 * layout.
 */
package com.rallevik.maritimelogistics.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.mine.BigImgActivity;
import com.rallevik.maritimelogistics.activity.order.AskCabTitleDetailActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 不为空的情况下才显示
 */
public class AskCabHolder extends WzhBaseHolder<OrderInfo.LogisticsQueryItems> implements View.OnClickListener {


    @BindView(R.id.tv_od_gh1)
    TextView tv_od_gh1;
    @BindView(R.id.v_ask_cab_line0)
    View v_ask_cab_line0;
    @BindView(R.id.tv_od_gh2)
    TextView tv_od_gh2;
    @BindView(R.id.ll_od_gh)
    LinearLayout ll_od_gh;

    @BindView(R.id.tv_title_gh1)
    TextView tv_title_gh1;
    @BindView(R.id.tv_title_fh1)
    TextView tv_title_fh1;
    @BindView(R.id.ll_title_gh1)
    LinearLayout ll_title_gh1;
    @BindView(R.id.v_ask_cab_line)
    View v_ask_cab_line;
    @BindView(R.id.tv_title_gh2)
    TextView tv_title_gh2;
    @BindView(R.id.tv_title_fh2)
    TextView tv_title_fh2;
    @BindView(R.id.ll_title_gh2)
    LinearLayout ll_title_gh2;
    @BindView(R.id.iv_od_1)
    ImageView iv_od_1;
    @BindView(R.id.iv_od_2)
    ImageView iv_od_2;
    @BindView(R.id.iv_od_3)
    ImageView iv_od_3;
    @BindView(R.id.iv_od_4)
    ImageView iv_od_4;


    @BindView(R.id.ll_od_img)
    LinearLayout ll_od_img;
    @BindView(R.id.ll_item_ask_cab)
    LinearLayout ll_item_ask_cab;


    /**
     * URLs from the most recent updateView, in display order; onClick pairs it with the tapped
     * thumbnail's index, so entry i belongs to iv_od_(i+1).
     */
    private List<String> mImgList = new ArrayList<>();
    private AskCabTitleDetailActivity mAskCabTitleDetailActivity;

    /**
     * The activity is kept only as the context from which BigImgActivity is started.
     */
    public AskCabHolder(AskCabTitleDetailActivity askCabTitleDetailActivity) {
        mAskCabTitleDetailActivity = askCabTitleDetailActivity;
    }


    @Override
    protected void updateView() {
        OrderInfo.LogisticsQueryItems data = getItemData();
        String cabinetNo1 = data.getCabinetNoOne();
        String cabinetNo2 = data.getCabinetNoTwo();
        String title1 = data.getTitleOne();
        String title2 = data.getTitleTwo();

        // True when either title is non-empty; then ll_item_ask_cab shows and ll_od_gh hides, and
        // when both titles are empty the reverse holds, so exactly one of the two blocks is
        // visible.
        boolean boo = !TextUtils.isEmpty(title1) || !TextUtils.isEmpty(title2);

        ll_item_ask_cab.setVisibility(boo?View.VISIBLE:View.GONE);
        ll_od_gh.setVisibility(boo?View.GONE:View.VISIBLE);

        // Each cabinet line shows only when its own number is non-empty; the divider before the
        // second line follows cabinetNo2.
        tv_od_gh1.setVisibility(!TextUtils.isEmpty(cabinetNo1) ? View.VISIBLE : View.GONE);
        v_ask_cab_line0.setVisibility(!TextUtils.isEmpty(cabinetNo2) ? View.VISIBLE : View.GONE);
        tv_od_gh2.setVisibility(!TextUtils.isEmpty(cabinetNo2) ? View.VISIBLE : View.GONE);

        ll_title_gh1.setVisibility(!TextUtils.isEmpty(title1) ? View.VISIBLE : View.GONE);
        ll_title_gh2.setVisibility(!TextUtils.isEmpty(title2) ? View.VISIBLE : View.GONE);
        // The divider between the two titled rows follows title1, not title2.
        v_ask_cab_line.setVisibility(!TextUtils.isEmpty(title1) ? View.VISIBLE : View.GONE);


        // Texts are set whether or not their views are visible, each prefixed with a fixed label.
        tv_od_gh1.setText("柜号:" + cabinetNo1);
        tv_title_gh1.setText("柜号:" + cabinetNo1);
        tv_od_gh2.setText("柜号:" + cabinetNo2);
        tv_title_gh2.setText("柜号:" + cabinetNo2);

        tv_title_fh1.setText("封号:" + title1);
        tv_title_fh2.setText("封号:" + title2);


        String returnedBillImg = data.getImgs();

        // The image strip shows only when the image string is non-empty.
        ll_od_img.setVisibility(TextUtils.isEmpty(returnedBillImg) ? View.GONE : View.VISIBLE);

        mImgList.clear();
        //多张逗号隔开
        if (returnedBillImg.contains(",")) {
            String[] imgArray = returnedBillImg.split(",");
            // Copied into an ArrayList because Arrays.asList is fixed-size and the next updateView
            // calls clear() on this list.
            mImgList = new ArrayList<>(Arrays.asList(imgArray));
            int imgCount = imgArray.length;
            iv_od_1.setVisibility(imgCount >= 1 ? View.VISIBLE : View.GONE);
            iv_od_2.setVisibility(imgCount >= 2 ? View.VISIBLE : View.GONE);
            iv_od_3.setVisibility(imgCount >= 3 ? View.VISIBLE : View.GONE);
            iv_od_4.setVisibility(imgCount >= 4 ? View.VISIBLE : View.GONE);
            if (imgCount >= 1) {
                WzhUIUtil.setGlideImg(imgArray[0], iv_od_1);
            }
            if (imgCount >= 2) {
                WzhUIUtil.setGlideImg(imgArray[1], iv_od_2);
            }
            if (imgCount >= 3) {
                WzhUIUtil.setGlideImg(imgArray[2], iv_od_3);
            }
            if (imgCount >= 4) {
                WzhUIUtil.setGlideImg(imgArray[3], iv_od_4);
            }
        } else {
            // Without a comma the whole string is one URL, shown only in the first thumbnail.
            mImgList.add(returnedBillImg);
            //单张
            iv_od_1.setVisibility(View.VISIBLE);
            iv_od_2.setVisibility(View.GONE);
            iv_od_3.setVisibility(View.GONE);
            iv_od_4.setVisibility(View.GONE);
            WzhUIUtil.setGlideImg(returnedBillImg, iv_od_1);
        }
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_ask_cab;
    }

    @Override
    @OnClick({R.id.iv_od_1, R.id.iv_od_2, R.id.iv_od_3, R.id.iv_od_4})
    public void onClick(View v) {
        // Each thumbnail opens BigImgActivity at its own position in mImgList, from iv_od_1 at 0
        // to iv_od_4 at 3.
        switch (v.getId()) {
            case R.id.iv_od_1:
                BigImgActivity.start(mAskCabTitleDetailActivity, mImgList, 0);
                break;
            case R.id.iv_od_2:
                BigImgActivity.start(mAskCabTitleDetailActivity, mImgList, 1);
                break;
            case R.id.iv_od_3:
                BigImgActivity.start(mAskCabTitleDetailActivity, mImgList, 2);
                break;
            case R.id.iv_od_4:
                BigImgActivity.start(mAskCabTitleDetailActivity, mImgList, 3);
                break;
        }
    }
}
