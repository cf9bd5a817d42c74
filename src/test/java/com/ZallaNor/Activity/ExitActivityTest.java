/*
 * Checks both answers of the exit prompt. answer() opens ExitActivity, clicks one dialog button,
 * drains the looper and requires the activity to be finishing in either case; Yes must start
 * nothing, and No must start StartActivity.
 */
package com.ZallaNor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    ExitActivity answer(int button) {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the work posted by the click before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exit.isFinishing());
        return exit;
    }

    @Test
    public void yesLeaves() {
        assertNull(shadowOf(answer(DialogInterface.BUTTON_POSITIVE)).getNextStartedActivity());
    }

    @Test
    public void noReturnsToTheStartScreen() {
        assertEquals(StartActivity.class.getName(),
                shadowOf(answer(DialogInterface.BUTTON_NEGATIVE)).getNextStartedActivity().getComponent().getClassName());
    }
}
