package com.rallevik.maritimelogistics.activity.mine;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.main.MainActivity;
import com.rallevik.maritimelogistics.activity.order.SelectAddressActivity;
import com.rallevik.maritimelogistics.domain.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndAuthTest extends MineScreens {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int authIcon(android.app.Activity main) {
        return shadowOf(((ImageView) main.findViewById(R.id.iv_mine_auth_status)).getDrawable()).getCreatedFromResId();
    }

    /** Picks province, city and district (by row) in the address screens that the profile starts. */
    private static Intent pickRegion(int... rows) throws Exception {
        Intent next = started();
        for (int row : rows) {
            final SelectAddressActivity level = Robolectric.buildActivity(SelectAddressActivity.class, next).setup().get();
            waitForRows(level, row);
            row(level, row).findViewById(R.id.rl_item_port).performClick();
            next = started();
        }
        return next;
    }

    @Test
    public void profileEditShowsOnTheTab() throws Exception {
        final UserModel me = signedIn("3");
        ActivityController<MainActivity> main = mineTab();
        waitUntil(() -> me.getPhone().equals(text(main.get(), R.id.tv_mine_name)));
        assertEquals(R.mipmap.not_certified, authIcon(main.get()));

        click(main.get(), R.id.tv_hm_more);
        ActivityController<MineMsgActivity> msg = openStarted(MineMsgActivity.class);
        final UserModel edited = ReflectionHelpers.getField(msg.get(), "mUserModel");
        pickPhoto(msg.get(), R.id.rl_mine_msg_photo, () -> edited.getUserAvatarFile() != null);
        String avatar = edited.getUserAvatarFile();
        click(msg.get(), R.id.rl_mine_msg_select_city);
        msg.newIntent(pickRegion(2, 1, 2)); // 浙江省 宁波市 北仑区
        assertEquals("浙江省宁波市北仑区", text(msg.get(), R.id.tv_mine_msg_city));
        type(msg.get(), R.id.et_mine_msg_name, "  陈海运 ");
        clickFor(msg.get(), R.id.tv_base_right, "已保存");
        assertTrue(msg.get().isFinishing());

        main.pause().resume();
        waitUntil(() -> "陈海运".equals(text(main.get(), R.id.tv_mine_name)));
        assertEquals(avatar, MainApp.sUserModel.getAvatar());
        assertEquals("浙江省宁波市北仑区", MainApp.sUserModel.getUserAddress());
    }

    @Test
    public void forwarderAuthenticatesPersonThenCompanyAndGoesIntoReview() throws Exception {
        final UserModel me = signedIn("3");
        ActivityController<MainActivity> main = mineTab();
        confirmAuthDialog("还未完成资料认证?");
        AuthenticationActivity auth = openStarted(AuthenticationActivity.class).get();
        type(auth, R.id.et_auth_name, "陈海运");
        type(auth, R.id.et_auth_id, "330106198506123418");
        clickFor(auth, R.id.btn_auth_next, "身份证格式错误");
        type(auth, R.id.et_auth_id, "330106198506123419");
        clickFor(auth, R.id.btn_auth_next, "请上传图片!");
        final UserModel form = ReflectionHelpers.getField(auth, "mUserModel");
        pickPhoto(auth, R.id.iv_auth_head, () -> form.getHeadFile() != null);
        pickPhoto(auth, R.id.iv_auth_id, () -> form.getIdFile() != null);
        pickPhoto(auth, R.id.iv_auth_sc_id, () -> form.getScIdFile() != null);
        clickFor(auth, R.id.btn_auth_next, "认证信息已提交");
        waitUntil(auth::isFinishing);
        assertEquals("1", MainApp.sUserModel.getUserstatus());
        assertEquals("330106198506123419", MainApp.sUserModel.getIdentifyCode());

        main.pause().resume();
        waitUntil(() -> authIcon(main.get()) == R.mipmap.audit);
        click(main.get(), R.id.civ_mine_head);
        BigImgActivity big = openStarted(BigImgActivity.class).get();
        assertEquals("1/1", big.tv_base_center_title.getText().toString());
        assertEquals(1, ((ViewPager) big.findViewById(R.id.vp_bi_img)).getAdapter().getCount());

        sServer.store.setUserField(me.getId(), "userstatus", "2"); // the platform passed the person
        main.pause().resume();
        confirmAuthDialog("还未进行企业认证?");
        CompanyAuthActivity company = openStarted(CompanyAuthActivity.class).get();
        type(company, R.id.et_auth_name, "宁波好运货代有限公司");
        type(company, R.id.et_auth_id, "0");
        clickFor(company, R.id.btn_upload_auth, "公司规模应大于0");
        type(company, R.id.et_auth_id, "99999999999");
        clickFor(company, R.id.btn_upload_auth, "请输入正确的公司规模");
        type(company, R.id.et_auth_id, "25");
        clickFor(company, R.id.btn_upload_auth, "请上传图片");
        pickPhoto(company, R.id.iv_auth_id, () -> MainApp.sUserModel.getYyzzFile() != null);
        pickPhoto(company, R.id.iv_auth_sc_id, () -> MainApp.sUserModel.getMpzFile() != null);
        clickFor(company, R.id.btn_upload_auth, "已提交");
        waitUntil(company::isFinishing);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("3", MainApp.sUserModel.getUserstatus());
        assertEquals("宁波好运货代有限公司", MainApp.sUserModel.getCompanyName());
        assertEquals("陈海运", MainApp.sUserModel.getTrueName());
    }

    @Test
    public void driversFormNeedsItsCarAndAllFivePhotos() throws Exception {
        signedIn("4");
        mineTab();
        confirmAuthDialog("还未完成资料认证?");
        AuthenticationActivity auth = openStarted(AuthenticationActivity.class).get();
        type(auth, R.id.et_auth_id, "330106198506123419");
        type(auth, R.id.et_auth_car_zs, "3");
        assertFalse(auth.findViewById(R.id.btn_auth_next).isEnabled());
        type(auth, R.id.et_auth_car_age, "4");
        click(auth, R.id.rl_auth_tglx);
        shadowOf((ListView) shownDialog(R.id.lv_pop_select_condition).findViewById(R.id.lv_pop_select_condition)).performItemClick(1);
        assertTrue(auth.findViewById(R.id.btn_auth_next).isEnabled()); // the car type picked last
        type(auth, R.id.et_auth_car_age, "4");
        assertTrue(auth.findViewById(R.id.btn_auth_next).isEnabled());
        final UserModel form = ReflectionHelpers.getField(auth, "mUserModel");
        pickPhoto(auth, R.id.iv_auth_head, () -> form.getHeadFile() != null);
        pickPhoto(auth, R.id.iv_auth_id, () -> form.getIdFile() != null);
        pickPhoto(auth, R.id.iv_auth_sc_id, () -> form.getScIdFile() != null);
        clickFor(auth, R.id.btn_auth_next, "请上传图片!");
        pickPhoto(auth, R.id.iv_auth_jz, () -> form.getJzFile() != null);
        pickPhoto(auth, R.id.iv_auth_xsz, () -> form.getXszFile() != null);
        clickFor(auth, R.id.btn_auth_next, "认证信息已提交");
        waitUntil(auth::isFinishing);
        assertEquals("1", MainApp.sUserModel.getUserstatus());
        assertEquals("2", MainApp.sUserModel.getCarTypes());
        assertEquals(form.getXszFile(), MainApp.sUserModel.getCompanyFace());
    }

    /** Waits for the tab's authentication dialog with this title and takes it up. */
    private static void confirmAuthDialog(String title) throws Exception {
        waitUntil(() -> title.equals(alertTitle()));
        confirmDialog();
        ShadowLooper.idleMainLooper();
    }

}
