/*
 * Finishes the given activity whichever dialog button is clicked; with a null activity the click
 * does nothing.
 */
package app.font;

import android.app.Activity;
import android.content.DialogInterface;

public final class ExitClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public ExitClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity != null) activity.finish();
    }
}
