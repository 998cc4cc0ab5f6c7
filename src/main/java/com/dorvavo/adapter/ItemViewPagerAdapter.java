package com.dorvavo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.dorvavo.projecttemplate.ImageViewTouch;

import java.io.File;
import java.util.ArrayList;

/**
 * One zoomable page per file. When the context is an ImageViewTouch.OnZoom it hears every page's
 * zoom changes.
 */
public class ItemViewPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<File> files;

    public ItemViewPagerAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageViewTouch image = new ImageViewTouch(context);
        image.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (context instanceof ImageViewTouch.OnZoom) {
            image.setOnZoom((ImageViewTouch.OnZoom) context);
        }
        image.setImageBitmap(decode(files.get(position).getAbsolutePath()));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** The file at position, or null when position is out of range. */
    public File getFile(int position) {
        if (files == null || position < 0 || position >= files.size()) {
            return null;
        }
        return files.get(position);
    }

    /** Decodes the file no larger than needed to fill the screen; null when it is not a picture. */
    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int reqWidth = Math.max(1, metrics.widthPixels);
        int reqHeight = Math.max(1, metrics.heightPixels);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                || options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
