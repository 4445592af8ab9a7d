package com.rallevik.maritimelogistics.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.rallevik.maritimelogistics.R;

public class WithSuccessActivity_ViewBinding implements Unbinder {
  private WithSuccessActivity target;

  private View view2131296924;

  @UiThread
  public WithSuccessActivity_ViewBinding(WithSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithSuccessActivity_ViewBinding(final WithSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.iv_ws_status = Utils.findRequiredViewAsType(source, R.id.iv_ws_status, "field 'iv_ws_status'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw_success, "field 'btn_withdraw_success' and method 'onClick'");
    target.btn_withdraw_success = Utils.castView(view, R.id.btn_withdraw_success, "field 'btn_withdraw_success'", Button.class);
    view2131296924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_ws_status = null;
    target.btn_withdraw_success = null;

    view2131296924.setOnClickListener(null);
    view2131296924 = null;
  }
}
