package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Stand-in for the multi-image-selector builder: opens MultiImageSelectorActivity, which lets the
 * user pick images with the system picker and returns the paths under EXTRA_RESULT.
 */
public class MultiImageSelector {

    private int mCount = 9;
    private boolean mMulti = true;
    private ArrayList<String> mOrigin;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /** Accepted for the callers; the system picker offers the camera itself where it can. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public MultiImageSelector count(int count) {
        mCount = count;
        return this;
    }

    public MultiImageSelector multi() {
        mMulti = true;
        return this;
    }

    /** The paths already selected; they head the result list. */
    public MultiImageSelector origin(ArrayList<String> images) {
        mOrigin = images;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, mCount);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MULTI, mMulti);
        if (mOrigin != null) {
            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, mOrigin);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
