/*
 * Looks up four views of CheckPermissionActivity by id and assigns them to its fields. unbind
 * later nulls those fields and detaches the binding, so it can't run twice.
 */
package com.dorvavo.projecttemplate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

public class CheckPermissionActivity_ViewBinding implements Unbinder {
  private CheckPermissionActivity target;

  @UiThread
  public CheckPermissionActivity_ViewBinding(CheckPermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPermissionActivity_ViewBinding(CheckPermissionActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field text only
    // appears in the error raised when it doesn't.
    target.tvMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.btnGainPermission = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnGainPermission, "field 'btnGainPermission'", AppCompatButton.class);
    target.ivWarning = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivWarning, "field 'ivWarning'", ImageView.class);
    target.rlRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPermissionActivity target = this.target;
    // Guards against unbinding twice: the target reference is cleared before the fields, so a
    // repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.btnGainPermission = null;
    target.ivWarning = null;
    target.rlRoot = null;
  }
}
