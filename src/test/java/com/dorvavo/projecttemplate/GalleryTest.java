/*
 * Robolectric tests of the gallery screen. Files in the hide directory ending in ".pp" in any case
 * are listed oldest first. Picked photos and camera shots move into that directory, and selection
 * mode restores or deletes them. Back presses step out of selection mode, then warn, then relock
 * and exit. setUp resets the state tests would otherwise share: the unlock flag, FileProvider's
 * static cache and the gallery's static back-press time. The mk helper fixes each file's content
 * and modification time, so sort order and thumbnail decoding are predictable.
 */
package com.dorvavo.projecttemplate;

import static org.junit.Assert.*;
import static com.dorvavo.projecttemplate.ViewImageTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.*;
import com.dorvavo.adapter.GridViewAdapter;
import com.dorvavo.model.ImageItem;
import java.io.*;
import java.lang.reflect.Field;
import java.util.*;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Short alias for Activity.RESULT_OK; the camera test pairs it with 0, which is
     * RESULT_CANCELED.
     */
    static final int OK = Activity.RESULT_OK;
    File ext, hide;
    GalleryActivity g;

    @Before
    public void setUp() throws Exception {
        ext = Environment.getExternalStorageDirectory();
        // Points the public pictures directory at the test's external storage root, so the
        // "Pictures" folder made below is the one the app scans.
        ShadowEnvironment.setExternalStoragePublicDirectory(ext.toPath());
        new File(ext, "Pictures").mkdirs();
        var app = CoreApplication.getInstance();
        // Starting unlocked makes the gallery show its grid straight away instead of the pattern
        // screen.
        app.isUnlock = true;
        hide = app.getHideDir();
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        // A back-press time left over from an earlier test could otherwise count as the first of
        // the two presses needed to exit.
        field(GalleryActivity.class, "back_pressed").setLong(null, 0);
    }

    static Field field(Class<?> c, String n) throws Exception {
        var f = c.getDeclaredField(n);
        f.setAccessible(true);
        return f;
    }

    /**
     * Names starting with "p" get a real 800x800 PNG so they decode; every other file holds one
     * byte and cannot decode. The last-modified time t fixes where the file lands in the
     * oldest-first order.
     */
    static File mk(File dir, String name, long t) throws Exception {
        dir.mkdirs();
        var f = new File(dir, name);
        try (var o = new FileOutputStream(f)) {
            if (name.startsWith("p")) Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
            else o.write('x');
        }
        f.setLastModified(t);
        return f;
    }

    GridViewAdapter ad() { return (GridViewAdapter) g.gridView.getAdapter(); }

    void start() throws Exception {
        g = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // The adapter is set asynchronously, so the test polls until it exists.
        await(() -> ad() != null);
    }

    void reloadsTo(int n, String toast) throws Exception {
        // A reload is done once the expected toast has shown and the adapter holds n items; the
        // progress dialog must then be dismissed.
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()) && ad() != null && ad().getCount() == n);
        assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
    }

    /**
     * A long press on position 0 puts the grid into selection mode.
     */
    void longPress() { g.gridView.getOnItemLongClickListener().onItemLongClick(g.gridView, null, 0, 0); }

    void menu(int id, boolean confirm) {
        shadowOf(g).clickMenuItem(id);
        // With confirm set, the positive button of the confirmation dialog is clicked; otherwise
        // no dialog is touched.
        if (confirm) ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    BitmapDrawable thumb(int pos) {
        return (BitmapDrawable) ad().getView(pos, null, g.gridView).<ImageView>findViewById(R.id.image).getDrawable();
    }

    @Test
    public void browseOldestFirstTapOpensViewer() throws Exception {
        // Times 3000, 1000 and 2000 give the expected order p, c, b. The ".PP" on c shows the
        // suffix test ignores case, and skip.jpg has no suffix, so it is not listed.
        File b = mk(hide, "b.jpg.pp", 3000), p = mk(hide, "p.png.pp", 1000), c = mk(hide, "c.txt.PP", 2000);
        mk(hide, "skip.jpg", 0);
        // With invalid data refused, only the real PNG decodes; the one-byte files get the
        // placeholder drawable.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        start();
        assertEquals(3, ad().getCount());
        for (int i = 0; i < 3; i++) {
            assertSame(g.mData.get(i), ad().getItem(i));
            assertEquals(new File[] {p, c, b}[i].getPath(), g.mData.get(i).getPath());
        }
        // The 800-pixel PNG comes back as a 200-pixel-wide thumbnail.
        assertEquals(200, thumb(0).getBitmap().getWidth());
        assertTrue(thumb(1).getBitmap().sameAs(((BitmapDrawable) g.getDrawable(R.drawable.ic_placeholder)).getBitmap()));
        // Tapping position 1 outside selection mode opens the viewer with that position in the
        // "data" extra.
        g.gridView.performItemClick(null, 1, 1);
        var i = shadowOf(g).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("data", -1));
    }

    @Test
    public void pickerChoiceIsHidden() throws Exception {
        // Two different files are both named a.jpg. The one hidden second must get a "1_" prefix
        // rather than overwrite the first.
        File a = mk(new File(ext, "DCIM/Camera"), "a.jpg", 1), b = mk(new File(ext, "Pictures"), "b.png", 2);
        File a2 = mk(new File(ext, "Pictures"), "a.jpg", 3);
        // A file inside the hide directory must not be offered by the picker; the list below holds
        // only the three outside it.
        mk(hide, "secret.jpg", 3);
        start();
        g.fabAdd.performClick();
        var req = shadowOf(g).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), req.getComponent().getClassName());
        var pick = Robolectric.buildActivity(MultiImageSelectorActivity.class, req).setup().get();
        // In the picker's content root, child 0 is the image list and child 1 is the confirm
        // button.
        ViewGroup root = (ViewGroup) pick.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        var list = (ListView) root.getChildAt(0);
        assertEquals(3, list.getCount());
        for (int i = 0; i < 3; i++) list.setItemChecked(i, true);
        root.getChildAt(1).performClick();
        shadowOf(g).receiveResult(req, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // All three picked files are hidden; secret.jpg has no ".pp" suffix, so the count stays 3.
        reloadsTo(3, "Hide photo successful");
        assertFalse(a.exists() || b.exists() || a2.exists());
        for (String n : new String[] {"a.jpg.pp", "1_a.jpg.pp", "b.png.pp"}) assertTrue(n, new File(hide, n).exists());
    }

    @Test
    public void failedMoveIsReported() throws Exception {
        File a = mk(new File(ext, "DCIM"), "a.jpg", 1);
        start();
        // Swapping the hide directory for a plain file makes the move fail, so the source photo
        // must stay where it was.
        assertTrue(hide.delete() && hide.createNewFile());
        g.onActivityResult(g.PICK_IMAGE_MULTIPLE, OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(a.getPath()))));
        await(() -> "Some photos could not be hidden".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.exists());
    }

    @Test
    public void cameraOkKeepsElseDeletes() throws Exception {
        // A fake camera activity is registered for ACTION_IMAGE_CAPTURE so the capture intent
        // resolves.
        var cam = new ComponentName("com.cam", "com.cam.Capture");
        start();
        var pm = shadowOf(g.getPackageManager());
        pm.addActivityIfNotPresent(cam);
        var f = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(cam, f);
        for (int r : new int[] {OK, 0}) {
            g.fabCamera.performClick();
            var req = shadowOf(g).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, req.getAction());
            Uri uri = req.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("com.dorvavo.hidephoto.provider", uri.getAuthority());
            // Stands in for the camera by creating the file named by the output URI in the hide
            // directory.
            var shot = mk(hide, uri.getLastPathSegment(), 5);
            assertTrue(shot.getName().endsWith(".jpg.pp"));
            shadowOf(g).receiveResult(req, r, null);
            if (r == OK) reloadsTo(1, "Photo has save to private gallery");
            // On RESULT_OK the shot is kept and the grid reloads to one item; on cancel the file
            // is deleted.
            assertEquals(r == OK, shot.exists());
        }
    }

    @Test
    public void selectRestoreDeleteOrNone() throws Exception {
        mk(hide, "a.jpg.pp", 1000);
        // Restoring b.pp.jpg.pp gives b.pp.jpg, so only the final ".pp" is stripped.
        mk(hide, "b.pp.jpg.pp", 2000);
        File c = mk(hide, "c.jpg.pp", 3000);
        var show = CoreApplication.getInstance().getShowDir();
        // An existing a.jpg in the show directory forces the restored a to become 1_a.jpg; the
        // check on lastModified proves the original was left untouched.
        File kept = mk(show, "a.jpg", 1);
        start();
        longPress();
        assertTrue(ad().getMode() && g.mMenu.findItem(R.id.action_restore).isVisible());
        // Clicking 0, 1, 2, 2 toggles position 2 on and off, leaving a and b selected. No click
        // opens the viewer while in selection mode.
        for (int p : new int[] {0, 1, 2, 2}) g.gridView.performItemClick(null, p, p);
        assertNull(shadowOf(g).getNextStartedActivity());
        menu(R.id.action_restore, true);
        // Only c remains hidden after a and b are restored.
        reloadsTo(1, "Restore successful");
        assertEquals(1, kept.lastModified());
        assertTrue(new File(show, "1_a.jpg").exists() && new File(show, "b.pp.jpg").exists() && c.exists());
        longPress();
        g.gridView.performItemClick(null, 0, 0);
        menu(R.id.action_delete, true);
        await(() -> !c.exists() && ad() != null && ad().getCount() == 0);
        longPress();
        // Deleting with nothing selected shows a toast without a dialog, ends selection mode and
        // hides the delete item.
        menu(R.id.action_delete, false);
        assertEquals("No image has been chosen", ShadowToast.getTextOfLatestToast());
        assertFalse(ad().getMode() || g.mMenu.findItem(R.id.action_delete).isVisible());
    }

    @Test
    public void backEndsSelectionWarnsThenExits() throws Exception {
        mk(hide, "a.jpg.pp", 1);
        start();
        longPress();
        // The first press only ends selection mode, with no toast. The second warns. The third,
        // coming at once, falls inside the warning window, so the gallery relocks and finishes.
        g.onBackPressed();
        assertFalse(ad().getMode() || g.isFinishing() || ShadowToast.shownToastCount() > 0);
        g.onBackPressed();
        assertTrue("Press once again to exit".equals(ShadowToast.getTextOfLatestToast()) && !g.isFinishing());
        g.onBackPressed();
        assertTrue(!CoreApplication.getInstance().isUnlock && g.isFinishing());
    }

    @Test
    public void adapterRules() throws Exception {
        ArrayList<ImageItem> list = new ArrayList<>();
        // Files f3, f1 and f2 get times 3000, 1000 and 2000, so sorting oldest first gives y, z,
        // x.
        for (int t : new int[] {3, 1, 2}) list.add(new ImageItem(mk(hide, "f" + t, t * 1000).getPath()));
        ImageItem x = list.get(0), y = list.get(1), z = list.get(2);
        var a = new GridViewAdapter(RuntimeEnvironment.getApplication(), R.layout.grid_item_layout, list);
        a.sort();
        assertEquals(Arrays.asList(y, z, x), list);
        a.setMode(true);
        // After the sort, index 0 is y, 1 is z and 2 is x. Selecting z twice unchecks it again,
        // leaving y and x checked.
        for (int i : new int[] {0, 1, 1, 2}) a.selected(i);
        assertTrue(y.isChecked() && !z.isChecked() && x.isChecked());
        a.setMode(false);
        // Leaving selection mode clears every check.
        assertFalse(a.getMode() || y.isChecked() || x.isChecked());
    }
}
