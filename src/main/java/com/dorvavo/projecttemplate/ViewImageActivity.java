/*
 * Shows the hidden ".pp" files in a swipeable pager, oldest first, and lets the user view a file's
 * details, delete it or restore it to the show directory. LoadAllImage builds the list off the
 * main thread and installs a fresh adapter; delete and restore run as background tasks and then
 * call LoadAllImage again. mPosition, set from the launch intent and then from page changes,
 * selects the file the menu actions work on. The ImageViewTouch zoom callbacks turn paging off and
 * on through enable and disable.
 */
package com.dorvavo.projecttemplate;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.dorvavo.adapter.ItemViewPagerAdapter;
import com.dorvavo.utils.Alert;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.io.File;
import java.io.FilenameFilter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class ViewImageActivity extends AppCompatActivity implements ImageViewTouch.OnZoom{
    final String TAG = ViewImageActivity.class.getSimpleName();

    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    ActionBar actionBar;
    /**
     * Index of the file the menu acts on; kept in step with the pager by the page listener.
     */
    int mPosition = 0;

    ItemViewPagerAdapter itemViewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("View Photo");
        actionBar = getSupportActionBar();

        ButterKnife.bind(this);
        Answers.getInstance().logCustom(new CustomEvent("View Image"));
        // Cleared on entry and set true after each delete or restore, so it records whether this
        // screen changed the hidden files.
        CoreApplication.getInstance().isNeedRefresh = false;

        // Start page from the "data" extra, 0 if absent; applied only once the list has loaded.
        mPosition = getIntent().getIntExtra("data",0);
        new LoadAllImage().execute();
    }

    class LoadAllImage extends AsyncTask<Void, Void, ArrayList<File>> {

        @Override
        protected ArrayList<File> doInBackground(Void... params) {
            FilenameFilter filenameFilter = new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // Matches case-insensitively, so photo.jpg.PP counts as well.
                    if (name.toLowerCase().endsWith(".pp")) {
                        return true;
                    } else {
                        return false;
                    }
                }
            };

            File[] listFiles = CoreApplication.getInstance().getHideDir().listFiles(filenameFilter);
            ArrayList<File> arrayList = new ArrayList<File>();
            for (File file : listFiles) {
                arrayList.add(file);
            }

            Collections.sort(arrayList, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    // Ascending by last-modified time, so the oldest file is page 0; equal times
                    // compare as 0 and keep their listed order, since Collections.sort is stable.
                    return new Date(o1.lastModified()).compareTo(new Date(o2.lastModified()));
                }
            });

            return arrayList;
        }

        @Override
        protected void onPostExecute(ArrayList<File> files) {
            super.onPostExecute(files);
            // Every reload builds a new adapter and adds another page listener. mPosition keeps
            // its value across reloads while it is in range; past the end it follows the page shown.
            itemViewPagerAdapter = new ItemViewPagerAdapter(ViewImageActivity.this, files);
            viewPager.setAdapter(itemViewPagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            if (files != null){
                // E.g. 4 files and mPosition 4 after the last page was deleted: 4 is not below 4,
                // so mPosition takes the pager's current item.
                if (mPosition < files.size()) {
                    viewPager.setCurrentItem(mPosition);
                } else {
                    mPosition = viewPager.getCurrentItem();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.action_info) {
            // Shows the current file's name, size, date and folder in a dialog, or a toast when
            // the file is gone.
            File file = itemViewPagerAdapter.getFile(mPosition);
            if (file != null && file.exists()) {
                Date lastModDate = new Date(file.lastModified());
                String lengthFile = getStringSizeLengthFile(file.length());
                // The date uses the default locale's short date-and-time style.
                String msg = String.format("File name: %s\nFile size: %s\nDate: %s\nPath: %s", file.getName(), lengthFile, SimpleDateFormat.getInstance().format(lastModDate), file.getParent());

                DialogInfo info = new DialogInfo(this,R.style.Custom_Dialog);
                info.setInfo(msg);
                info.show();
            } else {
                Alert.toast(ViewImageActivity.this,"No data");
            }

            return true;
        } else if (itemId == R.id.action_delete) {
            final File file = itemViewPagerAdapter.getFile(mPosition);
            if (file != null && file.exists()) {
                // Deletion starts only after the user confirms; the file captured here is the one
                // deleted, even if the page changes meanwhile.
                Alert.showWithOKCancel(this,"CONFIRM", "Are you sure delete this image?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new DeleteFile().execute(file);
                    }
                });
            } else {
                Alert.toast(ViewImageActivity.this,"No data");
            }

            return true;
        } else if (itemId == R.id.action_restore) {
            final File file = itemViewPagerAdapter.getFile(mPosition);
            if (file != null && file.exists()) {
                Alert.showWithOKCancel(this,"CONFIRM", "Are you sure restore this image?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new RestoreImage().execute(file);
                    }
                });
            } else {
                Alert.toast(ViewImageActivity.this,"No data");
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view_image, menu);
        return true;
    }

    /**
     * Formats a byte count to two decimals in binary units: 512 gives 0.50 Kb, 1536 gives 1.50 Kb
     * and 5242880 gives 5.00 Mb. From 1 TiB up it returns an empty string.
     */
    String getStringSizeLengthFile(long size) {
        DecimalFormat df = new DecimalFormat("0.00");

        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;


        if (size < sizeMb)
            return df.format(size / sizeKb) + " Kb";
        else if (size < sizeGb)
            return df.format(size / sizeMb) + " Mb";
        else if (size < sizeTerra)
            return df.format(size / sizeGb) + " Gb";

        return "";
    }

    /**
     * Zoom callbacks: paging is turned back on here and off in disable.
     */
    @Override
    public void enable() {
        viewPager.setPagingEnabled(true);
    }

    @Override
    public void disable() {
        viewPager.setPagingEnabled(false);
    }

    /**
     * Moves a hidden file back into the show directory under its name with the ".pp" suffix removed
     * (e.g. photo.jpg.pp becomes photo.jpg, or 1_photo.jpg when that name is taken), then asks the
     * media scanner to index it.
     */
    class RestoreImage extends android.os.AsyncTask<File, Void, String> {

        @Override
        protected String doInBackground(File... params) {
            String out = "";
            File folder = CoreApplication.getInstance().getShowDir();
            // Without an existing show directory nothing is moved and the empty result reports the
            // failure.
            if (folder != null && folder.exists()) {
                File file = params[0];
                if (params != null && file.exists()) {
                    // Drops the last three characters, the ".pp" suffix that the loader's filter
                    // requires.
                    File dest = Utils.freeFile(folder, file.getName().substring(0, file.getName().length() - 3));
                    Log.d(TAG,"Add media (new path): " + dest.getAbsolutePath());
                    // renameTo returns false if the move fails. The file then stays hidden, no
                    // scan is sent and out stays empty.
                    if (file.renameTo(dest)) {
                        out = dest.getName();
                        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scanFileIntent.setData(Uri.fromFile(dest));
                        sendBroadcast(scanFileIntent);
                    }
                }
            }

            // The restored file's name, or empty when it was not moved.
            return out;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Set whether or not the move succeeded; the list reloads either way.
            CoreApplication.getInstance().isNeedRefresh = true;
            Alert.toast(ViewImageActivity.this, s.isEmpty() ? "Image could not be restored" : s + " has been restored");
            new LoadAllImage().execute();
        }
    }

    class DeleteFile extends AsyncTask<File, Void, String> {
        @Override
        protected String doInBackground(File... params) {
            // Returns the file's name, read before deletion, or null when there was no file to
            // delete.
            String out = null;
            File file = params[0];
            if (file != null && file.exists()) {
                out = file.getName();
                file.delete();
            }

            return out;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            CoreApplication.getInstance().isNeedRefresh = true;
            Alert.toast(ViewImageActivity.this,s + " has been deleted");
            // Reloads so the deleted page disappears. mPosition stays, so the pager shows the page
            // at the same index if it still exists, else the first one, which mPosition then follows.
            new LoadAllImage().execute();
        }
    }
}
