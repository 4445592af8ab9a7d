/*
 * Fills MultiPhotoShowHolder's ivTpImg from R.id.iv_tp_img inside the given item view and nulls it
 * on unbind; findRequiredViewAsType fails if the item view lacks that view.
 */
package com.rallevik.maritimelogistics.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class MultiPhotoShowAdapter$MultiPhotoShowHolder_ViewBinding implements Unbinder {
  private MultiPhotoShowAdapter.MultiPhotoShowHolder target;

  @UiThread
  public MultiPhotoShowAdapter$MultiPhotoShowHolder_ViewBinding(MultiPhotoShowAdapter.MultiPhotoShowHolder target,
      View source) {
    this.target = target;

    target.ivTpImg = Utils.findRequiredViewAsType(source, R.id.iv_tp_img, "field 'ivTpImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiPhotoShowAdapter.MultiPhotoShowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind hits the IllegalStateException above.
    this.target = null;

    target.ivTpImg = null;
  }
}
