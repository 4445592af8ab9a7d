/*
 * Butter Knife view binding for BigImgActivity. The constructor looks up the pager and progress
 * bar by id in the given root, or in the window's decor view, and assigns them to the activity's
 * fields, failing if either view is absent or of the wrong type. unbind clears those fields and
 * throws if called a second time.
 */
package com.rallevik.maritimelogistics.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.view.BigImgViewpager;

public class BigImgActivity_ViewBinding implements Unbinder {
  private BigImgActivity target;

  @UiThread
  public BigImgActivity_ViewBinding(BigImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigImgActivity_ViewBinding(BigImgActivity target, View source) {
    this.target = target;

    target.vpBiImg = Utils.findRequiredViewAsType(source, R.id.vp_bi_img, "field 'vpBiImg'", BigImgViewpager.class);
    target.pbBiImg = Utils.findRequiredViewAsType(source, R.id.pb_bi_img, "field 'pbBiImg'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImgActivity target = this.target;
    // Clearing target first makes a repeated unbind hit this exception instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpBiImg = null;
    target.pbBiImg = null;
  }
}
