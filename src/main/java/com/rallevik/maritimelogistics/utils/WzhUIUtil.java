/*
 * Static UI helpers shared across the app, covering toasts, activity launches, dialogs, drop-down
 * popups, image loading, date pickers and screen metrics. Most helpers reach global state through
 * MainApp (main context, main handler, main thread id) and through
 * WzhBaseActivity.getBaseActivity(), which is used as the launch or inflation host when it is
 * non-null and otherwise replaced by the application context. Toasts are funnelled to the main
 * thread through runOnMainThread-style checks and one shared Toast instance. The dialog builders
 * inflate a layout into a Dialog styled DialogBlackBgStyle, wire buttons so that each click
 * dismisses first and then notifies an optional listener, and some resize the window after it is
 * shown.
 */
package com.rallevik.maritimelogistics.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.order.SelectAddressActivity;
import com.rallevik.maritimelogistics.adpater.TextSelectAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.interfaces.ISelectConditionListener;
import com.rallevik.maritimelogistics.interfaces.ISelectIosDialogListener;
import com.rallevik.maritimelogistics.interfaces.OnBottomTypeDialogClickListener;
import com.rallevik.maritimelogistics.interfaces.OnDialogNegativeAndPositiveListener;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 类描述:UI工具类
 */
public class WzhUIUtil {
    public final static String FILE_PATH = "sdcard/WZH/";
    /**
     * One Toast reused for every message, so a new text replaces the one on screen instead of
     * queueing behind it; only touched from the main thread via showT.
     */
    private static Toast sToast;
    /**
     * Shared formatter used by getDateToString; formats in the device's default time zone.
     */
    private static SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /* 返回主线程的id */
    private static long getRunMainThreadId() {
        return MainApp.getMainThreadId();
    }

    /* 获取全局的context */
    public static Context getMainContext() {
        return MainApp.getMainContext();
    }

    /* 判断是否运行在主线程 */
    private static boolean isRunOnMainThread() {
        // Compares the calling thread's id from android.os.Process with the id MainApp recorded
        // for the main thread; equal means code can touch views directly.
        return android.os.Process.myTid() == getRunMainThreadId();
    }

    /** 得到主线程中的handler */
    public static Handler getMainHanlder() {
        return MainApp.getMainHandler();
    }

    /* 填充布局 */
    public static View getLayout(int layoutRes) {
        // Inflating with the current activity applies that activity's theme; the application
        // context is the fallback when no base activity is registered. The null root means XML
        // layout params of the root are applied only once the view is added to a parent.
        WzhBaseActivity baseActivity = WzhBaseActivity.getBaseActivity();
        return baseActivity != null ? View.inflate(baseActivity, layoutRes, null) : View.inflate(getMainContext(), layoutRes, null);
    }

    /* 填充布局 */
    public static View getLayout(Context context, int layoutRes) {
        return View.inflate(context, layoutRes, null);
    }

