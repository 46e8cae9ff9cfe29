/*
 * Tests the activity's start-up on the online and offline branches, and that each cam image
 * replaces the fragment shown below it. start() builds an activity through its full lifecycle and
 * drains the main looper. CalculatorTest reuses it as its entry point. shownFragment() reads
 * whatever fragment sits in the fragment_below_id container, or null when there is none.
 */
package com.talneza.greenengineering.camshaftcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.talneza.greenengineering.camshaftcalculator.fragments.cam1calculationfragment;
import com.talneza.greenengineering.camshaftcalculator.fragments.cam2calculationfragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 and 2: the start on both network branches, and the two cam images choosing a calculator. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        // setup() drives create, start and resume, and the idle then runs work posted during those
        // steps, such as a fragment commit.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Object shownFragment(MainActivity activity) {
        // Uses the framework fragment manager, not a support one, so only fragments added through
        // it are found.
        return activity.getFragmentManager().findFragmentById(R.id.fragment_below_id);
    }

    @Test
    public void startsWithTheCam1CalculatorWhenOnline() {
        assertTrue(shownFragment(start()) instanceof cam1calculationfragment);
        // The online path must show no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startsOfflineWithAToastAndNoCalculator() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment
                .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what makes the activity take its offline branch.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);

        MainActivity activity = start();

        // Checked against a literal string, so rewording the message breaks this test.
        assertEquals("You must connect Internet", ShadowToast.getTextOfLatestToast());
        assertNull(shownFragment(activity));
    }

    @Test
    public void tappingACamImageShowsItsCalculator() {
        MainActivity activity = start();

        // Switches to cam2 and back to cam1, so the test proves each image replaces the current
        // fragment rather than only adding the first.
        activity.findViewById(R.id.acamobject2connect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownFragment(activity) instanceof cam2calculationfragment);

        activity.findViewById(R.id.acamobject1connect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownFragment(activity) instanceof cam1calculationfragment);
    }
}
