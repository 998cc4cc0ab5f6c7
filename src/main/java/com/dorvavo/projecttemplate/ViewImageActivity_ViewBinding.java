/*
 * Looks up the view with id view_pager under a source view, casts it to CustomViewPager, stores it
 * in the activity's viewPager field, and clears that field again on unbind.
 */
package com.dorvavo.projecttemplate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class ViewImageActivity_ViewBinding implements Unbinder {
  private ViewImageActivity target;

  @UiThread
  public ViewImageActivity_ViewBinding(ViewImageActivity target) {
    // Without an explicit source, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewImageActivity_ViewBinding(ViewImageActivity target, View source) {
    this.target = target;

    target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewImageActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
