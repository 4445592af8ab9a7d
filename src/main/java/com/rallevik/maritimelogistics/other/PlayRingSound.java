package com.rallevik.maritimelogistics.other;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 播放提示音
 * 把声音流复制到缓存目录的文件里再用MediaPlayer播放;播放失败时不提示,不影响调用方
 */
public class PlayRingSound {
    private final Context mContext;
    private final InputStream mInputStream;
    private final String mFileName;

    public PlayRingSound(Context context, InputStream inputStream, String fileName) {
        mContext = context;
        mInputStream = inputStream;
        mFileName = fileName;
    }

    public void play() {
        File soundFile = new File(mContext.getCacheDir(), mFileName);
        MediaPlayer mediaPlayer = null;
        try {
            copyToFile(soundFile);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.release();
                    return true;
                }
            });
            mediaPlayer.setDataSource(soundFile.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            // 声音播放失败不影响登录
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
    }

    private void copyToFile(File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = mInputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            out.close();
            mInputStream.close();
        }
    }
}
