/*
 * Lets the user file a complaint against an order. Six rows act as a single-choice reason picker,
 * an edit box holds optional free text, and the submit button validates the input, asks for
 * confirmation and posts the complaint. The selected reason lives in mCurrentType; each click
 * routed through onClick updates it, then setCurrentSelect redraws the six indicator images. The
 * order read from the launching Intent supplies the objId sent to the server, and a successful
 * response closes the screen.
 */
package com.rallevik.maritimelogistics.activity.mine;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

public class ComplaintForwardersActivity extends WzhBaseActivity {
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.rl_complaint_xxf)
    RelativeLayout rl_complaint_xxf;
    @BindView(R.id.rl_complaint_yf)
    RelativeLayout rl_complaint_yf;
    @BindView(R.id.rl_complaint_phone)
    RelativeLayout rl_complaint_phone;
    @BindView(R.id.rl_complaint_hy)
    RelativeLayout rl_complaint_hy;
    @BindView(R.id.rl_complaint_other)
    RelativeLayout rl_complaint_other;
    @BindView(R.id.rl_complaint_hy_no)
    RelativeLayout rl_complaint_hy_no;
    @BindView(R.id.iv_complaint_1)
    ImageView iv_complaint_1;
    @BindView(R.id.iv_complaint_2)
    ImageView iv_complaint_2;
    @BindView(R.id.iv_complaint_3)
    ImageView iv_complaint_3;
    @BindView(R.id.iv_complaint_4)
    ImageView iv_complaint_4;
    @BindView(R.id.iv_complaint_5)
    ImageView iv_complaint_5;
    @BindView(R.id.iv_complaint_6)
    ImageView iv_complaint_6;
    @BindView(R.id.et_complaint_content)
    EditText et_complaint_content;
    @BindView(R.id.btn_complaint)
    Button btn_complaint;
    /**
     * Reason codes held in mCurrentType. Each one maps to one reason label in complaintForwarders
     * and to one indicator image in setCurrentSelect: 0 to iv_complaint_1, up to 5 to
     * iv_complaint_6.
     */
    private final int XXF = 0;
    private final int YF = 1;
    private final int PHONE = 2;
    private final int HY = 3;
    private final int HY_NO = 4;
    private final int OTHER = 5;
    /**
     * Starts at YF to match initData, which preselects iv_complaint_2, so submitting without
     * touching a row sends that reason.
     */
    private int mCurrentType = YF;
    /**
     * Null when the Intent carries no order; complaint then shows an error toast instead of
     * posting.
     */
    private OrderInfo mOrderInfo;
    /**
     * Set in complaintForwarders before the dialog opens and read by complaint only after the user
     * confirms.
     */
    private String mReason;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("投诉");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_complaint;
    }

    @Override
    protected void initData() {
        mOrderInfo = CommonUtil.getOrderInfo(getIntent());
        // Only marks the default image; setCurrentSelect does not run until the first click.
        iv_complaint_2.setSelected(true);
    }

    @OnClick({R.id.rl_complaint_xxf, R.id.rl_complaint_yf, R.id.rl_complaint_phone,
            R.id.rl_complaint_hy, R.id.rl_complaint_hy_no, R.id.rl_complaint_other,
            R.id.btn_complaint})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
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
            // The submit button leaves mCurrentType unchanged, so the redraw below keeps the
            // current selection.
            case R.id.btn_complaint:
                complaintForwarders();
                break;
            default:break;
        }
        // Runs after every handled click, including submit, so exactly one indicator image stays
        // selected.
        setCurrentSelect();
    }

    private void complaintForwarders() {
        String content = WzhUIUtil.etTextWithTrim(et_complaint_content);
        if (mCurrentType == -1) {
           mReason = "";
        }else if (mCurrentType == XXF) {
            mReason = "我被骗信息费";
        }else if (mCurrentType == YF) {
            mReason = "运费未拿到";
        }else if (mCurrentType == PHONE) {
            mReason = "电话打不通";
        }else if (mCurrentType == HY) {
            mReason = "不是货源信息";
        }else if (mCurrentType == HY_NO) {
            mReason = "货源情况不符合";
        }else if (mCurrentType == OTHER) {
            mReason = "其他";
        }

        // Checks run in this order: OTHER requires text; any non-empty text, for any reason, needs
        // at least 10 characters; empty text with any other reason passes. For example, PHONE with
        // "abc" fails the length check, while PHONE with empty text goes on to the dialog.
        if (mCurrentType == OTHER && TextUtils.isEmpty(content)) {
            WzhUIUtil.showSafeToast("请填写投诉内容");
        }else if (!TextUtils.isEmpty(content) && content.length() < 10) {
            WzhUIUtil.showSafeToast("投诉理由不能少于10个字");
        }else {
            // Nothing is sent until the positive button is pressed; the negative button only lets
            // the dialog dismiss itself.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setIcon(R.mipmap.android_template);
            dialog.setTitle("投诉订单");
            dialog.setMessage("是否投诉该订单?");
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            dialog.setPositiveButton("投诉", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // content is captured from the enclosing call, while mReason is read from the
                    // field when the request is built.
                    complaint(content);
                }
            });
            dialog.show();
        }
    }

    private void complaint(String content) {
        if (mOrderInfo == null) {
            WzhUIUtil.showSafeToast("订单信息有误");
        }else {
            // The reason label and the free text travel as separate entries, and objId ties the
            // complaint to the order from the Intent.
            Map<String,String> map = new HashMap<>();
            map.put("userId", MainApp.getUserId_2());
            map.put("reason", mReason);
            map.put("remarks", content);
            map.put("objId", mOrderInfo.getId());
            WzhWaitDialog.showDialog(this);
            WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/publicApiController/saveComplaint", map, new WzhRequestCallback<String>() {
                @Override
                public void onResponse(String o) {
                    WzhUIUtil.showSafeToast("已投诉");
                    // Closing the activity on success stops the same complaint from being
                    // submitted twice from this screen.
                    finish();
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * Each image's selected state is set from a comparison with mCurrentType, so stale selections
     * from earlier clicks are cleared as well.
     */
    private void setCurrentSelect() {
        iv_complaint_1.setSelected(mCurrentType == XXF);
        iv_complaint_2.setSelected(mCurrentType == YF);
        iv_complaint_3.setSelected(mCurrentType == PHONE);
        iv_complaint_4.setSelected(mCurrentType == HY);
        iv_complaint_5.setSelected(mCurrentType == HY_NO);
        iv_complaint_6.setSelected(mCurrentType == OTHER);
    }
}
