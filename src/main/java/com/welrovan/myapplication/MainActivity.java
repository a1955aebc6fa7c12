/*
 * Builds the home screen. On creation it hides the action bar and goes full screen. It then asks
 * the package manager for every activity that answers a main intent in the launcher category,
 * wraps each as an AppObject, and hands the list to the grid's adapter with a cell height of one
 * sixth of the display height.
 */
package com.welrovan.myapplication;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.myapplication.model.AppObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's home screen: a grid of every launchable installed app.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The screen height is split into this many rows of cells.
     */
    static final int ROWS = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Integer division drops the remainder: a 1280-pixel display gives 1280 / 6 = 213 pixels
        // per cell.
        int cellHeight = getResources().getDisplayMetrics().heightPixels / ROWS;
        GridView gridView = findViewById(R.id.gridView);
        gridView.setAdapter(new AppListAdater(this, getInstalledAppList(), cellHeight));
    }

    private List<AppObject> getInstalledAppList() {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<AppObject> list = new ArrayList<>();
        // One entry per resolved activity, so an app with two launcher activities gives two
        // entries with the same package name.
        for(ResolveInfo info : pm.queryIntentActivities(intent, 0)){
            list.add(new AppObject(info.loadLabel(pm).toString(),
                    info.activityInfo.packageName, info.loadIcon(pm)));
        }
        return list;
    }
}
