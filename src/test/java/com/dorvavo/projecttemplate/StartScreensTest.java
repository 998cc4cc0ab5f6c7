/*
 * Drives the start-up screens under Robolectric and checks where each one sends the user: the
 * splash screen's launch count, fade-in and refusal, the intro button's routing, the permission
 * screen's request and result handling, and the gallery menu's about and guide screens. Each test
 * builds an activity, acts on its views or menu, then reads the intent it started through next and
 * its visible text through texts. Preferences and pattern codes go through the shared
 * CoreApplication instance.
 */
package com.dorvavo.projecttemplate;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvavo.enums.KEY;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    private Application app;
    private CoreApplication core;

    /**
     * Before each test the public pictures directory is pointed at the external storage root and a
     * Pictures folder is made there, so screens that look for it find an existing folder.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        core = CoreApplication.getInstance();
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
    }

    /**
     * Each call pops one queued started intent and returns its target class name, or null when
     * nothing more was started.
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Joins the text of every visible TextView, buttons included, depth first with a newline after
     * each, and skips a hidden view's whole subtree; a layout with visible labels "A" and "B"
     * yields "A\nB\n".
     */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        String s = v instanceof TextView ? ((TextView) v).getText() + "\n" : "";
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    @Test
    public void splashCountsLaunchAnimatesAndRefusesUnknownSignature() {
        // Gives the package a single test signing certificate before the splash screen starts, and
        // setup is then expected to throw with the package message.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0123456789abcdef")};
        // The counter goes from 4 to 5 even though setup throws, so the launch is counted before
        // the throw.
        core.tinyDB.putLong("COUNTER", 4);
        ActivityController<LogoActivity> c = Robolectric.buildActivity(LogoActivity.class);
        RuntimeException e = assertThrows(RuntimeException.class, c::setup);
        assertEquals("Package: com.dorvavo.hidephoto", e.getMessage());
        assertEquals(5, core.tinyDB.getLong("COUNTER"));
        View logo = c.get().findViewById(R.id.spLogo);
        // The logo starts fully transparent, reaches full opacity within two seconds of
        // main-looper time, and no next screen is started.
        assertEquals(0f, logo.getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1f, logo.getAlpha(), 0f);
        assertNull(next(c.get()));
    }

    @Test
    public void introButtonSetsFlagAndRoutesBySplashRule() {
        // Three rounds whose state builds up: with no permissions the button routes to the
        // permission screen, after granting KEY.PERMISSIONS to pattern setup, and once a pattern
        // code is also saved to the gallery. The order matters because grants and the saved code
        // are never undone; INTRO is cleared each round so the press can be seen to set it.
        String[] expected = {CheckPermissionActivity.class.getName(), SetPatternUnlockActivity.class.getName(),
                GalleryActivity.class.getName()};
        for (String want : expected) {
            if (want.equals(expected[1])) shadowOf(app).grantPermissions(KEY.PERMISSIONS);
            if (want.equals(expected[2])) core.savePatternCode("1235", "pattern_key");
            core.tinyDB.putBoolean("INTRO", false);
            IntroActivity a = Robolectric.buildActivity(IntroActivity.class).setup().get();
            assertTrue(texts(a.getWindow().getDecorView()).contains(app.getString(R.string.intro_text)));
            a.findViewById(R.id.btnStart).performClick();
            assertTrue(core.tinyDB.getBoolean("INTRO"));
            assertEquals(want, next(a));
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void permissionScreenAsksForMissingStaysWhenDeniedAndRoutesWhenGranted() {
        // Camera is granted up front, so the request must list only the two storage permissions.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CheckPermissionActivity a = Robolectric.buildActivity(CheckPermissionActivity.class).setup().get();
        TextView msg = a.findViewById(R.id.tvMessage);
        assertEquals(app.getString(R.string.msg_permission), msg.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivWarning).getVisibility());

        a.findViewById(R.id.btnGainPermission).performClick();
        PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        // Pops the permission dialog's intent so later next calls see only what the activity
        // itself starts.
        shadowOf(a).getNextStartedActivity(); // the system's permission dialog
        String[] missing = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(missing, r.requestedPermissions);

        // Read granted and write denied: the screen shows the denied message, stays open and
        // starts nothing; once both are granted it routes to pattern setup and finishes.
        shadowOf(app).grantPermissions(missing[0]);
        a.onRequestPermissionsResult(r.requestCode, missing, new int[] {PERMISSION_GRANTED, PERMISSION_DENIED});
        assertEquals(app.getString(R.string.msg_permission_denied), msg.getText().toString());
        assertFalse(a.isFinishing());
        assertNull(next(a));

        shadowOf(app).grantPermissions(missing[1]);
        a.onRequestPermissionsResult(r.requestCode, missing, new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(SetPatternUnlockActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void galleryMenuOpensAboutAndGuideWithUp() throws Exception {
        // The unlocked flag is set before the gallery is built, then the test waits for the grid
        // adapter to appear.
        core.isUnlock = true;
        GalleryActivity g = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        ViewImageTest.await(() -> g.gridView.getAdapter() != null);
        // MENU_PRO is empty in res/xml/remote_config_defaults.xml: the pro item stays hidden.
        Toolbar bar = g.findViewById(R.id.action_bar);
        assertFalse(bar.getMenu().findItem(R.id.action_pro).isVisible());

        int[] items = {R.id.action_about, R.id.action_guide};
        Class<?>[] screens = {AboutActivity.class, GuideActivity.class};
        // Texts are matched as substrings, so the about screen needs the app name and the version
        // string in consecutive TextViews.
        String[] shown = {app.getString(R.string.app_name) + "\nVersion 2.8", app.getString(R.string.guide_text)};
        for (int k = 0; k < 2; k++) {
            assertTrue(shadowOf(g).clickMenuItem(items[k]));
            Intent i = shadowOf(g).getNextStartedActivity();
            assertEquals(screens[k].getName(), i.getComponent().getClassName());
            Activity s = Robolectric.buildActivity(screens[k].asSubclass(Activity.class), i).setup().get();
            assertTrue(texts(s.findViewById(android.R.id.content)).contains(shown[k]));
            assertTrue(shadowOf(s).clickMenuItem(android.R.id.home));
            assertTrue(s.isFinishing());
        }
    }
}