    /* activity跳转 */
    public static void startActivity(Intent intent) {
        // An Activity can start another normally; the application context cannot start an activity
        // without FLAG_ACTIVITY_NEW_TASK, so the flag is added only on that fallback path.
        WzhBaseActivity activity = WzhBaseActivity.getBaseActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getMainContext().startActivity(intent);
        }
    }

    /* activity跳转 */
    public static void startActivity(Class cls) {
        // Same host choice as startActivity(Intent); the intent's component is set against the app
        // context, which is enough to resolve the target class.
        WzhBaseActivity activity = WzhBaseActivity.getBaseActivity();
        Intent intent = new Intent();
        intent.setClass(MainApp.getMainContext(), cls);
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getMainContext().startActivity(intent);
        }
    }

    /** 发送消息，在主线程 */
    public static boolean postMainThread(Runnable runnable) {
        return getMainHanlder().post(runnable);
    }

    /** 发送延迟消息，在主线程 */
    public static boolean postMainThreadDelayed(Runnable runnable, long time) {
        return getMainHanlder().postDelayed(runnable, time);
    }

    /** 可以在主线程和子线程中调用的吐丝 */
    public static void showSafeToast(final String str) {
        // Toast.show must run on the main thread; off it, the call is posted to the main handler,
        // so the toast appears later and in post order.
        if (isRunOnMainThread()) {
            showT(str);
        } else {
            postMainThread(new Runnable() {
                @Override
                public void run() {
                    showT(str);
                }
            });
        }
    }

    /** 吐丝提示，在主线程中运行 */
    private static void showT(String str) {
        // First call creates the shared toast with the app context; later calls only change its
        // text, so rapid calls update one toast.
        if (sToast == null) {
            sToast = Toast.makeText(getMainContext(), str, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(str);
        }
        sToast.show();
    }

    /** 在主线程中运行 */
    public static void runOnMainThread(Runnable runnable) {
        // Runs synchronously when already on the main thread, so callers on the main thread see
        // the effect before this returns; otherwise it is queued and runs later.
        if (isRunOnMainThread()) {
            runnable.run();
        } else {
            postMainThread(runnable);
        }
    }

    /** 获取资源Resource */
    public static Resources getResources() {
        return getMainContext().getResources();
    }

    /** 为tv左侧，设置一张图片 */
    public static void setLeftImg(TextView tv_left, int imgIds) {
        // Compound drawables need explicit bounds to be drawn; the minimum width and height give
        // the drawable's natural size.
        Drawable leftDraw = getResources().getDrawable(imgIds);
        leftDraw.setBounds(0, 0, leftDraw.getMinimumWidth(), leftDraw.getMinimumHeight());
        tv_left.setCompoundDrawables(leftDraw, null, null, null);
    }

    /** 为tv顶部，设置一张图片 */
    public static void setTopImg(TextView tv_left, int imgIds) {
        Drawable topDraw = getResources().getDrawable(imgIds);
        topDraw.setBounds(0, 0, topDraw.getMinimumWidth(), topDraw.getMinimumHeight());
        tv_left.setCompoundDrawables(null, topDraw, null, null);
    }

    /** 为按钮顶部，设置一张图片 */
    public static void setTopImg(CompoundButton tv_left, int imgIds) {
        Drawable topDraw = getResources().getDrawable(imgIds);
        topDraw.setBounds(0, 0, topDraw.getMinimumWidth(), topDraw.getMinimumHeight());
        tv_left.setCompoundDrawables(null, topDraw, null, null);
    }

    /** 清除tv的所有图片 */
    public static void cleanLeftImg(TextView tv_left) {
        // Clears all four compound drawables, not only the left one.
        tv_left.setCompoundDrawables(null, null, null, null);
    }

    /** ------------------------------------下面是生成dialog的代码块---------------------------------------- */
    /**  显示dialog  此alertDialog弹框，只能传入布局文件的ID */
    public static void showDialogView(Activity activity, int layoutContentRes, IDialogClickListener iDialogClickListener) {
        // Inflates the resource with getLayout(int), so the content uses the current base
        // activity's theme rather than the passed activity.
        showDialogView(activity, getLayout(layoutContentRes), iDialogClickListener);
    }

    /**  显示dialog  此alertDialog弹框，只能传入布局文件 */
    public static void showDialogView(Activity activity, View contentView, IDialogClickListener iDialogClickListener) {
        // Builds a dialog whose frame comes from dialog_show; the caller's view is added into
        // ll_dialog_content, and the frame's two text buttons close it. The content view must not
        // already have a parent, or addView throws.
        final Dialog alertDialog = new Dialog(activity, R.style.DialogBlackBgStyle);
        View view = getLayout(activity, R.layout.dialog_show);
        // Outside taps do not close it, so the frame's buttons (or the back key) are the ways out.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setContentView(view);
        alertDialog.show();
        LinearLayout ll_dialog_content = (LinearLayout) view.findViewById(R.id.ll_dialog_content);
        TextView tv_dialog_false = (TextView) view.findViewById(R.id.tv_dialog_false);
        TextView tv_dialog_yes = (TextView) view.findViewById(R.id.tv_dialog_yes);
        ll_dialog_content.addView(contentView);
        tv_dialog_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses before notifying, so a listener that opens another dialog
                // does not stack on top of this one.
                alertDialog.dismiss();
                if (iDialogClickListener != null) {
                    iDialogClickListener.setCancelClick();
                }
            }
        });
        tv_dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (iDialogClickListener != null) {
                    iDialogClickListener.setOkClick();
                }
            }
        });
    }

    /** ------------------------------------下面是生成弹出框的代码块---------------------------------------- */
    /**
     * 检查数据，然后让页面根据检查的结果来刷新界面
     */
    public static WzhLoadPagerView.LoadTaskResult checkData(Object o) {
        // Maps a load result to a page state: null gives ERROR, a List with size 0 gives EMPTY, a
        // non-empty List gives SUCCESS, and any other non-null object gives SUCCESS without
        // looking inside it.
        WzhLoadPagerView.LoadTaskResult resultState = WzhLoadPagerView.LoadTaskResult.ERROR;
        if (o == null) {
            resultState = WzhLoadPagerView.LoadTaskResult.ERROR;
        } else {
            if (o instanceof List) {
                List list = (List) o;
                if (list.size() == 0) {
                    resultState = WzhLoadPagerView.LoadTaskResult.EMPTY;
                } else {
                    resultState = WzhLoadPagerView.LoadTaskResult.SUCCESS;
                }
            } else {
                resultState = WzhLoadPagerView.LoadTaskResult.SUCCESS;
            }
        }
        return resultState;
    }
    /**
     显示pop在view之下
     */

    public static PopupWindow showAsDropDownPop(View parent, View contentView) {
        // Popup sized to its content and anchored below the parent view; returned so the caller
        // can dismiss it.
        PopupWindow pw = new PopupWindow();
        pw.setContentView(contentView);
        pw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets taps outside the popup
        // dismiss it, and focusable lets the back key close it and gives the popup input focus.
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.showAsDropDown(parent);
        return pw;
    }
    /**
     * Same as showAsDropDownPop but the popup spans the full window width.
     */
    public static PopupWindow showAsDropDownPopMP(View parent, View contentView) {
        PopupWindow pw = new PopupWindow();
        pw.setContentView(contentView);
        pw.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pw.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.showAsDropDown(parent);
        return pw;
    }
    /**
     显示指定宽度的pop在view之下
     */
    public static PopupWindow showAsDropDownPop(View parent, int width, View contentView) {
        // Width is in pixels or one of the LayoutParams constants; height still follows the
        // content.
        PopupWindow pw = new PopupWindow();
        pw.setContentView(contentView);
        pw.setWidth(width);
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.showAsDropDown(parent);
        return pw;
    }

    /**
     * 设置加载页面的属性
     */
    public static void setLoadPageParamter(WzhLoadPagerView loadingPage) {
        // Makes the loading page fill its FrameLayout parent in both directions.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        loadingPage.setLayoutParams(lp);
    }

    /**
     * 设置SwipeRefreshLayout颜色
     */
    public static void setSwipeRefreshLayoutColor(SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout != null) {
            // The spinner cycles through these three colours in this order; a null layout is
            // ignored.
            swipeRefreshLayout.setColorSchemeResources(R.color.app_blue, R.color.red, R.color.orange);
        }
    }

    //设置屏幕背景透明效果
    public static void setBackground(Activity activity, float alpha) {
        // Alpha 1.0 is fully opaque and lower values make the whole activity window translucent;
        // the value stays until set again.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /** 设置箭头旋转180度 */
    public static void setJtRotateBegin(ImageView imageView) {
        // Pivot at the view's centre (0.5, 0.5 relative to itself) so the arrow turns in place
        // over 200 ms.
        RotateAnimation translateAnimation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // Keeps the final 180 degree pose after the animation ends; setJtRotateEnd animates back
        // from 180 to 0.
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(200);
        imageView.startAnimation(translateAnimation);
    }

    /** 设置箭头旋转0度 */
    public static void setJtRotateEnd(ImageView imageView) {
        RotateAnimation translateAnimation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(200);
        imageView.startAnimation(translateAnimation);
    }

    /**
     * 根据手机分辨率从dip转成px
     */
    public static int dip2px(int dip) {
        // Rounds to nearest by adding 0.5 before truncating, e.g. dip 10 at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28 px; at density 1.5 it gives 15.5, truncated to 15.
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    //获取输入框的字符串,去除字符串的前后空格信息
    public static String etTextWithTrim(EditText editText) {
        // A null EditText yields an empty string rather than an exception.
        return editText != null ? editText.getText().toString().trim() : "";
    }

    /** 将控件的内容转换成字符串 */
    public static String tvTextToString(TextView textView) {
        return textView != null ? textView.getText().toString() : "";
    }

    //弹出ios的两个选择的选择框
    public static void showIosSelectDialog(final Activity context, String firstSelectName, String secondSelectName, final ISelectIosDialogListener iSelectIosDialogListener) {
        // Bottom sheet with two choice buttons and a cancel button, inflated from
        // dialog_ios_select; empty labels keep the texts from the layout.
        final Dialog dialog = new Dialog(context, R.style.DialogBlackBgStyle);
        View view = View.inflate(context, R.layout.dialog_ios_select, null);
        dialog.setContentView(view);
        dialog.show();
        Button btn_dialog_first_select = (Button) view.findViewById(R.id.btn_dialog_first_select);
        Button btn_dialog_second_select = (Button) view.findViewById(R.id.btn_dialog_second_select);
        Button btn_dialog_cancel = (Button) view.findViewById(R.id.btn_dialog_cancel);

        Window window = dialog.getWindow();
        // 设置显示位置和动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.pop_translate_up);
        // 设置宽度
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        // Width is the screen width minus 10 dp, e.g. a 1080 px screen at density 3 gives 1080 -
        // 30 = 1050 px.
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int margin = dip2px(10);
        attributes.width = screenWidth - margin;
        // Attributes are applied after show(), which is when the window has its final size to
        // override.
        window.setAttributes(attributes);
        if (!TextUtils.isEmpty(firstSelectName)) {
            btn_dialog_first_select.setText(firstSelectName);
        }
        if (!TextUtils.isEmpty(secondSelectName)) {
            btn_dialog_second_select.setText(secondSelectName);
        }
        btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and does not notify the listener.
                dialog.dismiss();
            }
        });
        btn_dialog_first_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (iSelectIosDialogListener != null) {
                    iSelectIosDialogListener.onFirstSelect();
                }
            }
        });
        btn_dialog_second_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (iSelectIosDialogListener != null) {
                    iSelectIosDialogListener.onSecondSelect();
                }
            }
        });
    }

    /** 打开相机 或者 相册 */
    public static void showSelectPhotoDialog(final Activity activity, final Fragment fragment) {
        // Uses the fragment's activity as the dialog host when no activity is given; both
        // arguments are still passed through to WzhImgUtil.
        showIosSelectDialog(activity == null ? fragment.getActivity() : activity, "照相机", "相册", new ISelectIosDialogListener() {
            @Override
            public void onFirstSelect() {
                WzhImgUtil.openCamera(activity, fragment);
            }

            @Override
            public void onSecondSelect() {
                WzhImgUtil.openAlbum(activity, fragment);
            }
        });
    }

    //加载一个普通的图片
    public static void setGlideImg(String imgUrl, final ImageView imageView) {
        // Goes through the app context, so the request is not tied to any activity's lifecycle.
        loadImage(getMainContext(), imgUrl, imageView, R.drawable.a);
    }

    //加载一个头像图片
    public static void loadAvatarImg(String imgUrl, final ImageView imageView) {
        loadImage(getMainContext(), imgUrl, imageView, R.mipmap.dsfjwheofj);
    }

    //使用Glide加载一个图片
    public static void loadImage(Context context, String imgUrl, ImageView imageView, int errorRes) {

        if (context != null) {
            // The same resource is used as both placeholder and error image; if errorRes is 0 no
            // request is made and the ImageView keeps its current content. Exceptions from Glide
            // are printed and swallowed.
            try {
                RequestOptions options = new RequestOptions();
                options.placeholder(errorRes);
                options.error(errorRes);
                if (errorRes != 0) {
                    Glide.with(context).load(imgUrl).apply(options).into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //使用Glide加载一个图片
    public static void loadImage(Context context, File file, ImageView imageView, int errorRes) {
        if (context != null) {
            try {
                RequestOptions options = new RequestOptions();
                options.placeholder(errorRes);
                options.error(errorRes);
                // Memory and disk caches are skipped so a file rewritten at the same path is read
                // again instead of being served from cache.
                options.skipMemoryCache(true);
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
                if (errorRes != 0) {
                    Glide.with(context).load(file).apply(options).into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //显示精确到分钟的时间框
    public static void showAllTimeDialog(FragmentActivity context, OnDateSetListener onDateSetListener) {
        // Ten years taken as 3650 days: 10 * 365 * 86,400,000 ms = 315,360,000,000 ms; the long
        // literals keep the product from overflowing int.
        long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;
        // Year-to-minute picker limited to the range from now to now plus tenYears, starting at
        // now; non-cyclic wheels stop at the range ends.
        TimePickerDialog mDialogMonthDayHourMinute = new TimePickerDialog.Builder()
                .setCallBack(onDateSetListener)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId(getResources().getString(R.string.app_name))
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.app_blue))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.deep_gray))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.app_blue))
                .setWheelItemTextSize(12)
                .build();
        // The tag names the dialog fragment inside the activity's support FragmentManager.
        mDialogMonthDayHourMinute.show(context.getSupportFragmentManager(), "all");
    }

    //显示精确到日的时间框
    public static void showYearMonthDayDialog(FragmentActivity context, OnDateSetListener onDateSetListener) {
        long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;
        // Date-only picker over the same now-to-ten-years range, with cyclic wheels that wrap
        // around.
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(onDateSetListener)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId(getResources().getString(R.string.app_name))
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(true)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.app_blue))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.deep_gray))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.app_blue))
                .setWheelItemTextSize(12)
                .build();
        mDialogYearMonthDay.show(context.getSupportFragmentManager(), "year_month_day");
    }

    //显示精确到日的时间框
    public static void showYearMonthDayLastDialog(FragmentActivity context, OnDateSetListener onDateSetListener) {
        long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;
        // Same configuration and fragment tag as showYearMonthDayDialog.
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(onDateSetListener)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId(getResources().getString(R.string.app_name))
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(true)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.app_blue))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.deep_gray))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.app_blue))
                .setWheelItemTextSize(12)
                .build();
        mDialogYearMonthDay.show(context.getSupportFragmentManager(), "year_month_day");
    }

    //把一个long类型的时间转换成字符串
    public static String getDateToString(long time) {
        // Epoch milliseconds to "yyyy-MM-dd HH:mm:ss" through the shared formatter, e.g. 0 gives
        // 1970-01-01 00:00:00 when the default zone is UTC.
        Date d = new Date(time);
        return sf.format(d);
    }

    //从一个的界面跳转到另一个界面，结果返回a界面
    public static void startActivityForResult(Class<?> cls, Activity objActivity, Fragment objFragment, int requestCode) {
        // Each non-null host starts its own request, so a caller passes exactly one of activity or
        // fragment to launch once; the result then comes back to that host.
        Intent intent = new Intent(MainApp.getMainContext(), cls);
        if (objActivity != null) {
            objActivity.startActivityForResult(intent, requestCode);
        }
        if (objFragment != null) {
            objFragment.startActivityForResult(intent, requestCode);
        }
    }

    //用于跳转能传序列化数据的方法
    public static void startActivityWithSerializable(Context context, Class<?> cls, String serializeName, Object object) {
        Intent intent = new Intent(context, cls);
        Bundle bundle = new Bundle();
        // The object is cast to Serializable, so a value of any other type throws
        // ClassCastException here; the launch goes through startActivity(Intent), and context only
        // builds the intent.
        bundle.putSerializable(serializeName, (Serializable) object);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //关闭输入法
    public static void closeKeyboard(Activity context) {
        // Only a focused view has a window token to hide the keyboard from; with no focus nothing
        // happens.
        View view = context.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getMainContext().getSystemService(context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
        }
    }

    /**
     * Callback for showDialogView: setCancelClick for the cancel button, setOkClick for the
     * confirm button, each called after the dialog is dismissed.
     */
    public static interface IDialogClickListener {
        void setCancelClick();

        void setOkClick();
    }

    //显示手机屏幕高度
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        // Size of the default display in pixels, read from WindowManager.
        return windowManager.getDefaultDisplay().getHeight();
    }

    //显示手机屏幕宽度
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getWidth();
    }

    /** 显示下拉pop选择框 */
    public static void showSelectCondition(Activity context, final List<String> conditionList, View downPopView, final ISelectConditionListener iSelectConditionListener) {
        // Closes the keyboard first so the popup is not placed against a shrunken window; a null
        // anchor or list shows nothing.
        closeKeyboard(context);
        if (downPopView != null && conditionList != null) {
            View glView = getLayout(R.layout.pop_select_condition);
            ListView lv_pop_select_condition = (ListView) glView.findViewById(R.id.lv_pop_select_condition);
            LinearLayout ll_pop_select_condition = (LinearLayout) glView.findViewById(R.id.ll_pop_select_condition);
            // The popup's list is given the anchor's current width so it lines up under it, which
            // means the anchor must already be laid out.
            ll_pop_select_condition.setLayoutParams(new LinearLayout.LayoutParams(downPopView.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
            TextSelectAdapter textSelectAdapter = new TextSelectAdapter(lv_pop_select_condition, conditionList);
            lv_pop_select_condition.setAdapter(textSelectAdapter);
            final PopupWindow pw = showAsDropDownPop(downPopView, glView);
            lv_pop_select_condition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Closes the popup, then reports the tapped text and index; entries with empty
                    // text close the popup without notifying.
                    pw.dismiss();
                    String result = conditionList.get(position);
                    if (!TextUtils.isEmpty(result)) {
                        if (iSelectConditionListener != null) {
                            iSelectConditionListener.conditionResult(result, position);
                        }
                    }
                }
            });

        }
    }

    /** 弹出一个底部的类型选择框 **/
    public static void showBottomTypeDialog(Activity context, final List<String> textList, final OnBottomTypeDialogClickListener onBottomTypeDialogClickListener) {
        // Full-width bottom sheet listing textList, with a footer row whose cancel text view only
        // dismisses.
        final Dialog dialog = new Dialog(context, R.style.DialogBlackBgStyle);
        Window window = dialog.getWindow();
        // 设置显示位置和动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.pop_translate_up);

        View view = View.inflate(context, R.layout.pop_select_condition, null);
        ListView lv_dialog_type = (ListView) view.findViewById(R.id.lv_pop_select_condition);
        final View footView = getLayout(context, R.layout.item_foot_text);
        final TextView tv_item_ft_cancel = (TextView) footView.findViewById(R.id.tv_item_ft_cancel);
        // Footer is added before setAdapter, the order ListView required on older platform levels.
        lv_dialog_type.addFooterView(footView);
        TextSelectAdapter textAdapter = new TextSelectAdapter(lv_dialog_type, textList);
        lv_dialog_type.setAdapter(textAdapter);

        dialog.setContentView(view);
        dialog.show();

        tv_item_ft_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        lv_dialog_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes directly into textList; empty entries or a null listener close
                // the dialog without a callback.
                dialog.dismiss();
                String result = textList.get(position);
                if (!TextUtils.isEmpty(result) && onBottomTypeDialogClickListener != null) {
                    onBottomTypeDialogClickListener.onTypeItemClick(result, position);
                }
            }
        });

        // 设置宽度
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Applied after show() so the window width becomes the full display width.
        attributes.width = screenWidth;
        window.setAttributes(attributes);
    }

    /** 携带基本类型和序列化数据跳转界面 **/
    public static void startActivity(Class<?> cls, String[] objNames, Object[] objs, String[] serializableNames, Serializable[] serializables) {
        // Needs a registered base activity: the intent is built against it and launched from it,
        // with no application-context fallback.
        WzhBaseActivity wzhBaseActivity = WzhBaseActivity.getBaseActivity();
        Intent intent = new Intent(wzhBaseActivity, cls);
        intentExtras(objNames, objs, serializableNames, serializables, intent);
        wzhBaseActivity.startActivity(intent);
    }

    /** 1.传递包含序列化内容的intent数据 2.传递不包含序列化类型的数据 */
    private static void intentExtras(String[] objNames, Object[] objs, String[] serializableNames, Serializable[] serializables, Intent intent) {
        /** 1.先 进行基本类型的信息赋值 */
        if (objNames != null && objs != null) {
            // Names and values are parallel arrays matched by index and walked by the names'
            // length, so objs must be at least as long as objNames.
            for (int i = 0; i < objNames.length; i++) {
                String objName = objNames[i];
                Object obj = objs[i];
                // Empty names and null values are skipped; only Integer, String and Boolean values
                // are written, and any other type is dropped without notice.
                if (!TextUtils.isEmpty(objName) && obj != null) {
                    if (obj instanceof Integer) {
                        intent.putExtra(objName, (Integer) obj);
                    } else if (obj instanceof String) {
                        intent.putExtra(objName, (String) obj);
                    } else if (obj instanceof Boolean) {
                        intent.putExtra(objName, (Boolean) obj);
                    }
                }
            }
        }
        /** 2.再 包含了序列化的数据 */
        if (serializableNames != null && serializables != null) {
            // All serializable entries go into one Bundle merged into the intent, after the simple
            // extras, so a duplicated key ends with the serializable value.
            Bundle bundle = new Bundle();
            for (int i = 0; i < serializableNames.length; i++) {
                if (!TextUtils.isEmpty(serializableNames[i]) && serializables[i] != null) {
                    bundle.putSerializable(serializableNames[i], serializables[i]);
                }
            }
            intent.putExtras(bundle);
        }
    }

    /** 开始地址选择页 **/
    public static void goToSelectAddress(int requestAddressCode) {
        // Launches SelectAddressActivity with int extras addressType = 1 and requestAddress = the
        // given code, through the array-based startActivity.
        startActivity(SelectAddressActivity.class, new String[]{"addressType", "requestAddress"}, new Object[]{1, requestAddressCode}, null, null);
    }

    public static boolean currentServiceRunning(Context context, String className) {
        boolean isRunning = false;
        // An empty class name returns false without querying; otherwise up to 100 running services
        // are scanned for an exact, fully qualified class name match, and each name seen is
        // printed.
        if (!TextUtils.isEmpty(className)) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> runningService = manager.getRunningServices(100);
            if (runningService != null) {
                for (ActivityManager.RunningServiceInfo runningServiceInfo : runningService) {
                    String name = runningServiceInfo.service.getClassName();
                    System.out.println("name:" + name);
                    if (name.equals(className)) {
                        isRunning = true;
                        break;
                    }
                }
            }
        }
        return isRunning;
    }

    /** 显示普通的两个按钮的提示框 **/
    public static void showNormalDialog(Activity activity, String title, String message, String cancelText, String okText, final OnDialogNegativeAndPositiveListener onDialogNegativeAndPositiveListener) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        builder.setIcon(R.mipmap.android_template);
        builder.setTitle(TextUtils.isEmpty(title) ? "" : title);
        builder.setMessage(TextUtils.isEmpty(message) ? "" : message);
        // Nothing is shown when the listener is null. Empty button texts fall back to the
        // defaults, and the builder dismisses the dialog on either button before the listener
        // runs.
        if (onDialogNegativeAndPositiveListener != null) {
            builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    onDialogNegativeAndPositiveListener.onCancel();
                }
            });
            builder.setPositiveButton(TextUtils.isEmpty(okText) ? "确定" : okText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    onDialogNegativeAndPositiveListener.onOk();
                }
            });
            builder.show();
        }
    }

    /** 弹出一个dialog，用于导航 **/
    public static void showNavigationDialog(Activity activity, final LatLng startLatLng, final LatLng endLatLng) {
        // Either coordinate missing gives a toast and no dialog.
        if (endLatLng == null || startLatLng == null) {
            showSafeToast("位置坐标有误");
            return;
        }
        // The first choice calls WzhBaiduLocation.goToBaiduNavi and the second goToAmapNavi, both
        // with the same start and end points.
        showIosSelectDialog(activity, "百度地图", "高德地图", new ISelectIosDialogListener() {
            @Override
            public void onFirstSelect() {
                WzhBaiduLocation.goToBaiduNavi(activity, startLatLng, endLatLng);
            }

            @Override
            public void onSecondSelect() {
                WzhBaiduLocation.goToAmapNavi(activity, startLatLng, endLatLng);
            }
        });
    }


}
