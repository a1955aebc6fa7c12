/*
 * Shows the screen where the user can preview the launcher (the intro slides) or apply it
 * (MainActivity), loads two banner ads, and prepares one interstitial ad. On each onCreate,
 * Checkinternet checks whether mobile or Wi-Fi is connected. If so, it creates a new interstitial,
 * stores it in the static field, and starts loading it. Its listener sets the static ads flag true
 * on load and false on failure, and reloads the ad after it is closed so it can be shown again.
 * AppListAdater reads the same two static fields, so their state is shared between that adapter
 * and this screen.
 */
package com.welrovan.myapplication;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AppPreviewAndApplyLauncherActivity extends AppCompatActivity {

    public static InterstitialAd interstitialAd;
    /**
     * Starts true, so before any load result both this screen and AppListAdater assume ads are on
     * and fall back only on a null or unloaded interstitial.
     */
    public static Boolean ads=true;
    public static int counter = 2,increment=1;
    public static boolean connected;
   public static int aa=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_preview_and_apply_launcher);
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        AdView mAdView1 = findViewById(R.id.adView1);
        mAdView1.loadAd(new AdRequest.Builder().build());

        // This runs on every creation of the activity, so each recreation replaces the shared
        // interstitial when online.
        Checkinternet();


    }

    public void ApplyLauncher(View v){
        startXLauncher();
    }
    public void PreviewLauncher(View v){
        startPreviewActivity();
    }

    @SuppressLint("WrongConstant")
    void startPreviewActivity(){

        // All three branches start the intro; only the branch with a loaded ad also shows it,
        // right after the intro is requested.
        if(!ads){
            Intent i = new Intent(AppPreviewAndApplyLauncherActivity.this,AppIntroActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }else if(interstitialAd != null && interstitialAd.isLoaded()) {
            Intent i = new Intent(AppPreviewAndApplyLauncherActivity.this,AppIntroActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            interstitialAd.show();
        }else{
            Intent i = new Intent(AppPreviewAndApplyLauncherActivity.this,AppIntroActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);

        }
    }

    @SuppressLint("WrongConstant")
    void startXLauncher(){
        Intent i= new Intent(AppPreviewAndApplyLauncherActivity.this,MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        // Finishing removes this screen from the back stack once the launcher has been applied.
        finish();
    }


    public void pp(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://launcher-policy.example/policy/"));
        startActivity(browserIntent);
    }


    public void Checkinternet(){
        ConnectivityManager CManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetWorkInfo = CManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo WifiNetInfo = CManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // devices without a mobile radio (or without wifi) report no info for that type
        if((mobileNetWorkInfo != null && mobileNetWorkInfo.getState() == NetworkInfo.State.CONNECTED)
                || (WifiNetInfo != null && WifiNetInfo.getState() == NetworkInfo.State.CONNECTED)){
            connected = true;
        }
        else {
            connected = false;
        }

        if(connected) {
            // When offline this block is skipped, so interstitialAd keeps any earlier instance or
            // stays null, and callers check for null before using it.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.intrestitial_ad));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Reaching this callback is what turns ads back on after an earlier failure.
                    ads = true;
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    // Reloading after each close keeps an ad ready for the next show call in
                    // either class.
                    interstitialAd.loadAd(new AdRequest.Builder().build());

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // Turning ads off makes AppListAdater launch apps without counting taps.
                    ads=false;
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }else{
            AlertDialog alertDialog;
            alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Alert");
            // Not cancelable, so the user must press the button. The button only dismisses the
            // dialog and does not run the check again.
            alertDialog.setCancelable(false);
            alertDialog.setMessage("Please Check Your Internet Connection");
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Try Again", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }


}
