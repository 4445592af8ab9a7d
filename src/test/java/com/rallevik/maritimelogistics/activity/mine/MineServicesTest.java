package com.rallevik.maritimelogistics.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.main.MainActivity;
import com.rallevik.maritimelogistics.activity.mine.wallet.PasswordUpdateActivity;
import com.rallevik.maritimelogistics.activity.shop.LogisticsShopActivity;
import com.rallevik.maritimelogistics.domain.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineServicesTest extends MineScreens {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void notificationSwitchShowsTheServersAnswerBothWays() throws Exception {
        signedIn("1");
        click(mineTab().get(), R.id.rl_mine_setting);
        SettingActivity setting = openStarted(SettingActivity.class).get();
        assertTrue(setting.findViewById(R.id.iv_setting_switch).isSelected());
        clickFor(setting, R.id.iv_setting_switch, "已关闭订单通知");
        assertFalse(setting.findViewById(R.id.iv_setting_switch).isSelected());
        assertEquals("0", MainApp.sUserModel.getIsSwitch());
        clickFor(setting, R.id.iv_setting_switch, "已开启订单通知");
        assertTrue(setting.findViewById(R.id.iv_setting_switch).isSelected());

        click(setting, R.id.rl_setting_update_pwd);
        assertEquals(PasswordUpdateActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void helpShowsTheServersQuestionsAboutUsAndTheServicePage() throws Exception {
        signedIn("3");
        MainActivity main = mineTab().get();
        click(main, R.id.rl_mine_problem);
        CommonProblemActivity problems = openStarted(CommonProblemActivity.class).get();
        waitForRows(problems, 2);
        shadowOf((ListView) problems.findViewById(R.id.lv_list)).performItemClick(1);
        AllProblemActivity answer = openStarted(AllProblemActivity.class).get();
        assertEquals("如何进行认证?", answer.tv_base_center_title.getText().toString());
        assertTrue(text(answer, R.id.tv_problem_content).contains("上传照片"));

        click(main, R.id.rl_mine_about_us);
        AllProblemActivity about = openStarted(AllProblemActivity.class).get();
        waitUntil(() -> about.findViewById(R.id.tv_problem_content) != null);
        assertEquals("关于我们", about.tv_base_center_title.getText().toString());
        assertTrue(text(about, R.id.tv_problem_content).contains("集装箱拖车平台"));

        click(main, R.id.rl_mine_service);
        ServiceActivity service = openStarted(ServiceActivity.class).get();
        click(service, R.id.tv_shop);
        assertEquals(LogisticsShopActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void feedbackAndComplaintAreSentAndAnEmptyTextIsRefused() throws Exception {
        signedIn("1");
        click(mineTab().get(), R.id.rl_mine_feedback);
        FeedbackActivity feedback = openStarted(FeedbackActivity.class).get();
        clickFor(feedback, R.id.tv_base_right, "请填写反馈内容");
        type(feedback, R.id.et_feedback, "希望能按港区筛选订单");
        clickFor(feedback, R.id.tv_base_right, "反馈提交成功");
        assertTrue(feedback.isFinishing());

        OrderInfo order = new OrderInfo();
        order.setId("order-complained");
        ComplaintForwardersActivity complaint = Robolectric.buildActivity(ComplaintForwardersActivity.class,
                new Intent().putExtra("orderInfo", order)).setup().get();
        click(complaint, R.id.rl_complaint_other);
        clickFor(complaint, R.id.btn_complaint, "请填写投诉内容");
        type(complaint, R.id.et_complaint_content, "运费未结");
        clickFor(complaint, R.id.btn_complaint, "投诉理由不能少于10个字");
        type(complaint, R.id.et_complaint_content, "货到了一个月运费还没有结清,电话也不接");
        click(complaint, R.id.btn_complaint);
        confirmDialog();
        waitForToast("已投诉");
        assertTrue(complaint.isFinishing());
    }

    @Test
    public void shareSendsTheAppLinkToThePickedPlatform() throws Exception {
        signedIn("2");
        click(mineTab().get(), R.id.rl_mine_share);
        ShareActivity share = openStarted(ShareActivity.class).get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(share, R.id.tv_base_right);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_share_wechat).performClick();
        waitForToast("已分享");
        List<ShareSDK.Shared> shared = ShareSDK.getShared();
        ShareSDK.Shared last = shared.get(shared.size() - 1);
        assertEquals(Wechat.NAME, last.platform);
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.rallevik.maritimelogistics", last.params.get("url"));
        assertEquals("货代好运柜,车主运好柜", last.params.get("text"));
    }

    @Test
    public void securityPayConfirmWaitsForAnAmount() throws Exception {
        signedIn("1");
        click(mineTab().get(), R.id.rl_mine_db_pay);
        SecurityPayActivity pay = openStarted(SecurityPayActivity.class).get();
        assertEquals("担保支付", pay.tv_base_center_title.getText().toString());
        assertEquals("担保列表", pay.tv_base_right.getText().toString());
        type(pay, R.id.et_security_money, "500");
        assertTrue(pay.findViewById(R.id.btn_security_confirm).isEnabled());
        type(pay, R.id.et_security_money, "");
        assertFalse(pay.findViewById(R.id.btn_security_confirm).isEnabled());
    }
}
