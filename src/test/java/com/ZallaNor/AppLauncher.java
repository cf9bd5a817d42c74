/*
 * Loops over screens: each activity is built and set up with the intent that started it. The main
 * looper is then idled every 50 ms for up to WAIT_MILLIS until the app starts another activity of
 * its own package, which becomes the next round's intent. A round with no such intent ends the
 * loop after printing, so the run stops at the first screen that waits for input.
 */
package com.ZallaNor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays Android's launcher: starts the manifest's launcher activity and each app activity that it
 * starts in turn, running the main looper until the app waits for the user, and prints each
 * screen, dialog and toast. Run with {@code mvn test -Dtest=AppLauncher}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /**
     * A screen whose next activity comes later than this counts as waiting for the user.
     */
    static final long WAIT_MILLIS = 8000;

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            System.out.println("screen: " + intent.getComponent().getShortClassName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Cleared so the polling below can tell whether this screen started anything.
            intent = null;
            for (long end = System.currentTimeMillis() + WAIT_MILLIS; intent == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent started = shadowOf(app).getNextStartedActivity();
                // Implicit intents such as a browser view or chooser have no component, and those
                // and other packages' intents are skipped while polling goes on.
                if (started != null && started.getComponent() != null
                        && started.getComponent().getPackageName().equals(app.getPackageName())) {
                    intent = started;
                }
                // The wall-clock pause gives work on other threads time to reach the main looper
                // before the next idle.
                Thread.sleep(50);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                TextView message = dialog.findViewById(android.R.id.message);
                System.out.println("dialog: " + (message == null ? "" : message.getText()));
            }
            // The latest toast is never cleared during the run, so a toast from an earlier screen
            // is printed again on later screens.
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (intent == null) {
                System.out.println("waiting for the user on " + activity.getClass().getSimpleName());
            }
        }
    }
}
