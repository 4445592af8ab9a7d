package com.rallevik.maritimelogistics.activity.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.baidu.mapapi.map.MapView;
import com.rallevik.maritimelogistics.R;

public class SelectLocationActivity_ViewBinding implements Unbinder {
  private SelectLocationActivity target;

  private View view2131296824;

  @UiThread
  public SelectLocationActivity_ViewBinding(SelectLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLocationActivity_ViewBinding(final SelectLocationActivity target, View source) {
    this.target = target;

    View view;
    target.mvSlMap = Utils.findRequiredViewAsType(source, R.id.mv_sl_map, "field 'mvSlMap'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_sl_location, "field 'ivSlLocation' and method 'onClick'");
    target.ivSlLocation = Utils.castView(view, R.id.iv_sl_location, "field 'ivSlLocation'", ImageView.class);
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSlLocation = Utils.findRequiredViewAsType(source, R.id.tv_sl_location, "field 'tvSlLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvSlMap = null;
    target.ivSlLocation = null;
    target.tvSlLocation = null;

    view2131296824.setOnClickListener(null);
    view2131296824 = null;
  }
}
