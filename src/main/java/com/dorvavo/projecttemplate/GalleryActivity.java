/*
 * Shows the photos kept in the app's hide directory as a grid behind a pattern lock, and moves
 * photos into and out of that directory. onCreate either shows the grid and starts LoadAllImage,
 * or waits for a correct pattern first. Camera capture, hiding picked photos, restore and delete
 * all end by running LoadAllImage again, which rebuilds mData and the adapter. The floating menu
 * and the options menu store a destination in nextScreen and call showInterstitial, and
 * gotoNextScreen later opens it. Hidden files carry a ".pp" suffix: HidePhoto and the camera path
 * add it, getData lists by it and RestoreImage strips it.
 */
package com.dorvavo.projecttemplate;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dorvavo.adapter.GridViewAdapter;
import com.dorvavo.model.ImageItem;
import com.dorvavo.utils.Alert;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class GalleryActivity extends BaseActivity implements BaseActivity.OnAdCloseListener {
    final String TAG = GalleryActivity.class.getSimpleName();
    /**
     * Request code for the multi-image picker; onActivityResult matches it to pass the returned
     * paths to HidePhoto.
     */
    final int PICK_IMAGE_MULTIPLE = 12343;
    /**
     * Time of the last back press that showed the exit toast. It is static, so every instance of
     * this activity in the process shares it. It starts at 0, so the first press never exits.
     */
    private static long back_pressed;
    /**
     * Request code for the camera; a result with this code either reloads the grid or deletes the
     * unused capture file.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1421;

    /**
     * Items from the last LoadAllImage run, passed to the adapter; the delete and restore handlers
     * scan it for checked items.
     */
    ArrayList<ImageItem> mData;
    private GridViewAdapter gridAdapter;

    /**
     * Set in onCreateOptionsMenu and null until then, which is why both toolbar helpers check it
     * first.
     */
    Menu mMenu;

    @BindView(R.id.gridView) GridView gridView;
    @BindView(R.id.menu_fab) FloatingActionMenu menuFab;
    @BindView(R.id.fab_camera) FloatingActionButton fabCamera;
    @BindView(R.id.fab_add) FloatingActionButton fabAdd;
    @BindView(R.id.adViewContainer) RelativeLayout adViewContainer;

    @BindView(R.id.rlUnlock) RelativeLayout rlUnlock;
    @BindView(R.id.pattern) MaterialLockView pattern;

    /**
     * Target path of the pending camera capture, set by createImageFile and saved across
     * recreation.
     */
    private String mCurrentPhotoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gallery);
        try {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("photo_path");
        }

        // Registers this activity as the OnAdCloseListener, whose gotoNextScreen opens the
        // destination chosen before an interstitial.
        setAdListener(this);

        initPurchase(null);

        // Cleared because this method does its own loading below, so the onResume that follows
        // does not start a second load.
        CoreApplication.getInstance().isNeedRefresh = false;

        setupGridView();

        // The unlock flag lives on the CoreApplication instance rather than in this activity, so a
        // new instance of this screen skips the lock once a correct pattern was drawn.
        if (CoreApplication.getInstance().isUnlock) {
            rlUnlock.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            menuFab.showMenuButton(false);
            new LoadAllImage().execute();

        } else {
            rlUnlock.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            menuFab.hideMenuButton(false);
            pattern.setOnPatternListener(new MaterialLockView.OnPatternListener() {
                @Override
                public void onPatternDetected(List<MaterialLockView.Cell> pattern, String finalPattern) {
                    // Compares the drawn pattern with the one stored under "pattern_key". On a
                    // match it sets the unlock flag on CoreApplication, reveals the grid and loads
                    // it.
                    boolean isCorrect = CoreApplication.getInstance().isPatternCorrect(finalPattern, "pattern_key");
                    if (isCorrect) {
                        CoreApplication.getInstance().isUnlock = true;
                        rlUnlock.setVisibility(View.GONE);
                        gridView.setVisibility(View.VISIBLE);
                        menuFab.showMenuButton(false);
                        new LoadAllImage().execute();
                    } else {
                        Alert.show(GalleryActivity.this, "WARNING", getString(R.string.msg_pattern_incorrect));
                    }
                    // The drawing is cleared on both outcomes, so the next attempt starts empty.
                    pattern.clear();
                    super.onPatternDetected(pattern, finalPattern);
                }
            });
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // gridAdapter is null while LoadAllImage runs, so taps during a reload are
                // ignored. Outside selection mode, a tap opens the viewer with the grid position.
                // In selection mode it passes the position to the adapter's selected method
                // instead.
                if (gridAdapter != null) {
                    if (!gridAdapter.getMode()) {
                        Intent mIntent = new Intent(GalleryActivity.this, ViewImageActivity.class);
                        mIntent.putExtra("data", position);
                        startActivity(mIntent);
                    } else {
                        gridAdapter.selected(position);
                    }
                }
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (gridAdapter != null) {
                    // A long press switches the adapter into selection mode and reveals the delete
                    // and restore menu items.
                    gridAdapter.setMode(true);
                    showToolBar();
                }
                return false;
            }
        });

        // Ads are requested only when isGodMode() returns false.
        if (!CoreApplication.getInstance().isGodMode()) {

            loadADS();
        }
    }

    /**
     * Requests one interstitial and one banner, passing a pair of keys for each.
     */
    private void loadADS() {
        loadInterstitial("INTERSTITIAL_FAN", "INTERSTITIAL_ADMOB");
        loadBanner(adViewContainer, "BANNER_FAN", "BANNER_ADMOB");
    }

    /**
     * Wires the floating action menu and the grid's scroll behavior. The menu button starts
     * hidden. The menu is shown 300 ms later, and only then are the slide animations installed for
     * later show and hide calls.
     */
    void setupGridView(){
        menuFab.setVisibility(View.VISIBLE);
        //set initial menu state
        menuFab.setClosedOnTouchOutside(true);
        menuFab.hideMenuButton(false);

        //Handle Menu item
        fabCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons log an analytics event, close the menu and store a destination
                // before the interstitial. gotoNextScreen then starts the camera or the picker.
                Answers.getInstance().logCustom(new CustomEvent("Select Camera"));
                menuFab.toggle(true);
                nextScreen = NextScreen.CAMERA;
                showInterstitial();
            }
        });
        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Answers.getInstance().logCustom(new CustomEvent("Select Gallery"));
                menuFab.toggle(true);
                nextScreen = NextScreen.SELECT_PHOTO;
                showInterstitial();
            }
        });

        //Handle show and hide menu button
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                menuFab.showMenu(true);
                menuFab.setMenuButtonShowAnimation(AnimationUtils.loadAnimation(GalleryActivity.this, R.anim.show_from_bottom));
                menuFab.setMenuButtonHideAnimation(AnimationUtils.loadAnimation(GalleryActivity.this, R.anim.hide_to_bottom));
            }
        }, 300L);

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Hides the button while the list scrolls down and shows it while it scrolls up.
                // For example, a first visible item moving from 4 to 6 hides it, moving from 6 to
                // 5 shows it, and an unchanged value does nothing.
                if (firstVisibleItem > mPreviousVisibleItem) {
                    menuFab.hideMenuButton(true);
                } else if (firstVisibleItem < mPreviousVisibleItem) {
                    menuFab.showMenuButton(true);
                }
                mPreviousVisibleItem = firstVisibleItem;
            }
        });
    }

    /**
     * First visible grid position seen by the previous scroll callback; it starts at 0.
     */
    private int mPreviousVisibleItem;

    /**
     * Hides the selection-mode items; LoadAllImage and the back handler call this too, and before
     * the options menu exists it does nothing.
     */
    void hideToolbar() {
        if (mMenu != null) {
            mMenu.findItem(R.id.action_delete).setVisible(false);
            mMenu.findItem(R.id.action_restore).setVisible(false);
        }
    }

    void showToolBar() {
        if (mMenu != null) {
            mMenu.findItem(R.id.action_delete).setVisible(true);
            mMenu.findItem(R.id.action_restore).setVisible(true);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem mi_purchase = menu.findItem(R.id.action_purchase);
        MenuItem mi_guide = menu.findItem(R.id.action_guide);
        MenuItem mi_pro = menu.findItem(R.id.action_pro);

        if (mi_purchase != null) {
            // The purchase item is hidden when isGodMode() returns true, and the guide item is
            // always visible.
            mi_purchase.setVisible(!CoreApplication.getInstance().isGodMode());
        }

        if (mi_guide != null) {
            mi_guide.setVisible(true);
        }

        if (mi_pro != null) {
            // The pro item appears only when the remote config value "MENU_PRO" is non-empty. In
            // that case the guide item is moved into the overflow menu.
            String urlInfo = FirebaseRemoteConfig.getInstance().getString("MENU_PRO");
            if (TextUtils.isEmpty(urlInfo)) {
                mi_pro.setVisible(false);
            } else {
                mi_pro.setVisible(true);
                mi_guide.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the menu for the toolbar helpers, and starts with the selection-mode items hidden.
        getMenuInflater().inflate(R.menu.menu_gallery, menu);
        mMenu = menu;
        hideToolbar();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delete first checks whether any item is checked. With a selection, confirming removes
        // each checked file from disk and then reloads. Without one, selection mode ends with a
        // toast. When mData is null nothing happens, but the event is still consumed.
        if (item.getItemId()==R.id.action_delete) {
            boolean isChecked = false;
            if (mData!=null) {
                for (int i=0; i<mData.size(); i++) {
                    ImageItem imageItem = mData.get(i);
                    if (imageItem.isChecked()) {
                        isChecked = true;
                        break;
                    }
                }
                if (isChecked) {
                    Alert.showWithOKCancel(GalleryActivity.this, "CONFIRM", "Are you sure delete this images?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Runs on the main thread once OK is chosen. Files already gone are
                            // skipped, and a file whose delete fails simply reappears after the
                            // reload.
                            for (int j=0; j<mData.size(); j++) {
                                ImageItem imageItem = mData.get(j);
                                if (imageItem.isChecked()) {
                                    File file = new File(imageItem.getPath());
                                    if (file.exists())
                                        file.delete();
                                }
                            }
                            new LoadAllImage().execute();
                        }
                    });
                } else {
                    if (gridAdapter != null)
                        gridAdapter.setMode(false);
                    Alert.toast(GalleryActivity.this, "No image has been chosen");
                    hideToolbar();
                }
            }
            return true;
        }
        // Uses the same check as delete, but confirming collects the checked paths and hands them
        // to RestoreImage, which moves them off the main thread.
        if (item.getItemId()==R.id.action_restore) {
            boolean isChecked = false;
            if (mData!=null) {
                for (int i=0; i<mData.size(); i++) {
                    ImageItem imageItem = mData.get(i);
                    if (imageItem.isChecked()) {
                        isChecked = true;
                        break;
                    }
                }
                if (isChecked) {
                    Alert.showWithOKCancel(GalleryActivity.this, "CONFIRM", "Are you sure restore this images?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ArrayList<String> list = new ArrayList<>();
                            for (int j=0; j<mData.size(); j++) {
                                ImageItem imageItem = mData.get(j);
                                if (imageItem.isChecked()) {
                                    list.add(imageItem.getPath());
                                }
                            }
                            new RestoreImage().execute(list);
                        }
                    });
                } else {
                    if (gridAdapter != null)
                        gridAdapter.setMode(false);
                    Alert.toast(GalleryActivity.this, "No image has been chosen");
                    hideToolbar();
                }
            }
            return true;
        }
        // About, change pattern and guide wait for the interstitial and are opened by
        // gotoNextScreen; purchase is started at once.
        if (item.getItemId()==R.id.action_about) {
            nextScreen = NextScreen.ABOUT;
            showInterstitial();
            return true;
        }
        if (item.getItemId()==R.id.action_change) {
            nextScreen = NextScreen.CHANGE_PATTERN;
            showInterstitial();
            return true;
        }
        if (item.getItemId()==R.id.action_purchase) {
            buyPremium();
            return true;
        }
        if (item.getItemId()==R.id.action_guide) {
            nextScreen = NextScreen.GUIDE;
            showInterstitial();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on the LoadAllImage worker thread. Lists the files in the hide directory whose names
     * end in ".pp" in any case: "a.jpg.PP" is included, "a.jpg" is not. The order follows
     * listFiles, and the adapter sorts afterwards. When the folder is not a directory, the list is
     * empty.
     */
    private ArrayList<ImageItem> getData() {
        File folder = CoreApplication.getInstance().getHideDir();
        ArrayList<ImageItem> imageItems = new ArrayList<>();


        if (folder.isDirectory()) {
            File files[] = folder.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    if (name.toLowerCase().endsWith(".pp"))
                        return true;
                    return false;
                }
            });
            for (int i=0; i<files.length; i++)
                imageItems.add(new ImageItem(files[i].getAbsolutePath()));
        }

        return imageItems;
    }

    /**
     * Deletes the media-store row for a file that has just been moved away, so other gallery apps
     * stop listing it. On API 19 only the images table is matched by path. Elsewhere the files
     * table is matched on the canonical path. If no row was deleted and the absolute path differs,
     * for example "/sdcard/x.jpg" against "/storage/emulated/0/x.jpg", the absolute path is tried.
     * Errors are swallowed, since the move has already succeeded.
     */
    void remove(File fdelete) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            try {
                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.ImageColumns.DATA + "=?", new String[]{fdelete.getPath()});
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        try {
            String canonicalPath;
            try {
                canonicalPath = fdelete.getCanonicalPath();
            } catch (IOException e) {
                canonicalPath = fdelete.getAbsolutePath();
            }

            final Uri uri = MediaStore.Files.getContentUri("external");
            final int result = getContentResolver().delete(uri,MediaStore.Files.FileColumns.DATA + "=?",
                    new String[]{canonicalPath});

            if (result == 0) {
                final String absolutePath = fdelete.getAbsolutePath();

                if (!absolutePath.equals(canonicalPath)) {
                    getContentResolver().delete(uri,MediaStore.Files.FileColumns.DATA + "=?",
                            new String[]{absolutePath});
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // On success the photo is already in the hide directory under its ".pp" name, so a
            // reload shows it. On cancel or failure, the file reserved by createImageFile is
            // deleted if the camera left one.
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                if (resultCode == GalleryActivity.RESULT_OK) {
                    Alert.toast(GalleryActivity.this, "Photo has save to private gallery");
                    new LoadAllImage().execute();
                } else {
                    File file = new File(mCurrentPhotoPath);
                    if (file.exists()) {
                        Log.d("foldertakephoto", "delete file: " + file.getAbsolutePath());
                        file.delete();
                    }
                }
            }

            // The chosen paths come back under "select_result" and are handed to HidePhoto.
            if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == GalleryActivity.RESULT_OK) {
                if (data != null) {
                    ArrayList<String> oldpath = data.getStringArrayListExtra("select_result");
                    new HidePhoto().execute(oldpath);
                }
            }
        } catch (Exception ex) {
            // Errors from either branch are only logged.
            ex.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept for a capture that ends after this activity was recreated.
        outState.putString("photo_path", mCurrentPhotoPath);
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        timeStamp = timeStamp + "_" + Calendar.getInstance().getTimeInMillis();
        File storageDir = CoreApplication.getInstance().getHideDir();
        File imageSend = new File(storageDir, timeStamp.concat(".jpg.pp"));
        Log.d("foldertakephoto", imageSend.getAbsolutePath());
        mCurrentPhotoPath = imageSend.getAbsolutePath();
        return imageSend;
    }

    /**
     * Does nothing when no camera app can handle the intent. Otherwise the camera gets a
     * FileProvider URI for the hidden file and writes there directly.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(
                        GalleryActivity.this,
                        "com.dorvavo.hidephoto.provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            } else {
                // Reached when createImageFile threw.
                Alert.somethingWentWrong(GalleryActivity.this);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms relock and exit: a press at 10000 ms followed by one at 11500
        // ms satisfies 10000 + 2000 > 11500. The time is checked first, so a quick second press
        // exits even in selection mode. Otherwise a press in selection mode only leaves that mode
        // and records no time.
        if (back_pressed + 2000 > System.currentTimeMillis()){
            CoreApplication.getInstance().isUnlock = false;
            exit();
        } else {
            if (gridAdapter != null && gridAdapter.getMode()) {
                gridAdapter.setMode(false);
                hideToolbar();
                return;
            }
            Toast.makeText(getBaseContext(), "Press once again to exit", Toast.LENGTH_SHORT).show();
            back_pressed = System.currentTimeMillis();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only when isNeedRefresh is set on CoreApplication, then clears it so the next
        // resume does not reload again.
        if (CoreApplication.getInstance().isNeedRefresh) {
            new LoadAllImage().execute();
        }
        CoreApplication.getInstance().isNeedRefresh = false;
    }

    @Override
    public void gotoNextScreen() {
        if (nextScreen == NextScreen.ABOUT) {
            startActivity(new Intent(GalleryActivity.this, AboutActivity.class));
            return;
        }
        if (nextScreen == NextScreen.CAMERA) {
            dispatchTakePictureIntent();
            return;
        }
        if (nextScreen == NextScreen.SELECT_PHOTO) {
            Intent intent = new Intent(GalleryActivity.this, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", false);
            intent.putExtra("select_count_mode", 1);
            startActivityForResult(intent, PICK_IMAGE_MULTIPLE);
            return;
        }
        if (nextScreen == NextScreen.CHANGE_PATTERN) {
            startActivity(new Intent(GalleryActivity.this, ChangePatternUnlockActivity.class));
            return;
        }
        if (nextScreen == NextScreen.GUIDE) {
            startActivity(new Intent(GalleryActivity.this, GuideActivity.class));
            return;
        }
    }

    //Async task
    private class LoadAllImage extends AsyncTask<Void, Void, ArrayList<ImageItem>> {

        @Override
        protected void onPreExecute() {
            // Detaching the adapter and nulling gridAdapter means clicks and long presses are
            // ignored until the new list arrives; the selection-mode items are hidden as well.
            showLoading();
            gridView.setAdapter(null);
            gridAdapter = null;
            hideToolbar();
            super.onPreExecute();
        }

        @Override
        protected ArrayList<ImageItem> doInBackground(Void... voids) {
            return getData();
        }

        @Override
        protected void onPostExecute(ArrayList<ImageItem> imageItems) {
            super.onPostExecute(imageItems);
            // Replaces mData and builds a fresh adapter, which sorts the items before the grid
            // shows them.
            mData = imageItems;
            gridAdapter = new GridViewAdapter(GalleryActivity.this, R.layout.grid_item_layout, mData);
            gridAdapter.sort();
            gridView.setAdapter(gridAdapter);
            hideLoading();
        }
    }

    /**
     * Moves hidden files back to the show directory on a worker thread, and reports whether every
     * existing file moved.
     */
    class RestoreImage extends AsyncTask<ArrayList<String>, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            showLoading();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(ArrayList<String>... arrayLists) {
            ArrayList<String> oldList = arrayLists[0];
            File toDir = CoreApplication.getInstance().getShowDir();
            // Stays false when the show directory is missing or the list is null, so the toast
            // reports a failure although nothing was tried. Paths whose file no longer exists are
            // skipped without clearing it. For example, three paths where one rename fails give
            // false.
            boolean allMoved = false;

            if ((toDir != null) && (toDir.exists()) && (oldList != null)) {
                allMoved = true;
                for (String oldPath : oldList) {
                    Log.d(TAG, "Add media (old path): " + oldPath);
                    File oldFile = new File(oldPath);
                    if (oldFile.exists()) {
                        // Removes only the ".pp" suffix, in any letter case; for example
                        // "a.pp.jpg.PP" becomes "a.pp.jpg". A name already taken gets a number.
                        String filename = oldFile.getName().substring(0, oldFile.getName().length() - 3);
                        File newFile = Utils.freeFile(toDir, filename);
                        Log.d(TAG, "Add media (new path): " + newFile.getAbsolutePath());
                        // When the rename fails, the file stays hidden and the toast says so. A
                        // scan is requested only for files that actually moved, so the gallery
                        // then lists them.
                        if (oldFile.renameTo(newFile)) {
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(newFile);
                            intent.setData(uri);
                            sendBroadcast(intent);
                        } else {
                            allMoved = false;
                        }
                    }
                }
            }
            return allMoved;
        }

        @Override
        protected void onPostExecute(Boolean allMoved) {
            super.onPostExecute(allMoved);
            hideLoading();
            // Reloads after either outcome, so restored files drop out of the grid.
            Alert.toast(GalleryActivity.this, allMoved ? "Restore successful" : "Some photos could not be restored");
            new LoadAllImage().execute();
        }
    }

    /**
     * Moves picked photos into the hide directory with a ".pp" suffix on a worker thread, and
     * reports whether every existing file moved.
     */
    class HidePhoto extends AsyncTask<ArrayList<String>, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            showLoading();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(ArrayList<String>... arrayLists) {
            ArrayList<String> oldList = arrayLists[0];
            File toDir = CoreApplication.getInstance().getHideDir();
            // Starts false for the same reasons as in RestoreImage; a missing hide directory or a
            // null list reports failure.
            boolean allMoved = false;

            if ((toDir != null) && (toDir.exists()) && (oldList != null)) {
                allMoved = true;
                for (String oldPath : oldList) {
                    Log.d(TAG, "Hide photo (old path): " + oldPath);
                    File oldFile = new File(oldPath);
                    if (oldFile.exists()) {
                        // Appends ".pp" so getData() lists the file; restoring strips it again. A name
                        // already taken in the hide directory gets a number, so nothing is overwritten.
                        String filename = oldFile.getName().concat(".pp");
                        File newFile = Utils.freeFile(toDir, filename);
                        Log.d(TAG, "Hide photo (new path): " + newFile.getAbsolutePath());
                        if (oldFile.renameTo(newFile)) {
                            // After a successful move, the media-store entry for the old path is
                            // removed, so the photo no longer appears in other galleries.
                            remove(oldFile);
                        } else {
                            allMoved = false;
                        }
                    }
                }
            }
            return allMoved;
        }

        @Override
        protected void onPostExecute(Boolean allMoved) {
            super.onPostExecute(allMoved);
            hideLoading();
            Alert.toast(GalleryActivity.this, allMoved ? "Hide photo successful" : "Some photos could not be hidden");
            // Reloads after either outcome, so newly hidden photos appear in the grid.
            new LoadAllImage().execute();
        }
    }

    /**
     * Destinations that wait for the interstitial; click handlers set one and gotoNextScreen reads
     * it.
     */
    private enum NextScreen {ABOUT, CAMERA, SELECT_PHOTO, CHANGE_PATTERN, GUIDE}
    /**
     * Last chosen destination; null until a handler sets it.
     */
    NextScreen nextScreen;
}
