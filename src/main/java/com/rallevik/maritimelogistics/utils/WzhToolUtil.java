package com.rallevik.maritimelogistics.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用工具:字符串、金额、时间、校验、系统跳转
 */
public class WzhToolUtil {

    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");
    private static final Pattern ID_PATTERN = Pattern.compile("^\\d{17}[\\dXx]$");
    /** 金额:非负数,最多两位小数 */
    private static final Pattern PRICE_PATTERN = Pattern.compile("^\\d+(\\.\\d{0,2})?$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** null或空串返回"" */
    public static String changeStringNull(String str) {
        return changeStringNull(str, "");
    }

    /** null或空串返回defaultStr */
    public static String changeStringNull(String str, String defaultStr) {
        return TextUtils.isEmpty(str) ? defaultStr : str;
    }

    /** 保留两位小数(四舍五入),如 12.5 -> "12.50";NaN和无穷原样输出 */
    public static String get2Point(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return String.valueOf(value);
        }
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** "yyyy-MM-dd HH:mm:ss" 截取为 "yyyy-MM-dd" */
    public static String subYearMonthDay(String time) {
        if (time == null) {
            return "";
        }
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /** 当前时间戳(秒) */
    public static long getCurrentTimeStampSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /** 逗号分隔的字符串拆成列表,空的项去掉 */
    public static List<String> getCommaSplit(String str) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return list;
        }
        for (String item : str.split(",")) {
            if (!TextUtils.isEmpty(item.trim())) {
                list.add(item.trim());
            }
        }
        return list;
    }

    /** 手机号:1开头的11位数字 */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    /** 18位身份证号:格式、出生日期和末位校验码 */
    public static boolean isId(String id) {
        if (id == null || !ID_PATTERN.matcher(id).matches()) {
            return false;
        }
        String birthday = id.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            if (date == null || date.after(new Date()) || Integer.parseInt(birthday.substring(0, 4)) < 1900) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    /**
     * 金额输入框:只能输入最多两位小数的非负数,开头输入"."时补成"0."
     * 用InputFilter在文字改变前拦截,这样文字监听里解析float不会遇到"."之类的文字
     */
    public static void setPriceTwoPoint(EditText editText) {
        InputFilter priceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String input = source.subSequence(start, end).toString();
                String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
                if (result.isEmpty() || PRICE_PATTERN.matcher(result).matches()) {
                    return null;
                }
                if (result.startsWith(".") && dstart == 0 && PRICE_PATTERN.matcher("0" + result).matches()) {
                    return "0" + input;
                }
                return dest.subSequence(dstart, dend);
            }
        };
        InputFilter[] oldFilters = editText.getFilters();
        InputFilter[] newFilters = new InputFilter[oldFilters.length + 1];
        System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.length);
        newFilters[oldFilters.length] = priceFilter;
        editText.setFilters(newFilters);
    }

    /** 拨打电话(调用前需已获得CALL_PHONE权限) */
    public static void callPhone(String phone, Context context) {
        if (TextUtils.isEmpty(phone)) {
            WzhUIUtil.showSafeToast("电话号码为空");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.trim()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            WzhUIUtil.showSafeToast("无法拨打电话");
        }
    }

    /** 打开本应用的系统详情设置页(开权限) */
    public static void goToAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 本应用的versionCode,取不到时为0 */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** 应用图标的资源id */
    public static int getAppIcon(Context context) {
        return context.getApplicationInfo().icon;
    }

    /** 读出输入流的全部文字(UTF-8)并关闭流 */
    public static String getStringWithFile(InputStream is) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            is.close();
        }
    }

    /** 商品详情的html片段包成完整页面,图片按屏幕宽度缩放 */
    public static String getWebContent(String bodyHtml) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>body{margin:8px;word-wrap:break-word;}img{max-width:100%;height:auto;}</style>"
                + "</head><body>" + changeStringNull(bodyHtml) + "</body></html>";
    }

    /**
     * 第一次运行时把assets里的文件复制到 /data/data/包名/files/ 下,已存在则不再复制
     */
    public static void copyFileAssets2Data(Context context, String fileName) {
        File target = new File(context.getFilesDir(), fileName);
        if (target.exists() && target.length() > 0) {
            return;
        }
        File temp = new File(context.getFilesDir(), fileName + ".tmp");
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getAssets().open(fileName);
            os = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.close();
            os = null;
            if (!temp.renameTo(target)) {
                temp.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            temp.delete();
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
