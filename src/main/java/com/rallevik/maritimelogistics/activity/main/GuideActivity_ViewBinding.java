package com.rallevik.maritimelogistics.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.view.WzhViewPager;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.vp_guide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vp_guide'", WzhViewPager.class);
    target.ll_guide_dot = Utils.findRequiredViewAsType(source, R.id.ll_guide_dot, "field 'll_guide_dot'", LinearLayout.class);
    target.iv_guide_move_dot = Utils.findRequiredViewAsType(source, R.id.iv_guide_move_dot, "field 'iv_guide_move_dot'", ImageView.class);
    target.btn_guide_start = Utils.findRequiredViewAsType(source, R.id.btn_guide_start, "field 'btn_guide_start'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_guide = null;
    target.ll_guide_dot = null;
    target.iv_guide_move_dot = null;
    target.btn_guide_start = null;
  }
}
