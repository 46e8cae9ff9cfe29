/*
 * Tests the cam1 and cam2 calculators, each run through the real activity, by clicking a cam
 * image, filling its four fields, pressing Calculate and reading seven result fields back as text.
 * The shared helper starts a fresh activity through MainActivityTest.start() for every call, so no
 * state carries over between tests. The two success cases are mirror images: cam1's expected valve
 * events are cam2's inputs, and cam2's expected durations are cam1's inputs. The refusal cases
 * expect the enterdatavalue toast and every result field left empty.
 */
package com.talneza.greenengineering.camshaftcalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 3 and 4: the two calculators, each the reverse of the other, and their answer to a field
 * that is empty or holds no number.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    private static final int[] CAM1_INPUTS = {R.id.intakedurationedt, R.id.exhaustdurationinput,
            R.id.lobeseperationinput, R.id.advanceinput};
    private static final int[] CAM1_RESULTS = {R.id.intakeopenresult, R.id.intakecloseresult,
            R.id.exhaustopenresult, R.id.exhaustcloseresult, R.id.intakecenterresult,
            R.id.exhaustcenterresult, R.id.degreeoverlapresult};
    private static final int[] CAM2_INPUTS = {R.id.intakeopenedt, R.id.intakecloseedt,
            R.id.exhaustopenedt, R.id.exhaustcloseedt};
    private static final int[] CAM2_RESULTS = {R.id.intakedurationresult,
            R.id.exhaustdurationresult, R.id.lobeseperationresult, R.id.advanceresult,
            R.id.intakecenterresult, R.id.exhaustcenterresult, R.id.degreeoverlapresult};

    /** Opens the calculator behind the given cam image, types the inputs and presses Calculate. */
    private static String[] calculate(int camImage, int[] inputs, int[] results, String... values) {
        MainActivity activity = MainActivityTest.start();
        activity.findViewById(camImage).performClick();
        // Runs the fragment change posted by the image click, so the calculator's input fields
        // exist before findViewById looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        // The values array must hold at least as many entries as inputs, matched by position.
        for (int i = 0; i < inputs.length; i++) {
            ((TextView) activity.findViewById(inputs[i])).setText(values[i]);
        }
        // Results are read straight after the click with no looper idle, so the calculation must
        // show its results synchronously.
        activity.findViewById(R.id.inputbutton).performClick();
        String[] shown = new String[results.length];
        for (int i = 0; i < results.length; i++) {
            shown[i] = ((TextView) activity.findViewById(results[i])).getText().toString();
        }
        return shown;
    }

    private static void assertRefused(String[] shown) {
        // Compares against the string resource rather than a literal, so the check follows any
        // change to the text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.enterdatavalue), ShadowToast.getTextOfLatestToast());
        // Every field must stay empty, meaning a refused input yields no partial results.
        for (String result : shown) {
            assertEquals("", result);
        }
    }

    @Test
    public void cam1TurnsDurationsIntoValveEvents() {
        // The expected values agree with each other: intake centre 105 is 108.75 minus 3.75,
        // exhaust centre 112.5 is 108.75 plus 3.75, and overlap 15 is 10 plus 5.
        assertArrayEquals(new String[] {"10.0", "40.0", "50.0", "5.0", "105.0", "112.5", "15.0"},
                calculate(R.id.acamobject1connect, CAM1_INPUTS, CAM1_RESULTS,
                        "230", "235", "108.75", "3.75"));
    }

    @Test
    public void cam1RefusesAnEmptyField() {
        assertRefused(calculate(R.id.acamobject1connect, CAM1_INPUTS, CAM1_RESULTS,
                "230", "", "108.75", "3.75"));
    }

    @Test
    public void cam1RefusesAFieldThatIsNoNumber() {
        // A lone "-" stands for input that is not empty but still fails to parse as a number.
        assertRefused(calculate(R.id.acamobject1connect, CAM1_INPUTS, CAM1_RESULTS,
                "230", "235", "108.75", "-"));
    }

    @Test
    public void cam2TurnsValveEventsIntoDurations() {
        // Inputs 10, 40, 50 and 5 are exactly cam1's expected outputs, so this checks the reverse
        // direction returns 230, 235, 108.75 and 3.75.
        assertArrayEquals(new String[] {"230.0", "235.0", "108.75", "3.75", "105.0", "112.5", "15.0"},
                calculate(R.id.acamobject2connect, CAM2_INPUTS, CAM2_RESULTS,
                        "10", "40", "50", "5"));
    }

    @Test
    public void cam2RefusesAnEmptyField() {
        assertRefused(calculate(R.id.acamobject2connect, CAM2_INPUTS, CAM2_RESULTS,
                "10", "40", "", "5"));
    }
}
