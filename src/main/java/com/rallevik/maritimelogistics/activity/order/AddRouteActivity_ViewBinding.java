package com.rallevik.maritimelogistics.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.rallevik.maritimelogistics.R;

public class AddRouteActivity_ViewBinding implements Unbinder {
  private AddRouteActivity target;

  private View view2131296430;

  private View view2131296434;

  @UiThread
  public AddRouteActivity_ViewBinding(AddRouteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRouteActivity_ViewBinding(final AddRouteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_ar_address, "field 'rl_ar_address' and method 'onClick'");
    target.rl_ar_address = Utils.castView(view, R.id.rl_ar_address, "field 'rl_ar_address'", RelativeLayout.class);
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_ar_address = Utils.findRequiredViewAsType(source, R.id.tv_ar_address, "field 'tv_ar_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ar_add, "field 'btn_ar_add' and method 'onClick'");
    target.btn_ar_add = Utils.castView(view, R.id.btn_ar_add, "field 'btn_ar_add'", Button.class);
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_fd_bz = Utils.findRequiredViewAsType(source, R.id.tv_fd_bz, "field 'tv_fd_bz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRouteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_ar_address = null;
    target.tv_ar_address = null;
    target.btn_ar_add = null;
    target.tv_fd_bz = null;

    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
  }
}
