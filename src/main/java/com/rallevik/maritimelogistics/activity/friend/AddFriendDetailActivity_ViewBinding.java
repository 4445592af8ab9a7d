package com.rallevik.maritimelogistics.activity.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class AddFriendDetailActivity_ViewBinding implements Unbinder {
  private AddFriendDetailActivity target;

  private View view2131296293;

  @UiThread
  public AddFriendDetailActivity_ViewBinding(AddFriendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendDetailActivity_ViewBinding(final AddFriendDetailActivity target, View source) {
    this.target = target;

    View view;
    target.iv_afd_head = Utils.findRequiredViewAsType(source, R.id.iv_afd_head, "field 'iv_afd_head'", ImageView.class);
    target.tv_afd_name = Utils.findRequiredViewAsType(source, R.id.tv_afd_name, "field 'tv_afd_name'", TextView.class);
    target.tv_fd_dq = Utils.findRequiredViewAsType(source, R.id.tv_fd_dq, "field 'tv_fd_dq'", TextView.class);
    target.tv_afd_distance = Utils.findRequiredViewAsType(source, R.id.tv_afd_distance, "field 'tv_afd_distance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_afd_add_friend, "field 'btn_afd_add_friend' and method 'onClick'");
    target.btn_afd_add_friend = Utils.castView(view, R.id.btn_afd_add_friend, "field 'btn_afd_add_friend'", Button.class);
    view2131296293 = view;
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
    AddFriendDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_afd_head = null;
    target.tv_afd_name = null;
    target.tv_fd_dq = null;
    target.tv_afd_distance = null;
    target.btn_afd_add_friend = null;

    view2131296293.setOnClickListener(null);
    view2131296293 = null;
  }
}
