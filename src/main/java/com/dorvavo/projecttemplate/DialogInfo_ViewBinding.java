/*
 * Connects a DialogInfo's tvInfo and btnClose fields to the views with those ids, and unbind
 * clears both fields again; construction belongs on the UI thread once the dialog's content has
 * been set.
 */
package com.dorvavo.projecttemplate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DialogInfo_ViewBinding implements Unbinder {
  private DialogInfo target;

  @UiThread
  public DialogInfo_ViewBinding(DialogInfo target) {
    // Looks the views up in the dialog window's decor view, so a layout without either required id
    // makes the lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogInfo_ViewBinding(DialogInfo target, View source) {
    this.target = target;

    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogInfo target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.btnClose = null;
  }
}
