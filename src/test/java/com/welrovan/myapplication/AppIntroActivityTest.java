/*
 * Checks the intro screen under Robolectric. It must hold exactly two slides, a first-screen and a
 * second-screen fragment, each with two ad views, and it must show no Skip button. After Next and
 * then Done, it must start MainActivity with only the new-task flag and finish itself.
 */
package com.welrovan.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welrovan.myapplication.fragments.FirstScreenFragment;
import com.welrovan.myapplication.fragments.SecondScreenFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppIntroActivityTest {

    /** The shown views with this word. */
    private static List<View> shown(AppIntroActivity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        // A text match is a case-insensitive substring match, and ViewGroup only searches children
        // that are visible, so a hidden Skip button gives an empty list.
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    @Test
    public void slidesInOrderThenDoneOpensTheHomeScreen() {
        AppIntroActivity activity = Robolectric.buildActivity(AppIntroActivity.class).setup().get();

        List<Fragment> slides = activity.getSupportFragmentManager().getFragments();
        assertEquals(2, slides.size());
        assertTrue(slides.get(0) instanceof FirstScreenFragment);
        assertTrue(slides.get(1) instanceof SecondScreenFragment);
        assertNotNull(slides.get(0).getView().findViewById(R.id.adView_first_Screen));
        assertNotNull(slides.get(0).getView().findViewById(R.id.adView_first_Screen1));
        assertNotNull(slides.get(1).getView().findViewById(R.id.adView_second_Screen));
        assertNotNull(slides.get(1).getView().findViewById(R.id.adView_second_Screen1));
        assertTrue(shown(activity, "Skip").isEmpty());

        shown(activity, "Next").get(0).performClick();
        // Lets pending main-looper work from the page change run before the button is searched for
        // as Done.
        ShadowLooper.idleMainLooper();
        shown(activity, "Done").get(0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Compares the whole flag word, so any extra flag on the intent fails here, unlike the
        // masked check in MainActivityTest.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        assertTrue(activity.isFinishing());
    }
}
