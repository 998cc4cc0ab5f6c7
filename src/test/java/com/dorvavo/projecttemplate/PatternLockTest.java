/*
 * Robolectric tests of the pattern lock. They cover first-time setup with confirmation and a
 * six-digit master key, the locked gallery, changing the pattern from the gallery menu, resetting
 * with the master key, and how the lock view turns touches into dots. draw converts dot digits on
 * a 3x3 grid into points in cell units, adding intermediate moves along each stroke. touch scales
 * those points to pixels and dispatches DOWN, MOVE and UP events. idle drains the main looper
 * after each step so dialogs and listener callbacks have run before the asserts.
 */
package com.dorvavo.projecttemplate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {
    /**
     * Dots 1, 2 and 3 on the top row, the centre dot 5, then 7, 8 and 9 on the bottom row.
     */
    static final String Z = "1235789";
    CoreApplication app;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
        app = CoreApplication.getInstance();
        // Each test starts locked, so the gallery shows its unlock screen.
        app.isUnlock = false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the view along points given in cell units (0..3), down first and up last. */
    static void touch(View v, List<Float> p) {
        // w and h are the size of one cell, so a point in cell units times w or h lands in pixels;
        // a zero-size view would make every touch land at the origin.
        float w = v.getWidth() / 3f, h = v.getHeight() / 3f;
        assertTrue(w > 0);
        int n = p.size() / 2;
        for (int i = 0; i < n; i++) {
            // The first point is DOWN, the last is UP and the rest are MOVE; a single point would
            // yield only DOWN.
            int a = i == 0 ? MotionEvent.ACTION_DOWN : i == n - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(0, i * 10, a, p.get(2 * i) * w, p.get(2 * i + 1) * h, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    /** Draws through the dots numbered in p, with moves along each stroke. */
    static void draw(View v, String p) {
        List<Float> pts = new ArrayList<>();
        float px = 0, py = 0;
        for (int i = 0; i < p.length(); i++) {
            // Digits '1' to '9' map to indices 0 to 8; column is d % 3 and row is d / 3, plus 0.5
            // for the cell centre, so '5' gives (1.5, 1.5).
            int d = p.charAt(i) - '1';
            float x = d % 3 + .5f, y = d / 3 + .5f;
            // The first dot adds only its own point (k = 4). Each later dot adds four quarter
            // steps from the previous one; "12" yields (0.5,0.5), (0.75,0.5), (1,0.5), (1.25,0.5),
            // (1.5,0.5).
            for (int k = i == 0 ? 4 : 1; k <= 4; k++) {
                pts.add(px + (x - px) * k / 4);
                pts.add(py + (y - py) * k / 4);
            }
            px = x;
            py = y;
        }
        // The last dot is repeated, so it arrives both as a MOVE and as the closing UP.
        pts.add(px);
        pts.add(py);
        touch(v, pts);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String shown() {
        AlertDialog d = dialog();
        // Returns null when no dialog is showing, so tests can tell a dialog from a plain message
        // change.
        return d != null && d.isShowing() ? ((TextView) d.findViewById(android.R.id.message)).getText().toString() : null;
    }

    static void ok() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static SetPatternUnlockActivity set(String... ps) {
        SetPatternUnlockActivity a = Robolectric.buildActivity(SetPatternUnlockActivity.class).setup().get();
        idle();
        // Each pattern is drawn in turn, so set(Z, Z) completes both the first entry and its
        // confirmation.
        for (String p : ps) draw(a.pattern, p);
        return a;
    }

    @Test
    public void setPatternConfirmsThenSavesAndOpensGallery() {
        SetPatternUnlockActivity a = set(Z);
        String key = text(a, R.id.tvMasterKey);
        assertTrue(key.matches("\\d{6}"));
        assertEquals(a.getString(R.string.msg_confirm_pattern), text(a, R.id.tvMessage));
        // A mismatched confirmation shows a dialog and saves nothing.
        draw(a.pattern, "147");
        assertEquals(a.getString(R.string.msg_confirm_pattern_dont_match), shown());
        ok();
        assertFalse(app.isHavePatternCode("pattern_key"));
        // After a mismatch, setup restarts: the next drawing is a fresh first entry, and only the
        // one after it confirms.
        draw(a.pattern, Z);
        assertEquals(a.getString(R.string.msg_confirm_pattern), text(a, R.id.tvMessage));
        assertFalse(app.isHavePatternCode("pattern_key"));
        draw(a.pattern, Z);
        // The pattern and the master key are saved under separate keys; the app unlocks, toasts,
        // opens the gallery and finishes.
        assertTrue(app.isPatternCorrect(Z, "pattern_key"));
        assertTrue(app.isPatternCorrect(key, "master_key"));
        assertTrue(app.isUnlock);
        assertEquals(a.getString(R.string.msg_set_pattern_successful), ShadowToast.getTextOfLatestToast());
        assertEquals(GalleryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void lockedGalleryOpensOnlyForSavedPattern() throws Exception {
        app.savePatternCode(Z, "pattern_key");
        new File(app.getHideDir(), "a.jpg.pp").createNewFile();
        GalleryActivity a = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        idle();
        // A wrong pattern shows the incorrect-pattern dialog and keeps the unlock overlay over a
        // hidden grid.
        draw(a.pattern, "1478");
        assertEquals(a.getString(R.string.msg_pattern_incorrect), shown());
        ok();
        assertFalse(app.isUnlock);
        assertEquals(View.VISIBLE, a.rlUnlock.getVisibility());
        assertEquals(View.GONE, a.gridView.getVisibility());
        // The saved pattern hides the overlay, shows the grid and the floating menu, and loads the
        // single ".pp" file.
        draw(a.pattern, Z);
        assertTrue(app.isUnlock);
        assertEquals(View.GONE, a.rlUnlock.getVisibility());
        assertEquals(View.VISIBLE, a.gridView.getVisibility());
        assertFalse(a.menuFab.isMenuButtonHidden());
        ViewImageTest.await(() -> a.gridView.getAdapter() != null);
        assertEquals(1, a.gridView.getAdapter().getCount());
    }

    @Test
    public void changePatternFromGalleryMenu() {
        app.savePatternCode(Z, "pattern_key");
        app.isUnlock = true;
        GalleryActivity g = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        shadowOf(g).clickMenuItem(R.id.action_change);
        idle();
        Intent i = shadowOf(g).getNextStartedActivity();
        ChangePatternUnlockActivity a = Robolectric.buildActivity(ChangePatternUnlockActivity.class, i).setup().get();
        idle();
        // A wrong current pattern shows a dialog, and the screen keeps asking for the current one.
        draw(a.pattern, "147");
        assertEquals(a.getString(R.string.msg_pattern_incorrect), shown());
        ok();
        assertEquals(a.getString(R.string.msg_current_pattern), text(a, R.id.tvMessage));
        draw(a.pattern, Z);
        assertEquals(a.getString(R.string.msg_new_pattern), text(a, R.id.tvMessage));
        draw(a.pattern, "159");
        assertEquals(a.getString(R.string.msg_confirm_pattern), text(a, R.id.tvMessage));
        // A mismatched confirmation sends the flow back to asking for a new pattern, not the
        // current one.
        draw(a.pattern, "357");
        assertEquals(a.getString(R.string.msg_confirm_pattern_dont_match), shown());
        ok();
        assertEquals(a.getString(R.string.msg_new_pattern), text(a, R.id.tvMessage));
        draw(a.pattern, "159");
        draw(a.pattern, "159");
        assertEquals(a.getString(R.string.msg_set_pattern_successful), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertTrue(app.isPatternCorrect("159", "pattern_key"));
        // Once the new pattern is saved, the old one no longer matches.
        assertFalse(app.isPatternCorrect(Z, "pattern_key"));
    }

    /**
     * Opens the reset dialog from the menu, types the key into its input field and presses OK.
     */
    void reset(ChangePatternUnlockActivity a, String key) {
        shadowOf(a).clickMenuItem(R.id.action_reset);
        idle();
        ((EditText) dialog().findViewById(R.id.input)).setText(key);
        ok();
    }

    @Test
    public void resetWithMasterKeyRelaunches() {
        String key = text(set(Z, Z), R.id.tvMasterKey);
        ChangePatternUnlockActivity a = Robolectric.buildActivity(ChangePatternUnlockActivity.class).setup().get();
        // Each wrong key shows a toast and leaves the saved pattern in place.
        for (String wrong : new String[] {"1" + key, "900121"}) {
            reset(a, wrong);
            assertEquals("Master key incorrect", ShadowToast.getTextOfLatestToast());
            assertTrue(app.isPatternCorrect(Z, "pattern_key"));
        }
        // The right key removes the pattern, shows a dialog, and pressing OK relaunches the logo
        // screen.
        reset(a, key);
        assertFalse(app.isHavePatternCode("pattern_key"));
        assertNotNull(shown());
        ok();
        assertEquals(LogoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void viewAddsEachDotOnceAndIgnoresTouchesOffDots() {
        MaterialLockView v = Robolectric.buildActivity(SetPatternUnlockActivity.class).setup().get().pattern;
        idle();
        List<String> log = new ArrayList<>();
        v.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            public void onPatternStart() { log.add("start"); }
            public void onPatternCleared() { log.add("cleared"); }
            public void onPatternCellAdded(List<MaterialLockView.Cell> c, String s) { log.add("+" + s); }
            public void onPatternDetected(List<MaterialLockView.Cell> c, String s) { log.add("=" + s); }
        });
        // The path "12321" revisits dots 2 and 1, but each dot is added once, so only 1, 2, 3 are
        // reported and detected.
        draw(v, "12321");
        assertEquals(List.of("start", "+1", "+12", "+123", "=123"), log);
        log.clear();
        // Every point lies on a cell edge or corner, away from the dot centres, so no dot is added
        // and lifting the finger only clears the pattern.
        touch(v, List.of(0f, 0f, 0f, 1f, 1.5f, 1f, 2.9f, 1f));
        assertEquals(List.of("cleared"), log);
    }
}
