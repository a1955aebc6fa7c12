/*
 * Tests the start screen, AppPreviewAndApplyLauncherActivity, under Robolectric. It checks ads and
 * the interstitial on an online start, and the non-cancelable alert with no interstitial when
 * offline. It also checks where the Preview, Apply and Privacy Policy buttons lead. The activity
 * keeps its ad switch and interstitial in static fields that outlive a test, so each test resets
 * them before the activity is built, and some tests then plant their own ad there.
 */
package com.welrovan.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Before
    public void resetStatics() {
        AppPreviewAndApplyLauncherActivity.ads = true;
        AppPreviewAndApplyLauncherActivity.interstitialAd = null;
    }

    private AppPreviewAndApplyLauncherActivity start() {
        return Robolectric.buildActivity(AppPreviewAndApplyLauncherActivity.class).setup().get();
    }

    /** Clicks the start screen's button with this word, through its android:onClick binding. */
    static void click(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, since matching is by case-insensitive substring and a
        // second hit would make the click ambiguous; the word serves as the failure message.
        assertEquals(word, 1, found.size());
        found.get(0).performClick();
    }

    @Test
    public void onlineStartMakesAndLoadsTheInterstitial() {
        AppPreviewAndApplyLauncherActivity activity = start();
        assertNotNull(activity.findViewById(R.id.adView));
        assertNotNull(activity.findViewById(R.id.adView1));
        // InterstitialAd.loadAd here marks the ad loaded at once, so a start that loaded its
        // interstitial reads true.
        assertTrue(AppPreviewAndApplyLauncherActivity.interstitialAd.isLoaded());
        assertTrue(AppPreviewAndApplyLauncherActivity.ads);
    }

    @Test
    public void offlineStartShowsTheAlertAndMakesNoInterstitial() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removes the network info for both mobile and Wi-Fi, so the device looks offline.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        start();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Alert", shadowOf(dialog).getTitle());
        assertEquals("Please Check Your Internet Connection", shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        // The dialog is not cancelable, so this neutral button is the way out, and pressing it
        // must dismiss the dialog.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertNull(AppPreviewAndApplyLauncherActivity.interstitialAd);
    }

    @Test
    public void previewOpensTheIntroAndShowsALoadedAd() {
        AppPreviewAndApplyLauncherActivity activity = start();
        // A one-element array lets the anonymous listener count opens, because a captured local
        // must be effectively final.
        final int[] opened = {0};
        InterstitialAd ad = new InterstitialAd(activity);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                opened[0]++;
            }
        });
        ad.loadAd(new AdRequest.Builder().build());
        // Preview must show this planted ad, taking the open count from 0 to 1.
        AppPreviewAndApplyLauncherActivity.interstitialAd = ad;

        click(activity, "Preview");
        assertIntroStarted(activity);
        assertEquals(1, opened[0]);

        // With ads off the intro opens with no ad, even one that is loaded.
        AppPreviewAndApplyLauncherActivity.ads = false;
        // Reloaded because showing used the ad up, so it is ready again; with ads off the count
        // must still stay at 1.
        ad.loadAd(new AdRequest.Builder().build());
        click(activity, "Preview");
        assertIntroStarted(activity);
        assertEquals(1, opened[0]);
    }

    private static void assertIntroStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppIntroActivity.class.getName(), next.getComponent().getClassName());
        // Compares the whole flag word, so exactly the new-task flag is required.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
    }

    @Test
    public void applyOpensTheHomeScreenAndFinishes() {
        AppPreviewAndApplyLauncherActivity activity = start();
        click(activity, "Apply");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        // Apply must also finish the start screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPolicyOpensThePolicyAddress() {
        AppPreviewAndApplyLauncherActivity activity = start();
        click(activity, "Privacy Policy");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://launcher-policy.example/policy/", next.getDataString());
    }
}
