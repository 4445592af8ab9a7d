package com.rallevik.maritimelogistics.fragment.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.rallevik.maritimelogistics.R;

public class HomeContactFragment_ViewBinding implements Unbinder {
  private HomeContactFragment target;

  private View view2131297002;

  private View view2131297001;

  @UiThread
  public HomeContactFragment_ViewBinding(final HomeContactFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_contact_search, "field 'ivContactSearch' and method 'onClick'");
    target.ivContactSearch = Utils.castView(view, R.id.iv_contact_search, "field 'ivContactSearch'", ImageView.class);
    view2131297002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contact_add, "field 'ivContactAdd' and method 'onClick'");
    target.ivContactAdd = Utils.castView(view, R.id.iv_contact_add, "field 'ivContactAdd'", ImageView.class);
    view2131297001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flContactContent = Utils.findRequiredViewAsType(source, R.id.fl_contact_content, "field 'flContactContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContactSearch = null;
    target.ivContactAdd = null;
    target.flContactContent = null;

    view2131297002.setOnClickListener(null);
    view2131297002 = null;
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
  }
}
