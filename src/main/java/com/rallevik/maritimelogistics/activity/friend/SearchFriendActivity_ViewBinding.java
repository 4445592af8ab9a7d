/*
 * Connects SearchFriendActivity to its layout. Each required view is found by id, cast and
 * assigned to the activity's field. A text watcher forwards only onTextChanged to textChanged, and
 * a debounced click listener on rl_friend forwards to onClick. The view and listener references
 * are kept so that unbind can detach them and null every field; unbind works once, and a second
 * call throws IllegalStateException.
 */
package com.rallevik.maritimelogistics.activity.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class SearchFriendActivity_ViewBinding implements Unbinder {
  private SearchFriendActivity target;

  /**
   * Holds the phone EditText so that unbind removes the same watcher instance that was added.
   */
  private View view2131296417;

  private TextWatcher view2131296417TextWatcher;

  /**
   * Holds the result card so that unbind can clear its click listener.
   */
  private View view2131297046;

  @UiThread
  public SearchFriendActivity_ViewBinding(SearchFriendActivity target) {
    // The one-argument form binds against the window's decor view, so ids are searched across the
    // whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFriendActivity_ViewBinding(final SearchFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.et_friend_phone, "field 'et_friend_phone' and method 'textChanged'");
    target.et_friend_phone = Utils.castView(view, R.id.et_friend_phone, "field 'et_friend_phone'", EditText.class);
    view2131296417 = view;
    view2131296417TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // beforeTextChanged and afterTextChanged stay empty, so textChanged only ever sees the
        // onTextChanged arguments.
        target.textChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296417TextWatcher);
    target.tv_friend_tip = Utils.findRequiredViewAsType(source, R.id.tv_friend_tip, "field 'tv_friend_tip'", TextView.class);
    target.lv_friend = Utils.findRequiredViewAsType(source, R.id.lv_friend, "field 'lv_friend'", ListView.class);
    target.iv_friend_head = Utils.findRequiredViewAsType(source, R.id.iv_friend_head, "field 'iv_friend_head'", ImageView.class);
    target.tv_friend_name = Utils.findRequiredViewAsType(source, R.id.tv_friend_name, "field 'tv_friend_name'", TextView.class);
    target.tv_friend_phone = Utils.findRequiredViewAsType(source, R.id.tv_friend_phone, "field 'tv_friend_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_friend, "field 'rl_friend' and method 'onClick'");
    target.rl_friend = Utils.castView(view, R.id.rl_friend, "field 'rl_friend'", RelativeLayout.class);
    view2131297046 = view;
    // The debouncing listener filters rapid repeated clicks before calling onClick.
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
    SearchFriendActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_friend_phone = null;
    target.tv_friend_tip = null;
    target.lv_friend = null;
    target.iv_friend_head = null;
    target.tv_friend_name = null;
    target.tv_friend_phone = null;
    target.rl_friend = null;

    ((TextView) view2131296417).removeTextChangedListener(view2131296417TextWatcher);
    view2131296417TextWatcher = null;
    view2131296417 = null;

    // The stored references are used here because the activity's fields were already set to null
    // above.
    view2131297046.setOnClickListener(null);
    view2131297046 = null;
  }
}
