package com.dorvavo.model;

/**
 * One file of the gallery grid: its absolute path and whether it is checked in selection mode.
 */
public class ImageItem {
    private String path;
    private boolean checked;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
