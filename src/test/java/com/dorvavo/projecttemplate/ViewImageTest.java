/*
 * Tests the hidden-image viewer: its pager lists only ".pp" files from the hidden directory,
 * oldest first, and opens at the index in the "data" extra; pinch zoom switches paging off; menu
 * actions show file details, delete, restore, and report when there is nothing to act on. Helpers
 * write small real PNGs with chosen modification times, build the activity and poll the main
 * looper until the adapter holds the expected page count, find the page on screen, and synthesize
 * two-finger touches.
 */
package com.dorvavo.projecttemplate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.MotionEvent;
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
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ViewImageTest {
    File hide;

    @Before
    public void dirs() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
        hide = CoreApplication.getInstance().getHideDir();
    }

    /**
     * Writes a 40 by 20 PNG under the given name and sets its modification time, which fixes its
     * place in the pager's order.
     */
    File pic(String name, long time) throws Exception {
        File f = new File(hide, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        f.setLastModified(time);
        return f;
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds, idling the main looper each
     * round so results posted from other threads land; a final idle and assertion fail the test if
     * the condition still does not hold.
     */
    static void await(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 250 && !c.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.getAsBoolean());
    }

    ViewImageActivity start(int data, int pages) throws Exception {
        Intent i = new Intent().putExtra("data", data);
        ViewImageActivity a = Robolectric.buildActivity(ViewImageActivity.class, i).setup().get();
        await(() -> a.itemViewPagerAdapter != null && a.viewPager.getAdapter().getCount() == pages);
        return a;
    }

    /**
     * The page on screen is the child whose left edge equals the pager's scroll offset.
     */
    static ImageViewTouch page(ViewImageActivity a) {
        for (int i = 0; i < a.viewPager.getChildCount(); i++) {
            ImageViewTouch v = (ImageViewTouch) a.viewPager.getChildAt(i);
            if (v.getLeft() == a.viewPager.getScrollX()) return v;
        }
        throw new AssertionError("no current page");
    }

    @Test
    public void pagerShowsPpFilesOldestFirstFromDataExtra() throws Exception {
        // The times give the order b, c, a; note.txt is left out, so there are three pages, and
        // index 1 opens on c.
        pic("a.jpg.pp", 3_000_000L);
        File b = pic("b.jpg.pp", 1_000_000L), c = pic("c.png.pp", 2_000_000L);
        new File(hide, "note.txt").createNewFile();
        ViewImageActivity a = start(1, 3);
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals(b, a.itemViewPagerAdapter.getFile(0));
        assertEquals(c, a.itemViewPagerAdapter.getFile(1));
        assertNull(a.itemViewPagerAdapter.getFile(3));
        ImageViewTouch v = page(a);
        assertEquals(40, v.getDrawable().getIntrinsicWidth());
        // The image is scaled to the view's width and centred vertically, so on a 400-wide view it
        // spans 400 by 200 with its top at (height - 200) / 2.
        RectF r = new RectF(0, 0, 40, 20);
        v.getImageMatrix().mapRect(r);
        assertTrue(v.getWidth() > 0);
        assertEquals(v.getWidth(), r.width(), 1);
        assertEquals((v.getHeight() - r.height()) / 2, r.top, 1);
    }

    @Test
    public void pinchZoomTurnsPagingOffAndBackOn() throws Exception {
        pic("a.jpg.pp", 1_000_000L);
        pic("b.jpg.pp", 2_000_000L);
        ViewImageActivity a = start(0, 2);
        ImageViewTouch v = page(a);
        // Spreading the fingers from 120 to 360 pixels apart zooms past 1.5 and turns paging off;
        // pinching back returns the scale to exactly 1 and paging on.
        pinch(v, 60, 180);
        assertTrue(v.getScale() > 1.5f);
        assertFalse(a.viewPager.isPagingEnabled());
        pinch(v, 200, 90);
        assertEquals(1f, v.getScale(), 0f);
        assertTrue(a.viewPager.isPagingEnabled());
    }

    /**
     * Two fingers on the centre row move in ten linear steps, 10 ms apart; for 60 to 180, step 5
     * sits at 60 + 120 * 5 / 10 = 120. The second finger's pointer index is shifted into its down
     * and up actions.
     */
    static void pinch(ImageViewTouch v, int from, int to) {
        float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(ev(t, MotionEvent.ACTION_DOWN, 1, cx, cy, from));
        v.dispatchTouchEvent(ev(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx, cy, from));
        for (int s = 1; s <= 10; s++)
            v.dispatchTouchEvent(ev(t + s * 10, MotionEvent.ACTION_MOVE, 2, cx, cy, from + (to - from) * s / 10));
        v.dispatchTouchEvent(ev(t + 120, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx, cy, to));
        v.dispatchTouchEvent(ev(t + 130, MotionEvent.ACTION_UP, 1, cx, cy, to));
    }

    /**
     * Builds an event with n finger pointers, id 0 left and id 1 right of the centre by half; n is
     * 1 only for the first down and the last up.
     */
    static MotionEvent ev(long t, int action, int n, float cx, float cy, int half) {
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pp[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = i == 0 ? cx - half : cx + half;
            pc[i].y = cy;
            pc[i].pressure = pc[i].size = 1;
        }
        return MotionEvent.obtain(t, t, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void infoDialogShowsFileDetailsAndCloses() throws Exception {
        File f = pic("a.jpg.pp", 1_000_000L);
        ViewImageActivity a = start(0, 1);
        shadowOf(a).clickMenuItem(R.id.action_info);
        DialogInfo d = (DialogInfo) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The dialog must sit at the bottom and list the name, the size as the activity formats
        // it, and the hidden directory path.
        assertEquals(Gravity.BOTTOM, d.getWindow().getAttributes().gravity);
        String s = ((TextView) d.findViewById(R.id.tvInfo)).getText().toString();
        assertTrue(s, s.contains("a.jpg.pp") && s.contains(a.getStringSizeLengthFile(f.length()))
                && s.contains(hide.getPath()));
        d.findViewById(R.id.btnClose).performClick();
        assertFalse(d.isShowing());
    }

    /**
     * The positive button is taken from the most recent dialog, which is the confirmation the menu
     * click just opened.
     */
    static void confirm(ViewImageActivity a, int id) {
        shadowOf(a).clickMenuItem(id);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void deleteAndRestoreConfirmToastAndReload() throws Exception {
        File x = pic("x.jpg.pp", 1_000_000L), y = pic("y.jpg.pp", 2_000_000L);
        // x is older than y, so index 1 opens on y and the delete removes y.
        ViewImageActivity a = start(1, 2);
        confirm(a, R.id.action_delete);
        await(() -> a.viewPager.getAdapter().getCount() == 1);
        assertFalse(y.exists());
        assertEquals("y.jpg.pp has been deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(CoreApplication.getInstance().isNeedRefresh);
        // The last page went, so the actions follow the page now shown.
        File kept = new File(CoreApplication.getInstance().getShowDir(), "x.jpg");
        // An empty x.jpg already in the shown directory makes restore write 1_x.jpg instead,
        // leaving that file at zero length.
        assertTrue(kept.createNewFile());
        confirm(a, R.id.action_restore);
        await(() -> a.viewPager.getAdapter().getCount() == 0);
        assertFalse(x.exists());
        assertEquals(0, kept.length());
        assertTrue(new File(kept.getParentFile(), "1_x.jpg").exists());
        assertEquals("1_x.jpg has been restored", ShadowToast.getTextOfLatestToast());
        for (int id : new int[] {R.id.action_info, R.id.action_delete, R.id.action_restore}) {
            // Toasts are cleared before each click so each "No data" comes from that action.
            ShadowToast.reset();
            shadowOf(a).clickMenuItem(id);
            assertEquals("No data", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void sizeTextPicksKbMbGb() throws Exception {
        ViewImageActivity a = start(0, 0);
        // Units step by 1024: 1,572,864 is 1.5 * 1,048,576, 2 << 30 is two binary gigabytes, and 1
        // << 40 gets an empty string.
        assertEquals("0.50 Kb", a.getStringSizeLengthFile(512));
        assertEquals("1.50 Mb", a.getStringSizeLengthFile(1_572_864));
        assertEquals("2.00 Gb", a.getStringSizeLengthFile(2L << 30));
        assertEquals("", a.getStringSizeLengthFile(1L << 40));
    }
}
