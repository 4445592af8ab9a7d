/*
 * Lets the user file a complaint about an order by choosing one of six reasons and optionally
 * writing a description, then posts it with the order id taken from the intent. Each row click
 * sets mCurrentType, and each click that does not return early ends in setCurrentSelect, which
 * redraws the six radio images to match. The submit click turns the type into reason text, checks
 * the description and sends the request. The screen closes only on a successful response.
 */
package com.rallevik.maritimelogistics.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 投诉
 */
public class ComplaintForwardersActivity extends WzhBaseActivity {
    //信息费
    @ViewInject(R.id.rl_complaint_xxf)
    private RelativeLayout rl_complaint_xxf;
    //运费没拿到
    @ViewInject(R.id.rl_complaint_yf)
    private RelativeLayout rl_complaint_yf;
    //电话打不通
    @ViewInject(R.id.rl_complaint_phone)
    private RelativeLayout rl_complaint_phone;
    //不是货源信息
    @ViewInject(R.id.rl_complaint_hy)
    private RelativeLayout rl_complaint_hy;
    //货源情况不符合
    @ViewInject(R.id.rl_complaint_hy_no)
    private RelativeLayout rl_complaint_hy_no;
    //其他
    @ViewInject(R.id.rl_complaint_other)
    private RelativeLayout rl_complaint_other;
    @ViewInject(R.id.btn_complaint)
    private Button btn_complaint;
    //6个radio
    @ViewInject(R.id.iv_complaint_1)
    private ImageView iv_complaint_1;
    @ViewInject(R.id.iv_complaint_2)
    private ImageView iv_complaint_2;
    @ViewInject(R.id.iv_complaint_3)
    private ImageView iv_complaint_3;
    @ViewInject(R.id.iv_complaint_4)
    private ImageView iv_complaint_4;
    @ViewInject(R.id.iv_complaint_5)
    private ImageView iv_complaint_5;
    @ViewInject(R.id.iv_complaint_6)
    private ImageView iv_complaint_6;
    //问题描述
    @ViewInject(R.id.et_complaint_content)
    private EditText et_complaint_content;

    /**
     * Reason codes held in mCurrentType. Each maps to one row, one radio image in setCurrentSelect
     * and one reason text on submit.
     */
    private final int XXF = 0;
    private final int YF = 1;
    private final int PHONE = 2;
    private final int HY = 3;
    private final int HY_NO = 4;
    private final int OTHER = 5;

    /**
     * Starts at YF, matching the second radio image preselected in initData, so a reason is chosen
     * from the start.
     */
    private int mCurrentType = 1;
    private String mReason;
    /**
     * Id of the order being complained about, sent as objId; it stays null if the intent carries
     * no orderInfo.
     */
    private String mOrderId;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_complaint);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("投诉");
        OrderInfo orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        if (orderInfo != null) {
            mOrderId = orderInfo.id;
        }
        iv_complaint_2.setSelected(true);
    }

    //给控件绑定监听
    @Override
    protected void bindListener() {
        rl_complaint_xxf.setOnClickListener(this);
        rl_complaint_yf.setOnClickListener(this);
        rl_complaint_phone.setOnClickListener(this);
        rl_complaint_hy.setOnClickListener(this);
        rl_complaint_hy_no.setOnClickListener(this);
        rl_complaint_other.setOnClickListener(this);
        btn_complaint.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.rl_complaint_xxf:
                mCurrentType = XXF;
                break;
            case R.id.rl_complaint_yf:
                mCurrentType = YF;
                break;
            case R.id.rl_complaint_phone:
                mCurrentType = PHONE;
                break;
            case R.id.rl_complaint_hy:
                mCurrentType = HY;
                break;
            case R.id.rl_complaint_hy_no:
                mCurrentType = HY_NO;
                break;
            case R.id.rl_complaint_other:
                mCurrentType = OTHER;
                break;
            case R.id.btn_complaint:
                // The reason text is derived from the selected code; for example, tapping the
                // phone row sets PHONE (2), which on submit gives the unreachable-phone text.
                String content = UIUtil.etTextWithTrim(et_complaint_content);
                if (mCurrentType == -1) {
                    mReason = "";
                } else if (mCurrentType == XXF) {
                    mReason = "我被骗信息费";
                } else if (mCurrentType == YF) {
                    mReason = "运费未拿到";
                } else if (mCurrentType == PHONE) {
                    mReason = "电话打不通";
                } else if (mCurrentType == HY) {
                    mReason = "不是货源信息";
                } else if (mCurrentType == HY_NO) {
                    mReason = "货源情况不符合";
                } else if (mCurrentType == OTHER) {
                    mReason = "其他";
                }
                // The Other reason needs a description, while for the rest it is optional. Any
                // text given must still be at least 10 characters after trimming; a 6-character
                // note, for example, is rejected with a toast and nothing is sent.
                if (mCurrentType == OTHER && TextUtils.isEmpty(content)) {
                    UIUtil.showSafeToast("请填写投诉内容");
                    return;
                }
                if (!TextUtils.isEmpty(content) && content.length() < 10) {
                    UIUtil.showSafeToast("投诉理由不能少于10个字");
                    return;
                }
                UIUtil.closeKeyboard(et_complaint_content);
                complaint(content);
                break;
        }
        // Runs after every branch that does not return early, keeping the radio images in step
        // with mCurrentType.
        setCurrentSelect();
    }

    /**
     * Posts the user id, reason text, trimmed description (possibly empty) and order id. On
     * success it shows a toast and closes; errorJson leaves the screen open.
     */
    private void complaint(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        map.put("reason", mReason);
        map.put("remarks", content);
        map.put("objId", mOrderId);
        WzhWaitDialog.showDialog();
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/publicApiController/saveComplaint", map,//保存投诉
                new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
                    @Override
                    public void successJson(Object json) {
                        UIUtil.showSafeToast("投诉成功");
                        finish();
                    }

                    @Override
                    public void errorJson() {

                    }
                }));
    }

    /**
     * Exactly one image ends up selected, because mCurrentType holds a single code at a time.
     */
    private void setCurrentSelect() {
        iv_complaint_1.setSelected(mCurrentType == XXF);
        iv_complaint_2.setSelected(mCurrentType == YF);
        iv_complaint_3.setSelected(mCurrentType == PHONE);
        iv_complaint_4.setSelected(mCurrentType == HY);
        iv_complaint_5.setSelected(mCurrentType == HY_NO);
        iv_complaint_6.setSelected(mCurrentType == OTHER);
    }

    /**
     * Left empty; the description is checked only on submit.
     */
    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }
}
