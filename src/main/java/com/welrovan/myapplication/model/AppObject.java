package com.welrovan.myapplication.model;

import android.graphics.drawable.Drawable;

/**
 * One launchable app shown in the grid: its label, package name and icon.
 */
public class AppObject {

    private String name;
    private String packageName;
    private Drawable image;

    public AppObject(String name, String packageName, Drawable image) {
        this.name = name;
        this.packageName = packageName;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getImage() {
        return image;
    }
}
