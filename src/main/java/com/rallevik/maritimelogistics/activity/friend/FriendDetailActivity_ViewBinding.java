/*
 * Binds the views of FriendDetailActivity's layout to its fields and connects five clickable views
 * to the activity's onClick. The constructor looks up each id under the given root view and casts
 * it to the field's widget type. The five clickable views are also kept in the view… fields of
 * this object, because the activity's own fields are already cleared by the time their listeners
 * are removed. unbind nulls every bound field and detaches those listeners, and may run only once:
 * a second call throws IllegalStateException.
 */
package com.rallevik.maritimelogistics.activity.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class FriendDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null in unbind, which is how a repeated unbind is detected.
   */
  private FriendDetailActivity target;

  /**
   * Holds the tv_fd_credit view so unbind can remove its listener; the four fields below do the
   * same for rl_fd_phone, rl_fd_bz, rl_fd_dctt and btn_fd_send_msg.
   */
  private View view2131297245;

  private View view2131297044;

  private View view2131297041;

  private View view2131297042;

  private View view2131296308;

  @UiThread
  public FriendDetailActivity_ViewBinding(FriendDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendDetailActivity_ViewBinding(final FriendDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted description names the field in that error message.
    target.iv_fd_head = Utils.findRequiredViewAsType(source, R.id.iv_fd_head, "field 'iv_fd_head'", ImageView.class);
    // For a clickable view, the raw View is fetched once, cast for the activity field, kept in a
    // field here, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_fd_credit, "field 'tv_fd_credit' and method 'onClick'");
    target.tv_fd_credit = Utils.castView(view, R.id.tv_fd_credit, "field 'tv_fd_credit'", TextView.class);
    view2131297245 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread's next pass, so
    // a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to the same target.onClick, which has to tell the views apart
        // by view id.
        target.onClick(p0);
      }
    });
    target.tv_fd_name = Utils.findRequiredViewAsType(source, R.id.tv_fd_name, "field 'tv_fd_name'", TextView.class);
    target.tv_fd_cjl = Utils.findRequiredViewAsType(source, R.id.tv_fd_cjl, "field 'tv_fd_cjl'", TextView.class);
    target.tv_fd_auth = Utils.findRequiredViewAsType(source, R.id.tv_fd_auth, "field 'tv_fd_auth'", TextView.class);
    target.tv_fd_lxdh = Utils.findRequiredViewAsType(source, R.id.tv_fd_lxdh, "field 'tv_fd_lxdh'", TextView.class);
    target.iv_fd_phone = Utils.findRequiredViewAsType(source, R.id.iv_fd_phone, "field 'iv_fd_phone'", ImageView.class);
    target.tv_fd_phone = Utils.findRequiredViewAsType(source, R.id.tv_fd_phone, "field 'tv_fd_phone'", TextView.class);
    // Same pattern as tv_fd_credit: field, saved reference, then listener.
    view = Utils.findRequiredView(source, R.id.rl_fd_phone, "field 'rl_fd_phone' and method 'onClick'");
    target.rl_fd_phone = Utils.castView(view, R.id.rl_fd_phone, "field 'rl_fd_phone'", RelativeLayout.class);
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_fd_bz = Utils.findRequiredViewAsType(source, R.id.tv_fd_bz, "field 'tv_fd_bz'", TextView.class);
    target.tv_fd_bz_name = Utils.findRequiredViewAsType(source, R.id.tv_fd_bz_name, "field 'tv_fd_bz_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fd_bz, "field 'rl_fd_bz' and method 'onClick'");
    target.rl_fd_bz = Utils.castView(view, R.id.rl_fd_bz, "field 'rl_fd_bz'", RelativeLayout.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_fd_dctt gets a field and a click listener but no text views of its own are bound
    // alongside it.
    view = Utils.findRequiredView(source, R.id.rl_fd_dctt, "field 'rl_fd_dctt' and method 'onClick'");
    target.rl_fd_dctt = Utils.castView(view, R.id.rl_fd_dctt, "field 'rl_fd_dctt'", RelativeLayout.class);
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_fd_qymc = Utils.findRequiredViewAsType(source, R.id.tv_fd_qymc, "field 'tv_fd_qymc'", TextView.class);
    target.tv_fd_company_name = Utils.findRequiredViewAsType(source, R.id.tv_fd_company_name, "field 'tv_fd_company_name'", TextView.class);
    target.tv_fd_qygm = Utils.findRequiredViewAsType(source, R.id.tv_fd_qygm, "field 'tv_fd_qygm'", TextView.class);
    target.tv_fd_company_company_gm = Utils.findRequiredViewAsType(source, R.id.tv_fd_company_company_gm, "field 'tv_fd_company_company_gm'", TextView.class);
    target.ll_fd_company = Utils.findRequiredViewAsType(source, R.id.ll_fd_company, "field 'll_fd_company'", LinearLayout.class);
    target.tv_fd_dq = Utils.findRequiredViewAsType(source, R.id.tv_fd_dq, "field 'tv_fd_dq'", TextView.class);
    target.tv_fd_distance = Utils.findRequiredViewAsType(source, R.id.tv_fd_distance, "field 'tv_fd_distance'", TextView.class);
    // rl_fd_dq and rl_fd_zcgk are bound as fields only and get no click listener, unlike the other
    // rl_ layouts.
    target.rl_fd_dq = Utils.findRequiredViewAsType(source, R.id.rl_fd_dq, "field 'rl_fd_dq'", RelativeLayout.class);
    target.tv_fd_zcgk = Utils.findRequiredViewAsType(source, R.id.tv_fd_zcgk, "field 'tv_fd_zcgk'", TextView.class);
    target.tv_fd_gk = Utils.findRequiredViewAsType(source, R.id.tv_fd_gk, "field 'tv_fd_gk'", TextView.class);
    target.rl_fd_zcgk = Utils.findRequiredViewAsType(source, R.id.rl_fd_zcgk, "field 'rl_fd_zcgk'", RelativeLayout.class);
    // The send-message button is the last clickable view wired to onClick.
    view = Utils.findRequiredView(source, R.id.btn_fd_send_msg, "field 'btn_fd_send_msg' and method 'onClick'");
    target.btn_fd_send_msg = Utils.castView(view, R.id.btn_fd_send_msg, "field 'btn_fd_send_msg'", Button.class);
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_friend_detail = Utils.findRequiredViewAsType(source, R.id.ll_friend_detail, "field 'll_friend_detail'", LinearLayout.class);
    target.fl_friend_content = Utils.findRequiredViewAsType(source, R.id.fl_friend_content, "field 'fl_friend_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendDetailActivity target = this.target;
    // Guards against a second unbind, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the guard above.
    this.target = null;

    // Nulling each field drops the activity's references to views of the layout after unbinding.
    target.iv_fd_head = null;
    target.tv_fd_credit = null;
    target.tv_fd_name = null;
    target.tv_fd_cjl = null;
    target.tv_fd_auth = null;
    target.tv_fd_lxdh = null;
    target.iv_fd_phone = null;
    target.tv_fd_phone = null;
    target.rl_fd_phone = null;
    target.tv_fd_bz = null;
    target.tv_fd_bz_name = null;
    target.rl_fd_bz = null;
    target.rl_fd_dctt = null;
    target.tv_fd_qymc = null;
    target.tv_fd_company_name = null;
    target.tv_fd_qygm = null;
    target.tv_fd_company_company_gm = null;
    target.ll_fd_company = null;
    target.tv_fd_dq = null;
    target.tv_fd_distance = null;
    target.rl_fd_dq = null;
    target.tv_fd_zcgk = null;
    target.tv_fd_gk = null;
    target.rl_fd_zcgk = null;
    target.btn_fd_send_msg = null;
    target.ll_friend_detail = null;
    target.fl_friend_content = null;

    // Listeners are removed through the references saved here, since the matching activity fields
    // were nulled just above.
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
