/*
 * Tests the home screen under Robolectric with two launchable apps, Camera and Notes, registered
 * in the shadow package manager before each start. The tests check the grid's cells and icons.
 * They check that a tap starts the tapped app and moves a tap counter kept in the "mypref"
 * preferences. They check that a long press offers to uninstall. The ad switch and interstitial
 * are static fields on AppPreviewAndApplyLauncherActivity that outlive a test, so setup resets
 * them before building the activity.
 */
package com.welrovan.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.welrovan.myapplication.model.AppObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private GridView grid;

    @Before
    public void installAppsAndStart() throws Exception {
        AppPreviewAndApplyLauncherActivity.ads = true;
        AppPreviewAndApplyLauncherActivity.interstitialAd = null;
        install("Camera", "org.example.camera");
        install("Notes", "org.example.notes");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = activity.findViewById(R.id.gridView);
    }

    private static void install(String label, String packageName) throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        // Without this MAIN/LAUNCHER filter the activity would not be returned by MainActivity's
        // launcher query and would get no cell in the grid.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /** The grid cell of the app with this label. */
    private View cell(String label) {
        for(int i = 0; i < grid.getChildCount(); i++){
            View cell = grid.getChildAt(i);
            if(label.equals(((TextView) cell.findViewById(R.id.tv_app_label)).getText().toString())){
                // Returns the inner item layout rather than the cell's root, because the tests
                // measure, click and long-press this layout.
                return cell.findViewById(R.id.layoutAppItem);
            }
        }
        throw new AssertionError("no cell for " + label);
    }

    @Test
    public void gridListsLaunchableAppsWithIconsAndFixedHeight() {
        int cellHeight = ((AppListAdater) grid.getAdapter()).cellHeight;
        assertTrue(cellHeight > 0);
        for(String label : new String[]{"Camera", "Notes"}){
            assertEquals(cellHeight, cell(label).getLayoutParams().height);
        }
        ImageView camera = cell("Camera").findViewById(R.id.imageViewApp);
        // Camera's icon must be drawn from the R.drawable.ic_camera resource, while Notes must
        // show the very Drawable its AppObject holds; assertSame checks identity, not equality.
        assertEquals(R.drawable.ic_camera, shadowOf(camera.getDrawable()).getCreatedFromResId());

        ImageView notes = cell("Notes").findViewById(R.id.imageViewApp);
        AppObject app = (AppObject) grid.getItemAtPosition(grid.getPositionForView(notes));
        assertSame(app.getImage(), notes.getDrawable());
    }

    private int tapNotes(int storedFlag) {
        SharedPreferences prefs = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // commit writes synchronously, so the stored value is in place before the click reads it.
        prefs.edit().putInt("flag", storedFlag).commit();
        cell("Notes").performClick();
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.example.notes", launch.getComponent().getPackageName());
        // Masks the flags, so only new-task and clear-top are required and other flags on the
        // launch intent are allowed.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
                launch.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        return prefs.getInt("flag", 0);
    }

    @Test
    public void tapLaunchesTheAppAndCountsTaps() {
        // Below 7 a tap adds one: a stored 3 reads back as 4.
        assertEquals(4, tapNotes(3));
        // At 7 with no ad the count stays, so the next tap tries again.
        assertEquals(7, tapNotes(7));

        InterstitialAd ad = new InterstitialAd(activity);
        ad.loadAd(new AdRequest.Builder().build());
        AppPreviewAndApplyLauncherActivity.interstitialAd = ad;
        // A stored 7 with a loaded interstitial resets the counter to 1, and the ad must have been
        // shown; InterstitialAd.show here clears the loaded flag, so the false below proves it
        // ran.
        assertEquals(1, tapNotes(7));
        assertFalse(ad.isLoaded());

        AppPreviewAndApplyLauncherActivity.ads = false;
        // With ads switched off the counter is left as it was: 5 stays 5.
        assertEquals(5, tapNotes(5));

        // An entry whose app has lost its launch intent: the tap does nothing.
        shadowOf(activity.getPackageManager()).clearIntentFilterForActivity(
                new ComponentName("org.example.notes", "org.example.notes.Main"));
        cell("Notes").performClick();
        // getNextStartedActivity removes each recorded start as it returns it, so null here means
        // this click started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void longPressOffersUninstall() {
        int count = grid.getAdapter().getCount();
        cell("Notes").performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Uninstall App", shadowOf(dialog).getTitle());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Notes"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(count, grid.getAdapter().getCount());

        cell("Notes").performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming must start ACTION_DELETE on a package: URI and drop the entry from the grid
        // straight away, without waiting for the package to leave.
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:org.example.notes", delete.getDataString());
        assertEquals(count - 1, grid.getAdapter().getCount());
    }
}
