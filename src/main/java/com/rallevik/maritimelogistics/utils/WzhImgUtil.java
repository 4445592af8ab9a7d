package com.rallevik.maritimelogistics.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片工具:通过系统相机/相册取图,结果复制成临时文件供上传;保存图片
 */
public class WzhImgUtil {

    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_ALBUM = 1002;
    private static final String TEMP_PHOTO_DIR = "temp_photo";

    /** 相机拍照写入的媒体库地址,返回结果时读出 */
    private static Uri sCameraUri;

    /** 打开相机;activity为空时由fragment接收结果 */
    public static void openCamera(Activity activity, Fragment fragment) {
        Context context = activity != null ? activity : fragment.getActivity();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            sCameraUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            sCameraUri = null;
        }
        if (sCameraUri == null) {
            WzhUIUtil.showSafeToast("无法打开相机");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, sCameraUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startForResult(activity, fragment, intent, REQUEST_CAMERA);
    }

    /** 打开相册;activity为空时由fragment接收结果 */
    public static void openAlbum(Activity activity, Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startForResult(activity, fragment, intent, REQUEST_ALBUM);
    }

    private static void startForResult(Activity activity, Fragment fragment, Intent intent, int requestCode) {
        try {
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            WzhUIUtil.showSafeToast("没有可用的应用");
        }
    }

    /**
     * 在onActivityResult里调用:相机或相册成功返回时,把图片复制到临时文件返回;
     * 其它请求、取消或失败时返回null
     */
    public static File getAlbumAndCameraFile(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA) {
            Uri cameraUri = sCameraUri;
            sCameraUri = null;
            if (cameraUri == null) {
                return null;
            }
            File file = null;
            if (resultCode == Activity.RESULT_OK) {
                file = copyToTempFile(context, cameraUri);
            }
            // 临时写入的媒体库条目不留在相册里
            try {
                context.getContentResolver().delete(cameraUri, null, null);
            } catch (Exception ignored) {
            }
            return file;
        }
        if (requestCode == REQUEST_ALBUM && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            return copyToTempFile(context, data.getData());
        }
        return null;
    }

    private static File copyToTempFile(Context context, Uri uri) {
        File dir = getTempPhotoDir(context);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            if (is == null) {
                return null;
            }
            os = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return null;
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
        if (file.length() == 0) {
            file.delete();
            return null;
        }
        return file;
    }

    private static File getTempPhotoDir(Context context) {
        return new File(context.getCacheDir(), TEMP_PHOTO_DIR);
    }

    /** 删除拍照/相册产生的临时图片 */
    public static void deleteTempPhotoFile(Context context) {
        File[] files = getTempPhotoDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** 把应用图标写成png文件(分享用),返回路径;失败返回null */
    public static String getAppIconPath(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "appIcon.png");
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(os);
        }
    }

    /** 保存图片到系统相册,返回是否成功 */
    public static boolean saveBitmapToAlbum(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        try {
            String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                    "IMG_" + System.currentTimeMillis(), null);
            return url != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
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
