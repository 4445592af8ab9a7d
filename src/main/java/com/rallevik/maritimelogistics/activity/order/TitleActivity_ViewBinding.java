/*
 * Looks up the eight TitleActivity views by ID in the given root view and assigns them to the
 * activity's fields. The single-argument constructor uses the activity window's decor view as that
 * root. unbind nulls the same fields.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class TitleActivity_ViewBinding implements Unbinder {
  private TitleActivity target;

  @UiThread
  public TitleActivity_ViewBinding(TitleActivity target) {
    // Delegates to the two-argument constructor, using the whole window content as the search
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TitleActivity_ViewBinding(TitleActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails with an exception when the ID is not present or
    // the view has a different type. The quoted field name is used in that message.
    target.tv_title_gh1 = Utils.findRequiredViewAsType(source, R.id.tv_title_gh1, "field 'tv_title_gh1'", TextView.class);
    target.et_title_fh1 = Utils.findRequiredViewAsType(source, R.id.et_title_fh1, "field 'et_title_fh1'", EditText.class);
    target.ll_title_gh1 = Utils.findRequiredViewAsType(source, R.id.ll_title_gh1, "field 'll_title_gh1'", LinearLayout.class);
    target.tv_title_gh2 = Utils.findRequiredViewAsType(source, R.id.tv_title_gh2, "field 'tv_title_gh2'", TextView.class);
    target.et_title_fh2 = Utils.findRequiredViewAsType(source, R.id.et_title_fh2, "field 'et_title_fh2'", EditText.class);
    target.ll_title_gh2 = Utils.findRequiredViewAsType(source, R.id.ll_title_gh2, "field 'll_title_gh2'", LinearLayout.class);
    target.tv_title_img_num = Utils.findRequiredViewAsType(source, R.id.tv_title_img_num, "field 'tv_title_img_num'", TextView.class);
    target.gv_title_img = Utils.findRequiredViewAsType(source, R.id.gv_title_img, "field 'gv_title_img'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_gh1 = null;
    target.et_title_fh1 = null;
    target.ll_title_gh1 = null;
    target.tv_title_gh2 = null;
    target.et_title_fh2 = null;
    target.ll_title_gh2 = null;
    target.tv_title_img_num = null;
    target.gv_title_img = null;
  }
}
