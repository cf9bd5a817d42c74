package app.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * Applies window insets to every page of a ViewPager, not only to the first page that would
 * consume them, and returns the smallest inset left on each side.
 */
public class ViewPagerInsetsListener implements OnApplyWindowInsetsListener {
    public final ViewPager viewPager;
    /**
     * Scratch rect reused by every call and fully overwritten each time.
     */
    public final Rect insets;

    public ViewPagerInsetsListener(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.insets = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        // The pager applies the insets first; whatever it consumes is not passed on to the pages.
        WindowInsetsCompat unconsumedInsets = ViewCompat.onApplyWindowInsets(v, windowInsets);

        if (unconsumedInsets.isConsumed()) {
            // If we've reached here the insets have been fully consumed
            return unconsumedInsets;
        }

        // Initialise the temporary insets instance
        this.insets.left = unconsumedInsets.getSystemWindowInsetLeft();
        this.insets.top = unconsumedInsets.getSystemWindowInsetTop();
        this.insets.right = unconsumedInsets.getSystemWindowInsetRight();
        this.insets.bottom = unconsumedInsets.getSystemWindowInsetBottom();

        // Every child gets the same unconsumed insets, so one page consuming them cannot starve
        // the others. Example: children returning top 24 and 0 leave top 0.
        for (int i = 0, count = viewPager.getChildCount(); i < count; i++) {
            // Dispatch the insets to each of the ViewPager's child views,
            // saving the smallest inset value
            final WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(
                    viewPager.getChildAt(i), unconsumedInsets);
            insets.left = Math.min(
                    childInsets.getSystemWindowInsetLeft(), insets.left);
            insets.top = Math.min(
                    childInsets.getSystemWindowInsetTop(), insets.top);
            insets.right = Math.min(
                    childInsets.getSystemWindowInsetRight(), insets.right);
            insets.bottom = Math.min(
                    childInsets.getSystemWindowInsetBottom(), insets.bottom);
        }

        // Return the new insets, using the smallest values returned from the
        // ViewPager's children
        return unconsumedInsets.replaceSystemWindowInsets(
                insets.left, insets.top, insets.right, insets.bottom);
    }
}
