package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

/**
 * Stand-in for the RongCloud IM SDK's IPluginModule: one button of a conversation's input bar.
 * onActivityResult gets the result of RongExtension.startActivityForPluginResult.
 */
public interface IPluginModule {
    /** The button's icon, may be null. */
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
