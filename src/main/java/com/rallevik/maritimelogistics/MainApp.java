/*
 * Holds process-wide state for the app. On creation it starts the map SDK and the IM SDK, replaces
 * the IM's default extension module with RongExtensionModule, registers push only in the main
 * process, and records the main-thread Handler and thread id. The logged-in user lives in the
 * static sUserModel and sUserStatus. They are restored from the shared-preference key "userInfo"
 * at startup and written back by saveUserModel. removeUserMsg reverses a login: it opens the login
 * screen, finishes tracked activities, drops the push alias, clears stored user and IM token data
 * and the friend table, then stops the driver location service.
 */
package com.rallevik.maritimelogistics;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.rallevik.maritimelogistics.activity.user.LoginActivity;
import com.rallevik.maritimelogistics.db.friend.FriendDao;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.other.rong.RongExtensionModule;
import com.rallevik.maritimelogistics.services.UploadDriverLocationService;
import com.rallevik.maritimelogistics.utils.AppManager;
import com.rallevik.maritimelogistics.utils.InstallationUtil;
import com.rallevik.maritimelogistics.utils.WzhGson;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.baidu.mapapi.SDKInitializer;
import com.mob.MobApplication;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

import java.util.List;

public class MainApp extends MobApplication{
    private static MainApp mContext;
    private static Handler mMainThreadHandler;
    private static long mMainThreadId;
    public static UserModel sUserModel;
    /**
     * Forwarders is the status used until a stored or saved user replaces it.
     */
    public static UserStatus sUserStatus = UserStatus.Forwarders;
    private static String sMiToken;
    @Override
    public void onCreate() {
        super.onCreate();
        // The context is set first, so getMainContext and getToken return this instance for
        // anything called in the remaining steps.
        mContext = this;
        SDKInitializer.initialize(this);
        RongIM.init(this);//初始化
        // This runs after RongIM.init, so the module list it searches is the one present once the
        // IM SDK has been initialised.
        setMyExtensionModule();
        //初始化推送
        if (shouldInit()) {
            MiPushClient.registerPush(this, "MIPUSH_APP_ID", "MIPUSH_APP_KEY");
        }
        // A Handler built with no Looper argument binds to the calling thread's looper, and
        // onCreate runs on the main thread, so posts to this handler run there.
        mMainThreadHandler = new Handler();
        // The main thread's id is kept so callers can compare it with the current thread id.
        mMainThreadId = android.os.Process.myTid();
        initUserModel();//获取用户信息
    }

    /**
     * 获取用户的信息
     */
    private void initUserModel() {
        //SharePreference里保存用户信息
        String json = WzhSpUtil.getSp().getString("userInfo", "");
        // A missing or empty preference leaves sUserModel null and sUserStatus at its default.
        if (!TextUtils.isEmpty(json)) {
            sUserModel = WzhGson.fromJson(json, UserModel.class);
            // If parsing yields null, the status falls back to Forwarders rather than calling
            // getUserStatus on null.
            sUserStatus = sUserModel == null ? UserStatus.Forwarders : sUserModel.getUserStatus();
        }
    }

    public static void saveUserModel(UserModel userModel) {
        // A null argument is ignored, so neither the in-memory user nor the stored preference
        // changes.
        if (userModel != null) {
            sUserModel = userModel;
            sUserStatus = userModel.getUserStatus();
            String json = WzhGson.toJson(userModel);
            // The same "userInfo" key that initUserModel reads is used here, so the saved user is
            // restored on the next launch.
            WzhSpUtil.putSp("userInfo", json);
        }
    }

    public static MainApp getMainContext() {
        return mContext;
    }

    public static Handler getMainHandler() {
        return mMainThreadHandler;
    }

    public static long getMainThreadId() {
        return mMainThreadId;
    }
    public static String getUserId_2() {
        // Returns an empty string instead of null when no user is held, for example after
        // removeUserMsg.
        return sUserModel == null ? "" : sUserModel.getId();
    }
    /**
     * 获取存储在内存的Token
     * 如果为空,返回id标识
     */
    public static String getToken() {
        // Falls back to the installation id while no push token has been set through setMiToken.
        return TextUtils.isEmpty(sMiToken) ? InstallationUtil.id(mContext) : sMiToken;
    }
    public static void setMiToken(String miToken) {
        sMiToken = miToken;
    }

    //判断当前是否为主进程,只在主进程注册推送服务
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // A process is treated as the main process only when both its pid matches this one and
            // its name equals the package name.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        // No matching entry, for example in a secondary ":xxx" process, means push is not
        // registered.
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so classes in secondary dex files are loadable
        // by the time the SDKs initialise.
        MultiDex.install(this);//防止突破分包限制
    }
    //先unregister DefaultExtensionModule,再register自己的Module
    public void setMyExtensionModule() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                // Only the first DefaultExtensionModule found is taken.
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            // The custom module is registered only when a default one was removed; with a null
            // list or no default module, nothing changes.
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new RongExtensionModule());
            }
        }
    }


    /**
     * Logs the user out, passing isOffLine to LoginActivity under the extra key "offLine".
     */
    public static void removeUserMsg(boolean isOffLine) {
        //跳转登录
        WzhUIUtil.startActivity(LoginActivity.class,new String[]{"offLine"},new Object[]{isOffLine},null,null);
        //关闭所用Activity
        AppManager.getInstance().finishActivities();
        //推送删除别名
        MiPushClient.unsetAlias(WzhUIUtil.getMainContext(), getUserId_2(), null);
        //清空用户存储信息
        sUserModel = null;
        sUserStatus=null;
        WzhSpUtil.removeSp("userInfo");
        // The IM token is removed along with the user info, so the next login has to obtain a
        // fresh one.
        WzhSpUtil.removeSp("rongToken");
        new FriendDao().deleteFriend();
        //停止司机位置服务
        stopLocationService();
    }

    public static void stopLocationService() {
        // The service is matched by its fully qualified class name string, which must be kept in
        // step if the class moves.
        boolean running= WzhUIUtil.currentServiceRunning(getMainContext(),"com.rallevik.maritimelogistics.services.UploadDriverLocationService");
        if (running) {
            Intent intent=new Intent(getMainContext(), UploadDriverLocationService.class);
            getMainContext().stopService(intent);
        }
    }

}
