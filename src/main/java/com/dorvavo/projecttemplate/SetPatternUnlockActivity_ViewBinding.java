/*
 * Binds and releases SetPatternUnlockActivity's three views by id: the constructor looks each one
 * up under a root view and assigns it to the activity's field, and unbind clears those fields
 * again.
 */
package com.dorvavo.projecttemplate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

public class SetPatternUnlockActivity_ViewBinding implements Unbinder {
  private SetPatternUnlockActivity target;

  @UiThread
  public SetPatternUnlockActivity_ViewBinding(SetPatternUnlockActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPatternUnlockActivity_ViewBinding(SetPatternUnlockActivity target, View source) {
    this.target = target;

    // Throws when a view is missing or of another type; the quoted field name goes into that
    // error.
    target.tvMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvMasterKey = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMasterKey, "field 'tvMasterKey'", TextView.class);
    target.pattern = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pattern, "field 'pattern'", MaterialLockView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPatternUnlockActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvMasterKey = null;
    target.pattern = null;
  }
}
