package com.dorvavo.adapter;

import android.content.Context;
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
        // Decoded no larger than needed to fill the screen.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        image.setImageBitmap(GridViewAdapter.decode(files.get(position).getAbsolutePath(),
                metrics.widthPixels, metrics.heightPixels));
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
}
