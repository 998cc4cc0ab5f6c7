/*
 * Connects ChangePatternUnlockActivity's tvMessage and pattern fields to their views, and clears
 * them again on unbind.
 */
package com.dorvavo.projecttemplate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

public class ChangePatternUnlockActivity_ViewBinding implements Unbinder {
  private ChangePatternUnlockActivity target;

  @UiThread
  public ChangePatternUnlockActivity_ViewBinding(ChangePatternUnlockActivity target) {
    // With no explicit root, the views are looked up in the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePatternUnlockActivity_ViewBinding(ChangePatternUnlockActivity target, View source) {
    this.target = target;

    target.tvMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.pattern = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pattern, "field 'pattern'", MaterialLockView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePatternUnlockActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.pattern = null;
  }
}
