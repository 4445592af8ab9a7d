package com.rallevik.maritimelogistics.activity.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;
import com.baidu.mapapi.map.MapView;

public class ChatLocationActivity_ViewBinding implements Unbinder {
  private ChatLocationActivity target;

  @UiThread
  public ChatLocationActivity_ViewBinding(ChatLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatLocationActivity_ViewBinding(ChatLocationActivity target, View source) {
    this.target = target;

    target.mvView = Utils.findRequiredViewAsType(source, R.id.mv_view, "field 'mvView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvView = null;
  }
}
