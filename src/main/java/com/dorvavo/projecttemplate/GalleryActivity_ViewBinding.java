/*
 * Fills GalleryActivity's view fields by looking each id up under a root view, and unbind sets
 * them back to null. The two constructors differ only in the root: the one-argument form uses the
 * window's decor view, so it must run after the content view is set. A binding can be unbound
 * once; the target reference is dropped first, so a second call throws.
 */
package com.dorvavo.projecttemplate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import butterknife.Unbinder;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has another type.
    target.gridView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.menuFab = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.menu_fab, "field 'menuFab'", FloatingActionMenu.class);
    target.fabCamera = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fab_camera, "field 'fabCamera'", FloatingActionButton.class);
    target.fabAdd = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
    target.adViewContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", RelativeLayout.class);
    target.rlUnlock = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlUnlock, "field 'rlUnlock'", RelativeLayout.class);
    target.pattern = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pattern, "field 'pattern'", MaterialLockView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding its views after unbinding.
    target.gridView = null;
    target.menuFab = null;
    target.fabCamera = null;
    target.fabAdd = null;
    target.adViewContainer = null;
    target.rlUnlock = null;
    target.pattern = null;
  }
}
