/*
 * Runs a two-slide, full-screen intro built on the AppIntro library and, when the user taps Done,
 * opens MainActivity and closes itself. The skip button is hidden, so Done is the only exit the
 * code adds, and the skip and slide-change overrides just defer to the base class.
 */
package com.welrovan.myapplication;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.welrovan.myapplication.fragments.FirstScreenFragment;
import com.welrovan.myapplication.fragments.SecondScreenFragment;

public class AppIntroActivity extends AppIntro {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        // Hiding the action bar and setting fullscreen before adding slides lets the slides take
        // the whole screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        addSlide(new FirstScreenFragment());
        addSlide(new SecondScreenFragment());

        showSkipButton(false);
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        startXLauncher();
    }

    @SuppressLint("WrongConstant")
    void startXLauncher(){
        Intent i= new Intent(AppIntroActivity.this,MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        // Finishing removes the intro from the back stack, so pressing Back in MainActivity does
        // not return to the slides.
        finish();
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }
}
