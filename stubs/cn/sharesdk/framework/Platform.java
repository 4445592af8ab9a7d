package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform. There is no social network here: share() records the params
 * with ShareSDK (see ShareSDK.getShared()) and reports them to the listener as completed;
 * showUser() has no account to read and reports an error.
 */
public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String mName;
    private PlatformActionListener mListener;

    protected Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void share(ShareParams params) {
        ShareSDK.record(this, params);
        if (mListener != null) {
            mListener.onComplete(this, ACTION_SHARE, params.toMap());
        }
    }

    public void showUser(String account) {
        if (mListener != null) {
            mListener.onError(this, ACTION_USER_INFOR, new IllegalStateException(mName + " login is not available"));
        }
    }

    public void removeAccount(boolean removeCookie) {
        // No account is ever authorized here, so there is nothing to remove.
    }

    /** What to share; the values are kept by key and can be read back with toMap(). */
    public static class ShareParams {

        private final HashMap<String, Object> mValues = new HashMap<String, Object>();

        public void setShareType(int shareType) {
            mValues.put("shareType", shareType);
        }

        public void setTitle(String title) {
            mValues.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            mValues.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            mValues.put("text", text);
        }

        public void setImagePath(String imagePath) {
            mValues.put("imagePath", imagePath);
        }

        public void setImageUrl(String imageUrl) {
            mValues.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            mValues.put("url", url);
        }

        public void setSite(String site) {
            mValues.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            mValues.put("siteUrl", siteUrl);
        }

        /** A copy of the values set, keyed by the setter's name without "set" (e.g. "title"). */
        public HashMap<String, Object> toMap() {
            return new HashMap<String, Object>(mValues);
        }
    }
}
