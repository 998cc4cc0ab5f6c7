/*
 * Turns a list of ImageItem into grid cells, each with a thumbnail decoded from the item's path
 * and a checkbox shown only in selection mode. The adapter keeps the same list it hands to
 * ArrayAdapter, so setMode, selected and sort change the items or their order in place and then
 * call notifyDataSetChanged to redraw. getView reuses recycled rows through a ViewHolder stored in
 * the row's tag. decode is static and also serves the pager adapter: it reads the bounds first,
 * then picks a power-of-two sample size.
 */
package com.dorvavo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.dorvavo.model.ImageItem;
import com.dorvavo.projecttemplate.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Grid of hidden files. In selection mode each cell shows a checkbox with its item's state.
 */
public class GridViewAdapter extends ArrayAdapter<ImageItem> {
    /**
     * Requested thumbnail edge in pixels for both sides; decode keeps each side at or above it
     * when the source allows.
     */
    private static final int THUMB_SIZE = 200;

    private Context context;
    private int layoutResourceId;
    /**
     * Same instance as the ArrayAdapter's list, so in-place changes here are what the grid shows.
     */
    private ArrayList<ImageItem> data;
    private boolean mode;

    public GridViewAdapter(Context context, int layoutResourceId, ArrayList<ImageItem> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.data = data;
    }

    /** True while in selection mode. */
    public boolean getMode() {
        return mode;
    }

    /** Turning selection mode off unchecks every item. */
    public void setMode(boolean mode) {
        this.mode = mode;
        if (!mode) {
            for (ImageItem item : data) {
                item.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    /** Toggles the check of the item at position. */
    public void selected(int position) {
        // position must be a valid index into data, or get throws.
        ImageItem item = data.get(position);
        item.setChecked(!item.isChecked());
        notifyDataSetChanged();
    }

    /** Sorts the given list in place by last-modified time, oldest first. */
    public void sort() {
        Collections.sort(data, new Comparator<ImageItem>() {
            @Override
            public int compare(ImageItem o1, ImageItem o2) {
                // A missing file reports 0 from lastModified, so it sorts first.
                long m1 = new File(o1.getPath()).lastModified();
                long m2 = new File(o2.getPath()).lastModified();
                // Compared rather than subtracted, since the long difference cast to int could
                // overflow and flip the sign.
                return m1 < m2 ? -1 : (m1 == m2 ? 0 : 1);
            }
        });
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;

        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.image = row.findViewById(R.id.image);
            holder.checkBox = row.findViewById(R.id.checkbox);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        ImageItem item = data.get(position);
        holder.checkBox.setVisibility(mode ? View.VISIBLE : View.GONE);
        // Set on every bind because a recycled row still shows the previous item's check.
        holder.checkBox.setChecked(item.isChecked());

        Bitmap bitmap = decode(item.getPath(), THUMB_SIZE, THUMB_SIZE);
        if (bitmap != null) {
            holder.image.setImageBitmap(bitmap);
        } else {
            holder.image.setImageResource(R.drawable.ic_placeholder);
        }
        return row;
    }

    /** Decodes the file no smaller than the given size; null when it is not a picture. */
    static Bitmap decode(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Bounds that are not positive mean the file could not be read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Doubles the sample while halving again still meets both sizes: for a 1000x800 file and
        // 200x200, samples 2 and 4 pass and 8 fails, so the image decodes at 250x200.
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    static class ViewHolder {
        ImageView image;
        CheckBox checkBox;
    }
}
