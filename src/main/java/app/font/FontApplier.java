/*
 * Sets one asset font on every TextView in a view tree. The Typeface is loaded from assets once
 * per instance and shared by later calls; DEFAULT_FONT is a ready instance.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontApplier {

    public static FontApplier DEFAULT_FONT = new FontApplier("Raleway-SemiBold.ttf");

    public final String fontName;

    public volatile Typeface typeface;

    public FontApplier(String fontName) {
        this.fontName = fontName;
    }

    /**
     * Walks the tree depth-first and skips views that are neither ViewGroups nor TextViews. An
     * exception is swallowed at the level where it occurs, so only that view is skipped and the
     * walk goes on.
     */
    public void applyFont(Context context, View rootView) {
        try {
            if (rootView instanceof ViewGroup) {
                ViewGroup rootViewGroup = (ViewGroup) rootView;
                for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
                    applyFont(context, rootViewGroup.getChildAt(i));
                }
            } else if (rootView instanceof TextView) {
                applyTypeface(context, (TextView) rootView);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Double-checked locking on the volatile field keeps the first successful load and reuses it
     * across threads; a failed load leaves it null for the next call to retry.
     */
    public void applyTypeface(Context context, TextView textView) {
        if (typeface == null) {
            synchronized (this) {
                if (typeface == null) {
                    typeface = Typeface.createFromAsset(context.getAssets(), fontName);
                }
            }
        }
        textView.setTypeface(typeface);
    }
}
