/*
 * Keeps SubActivity's page counter in step with its pager by rewriting the 1-based "current/total"
 * text on each scroll callback.
 */
package app.nav;

import androidx.viewpager.widget.ViewPager;

import com.ZallaNor.Activity.SubActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final SubActivity activity;

    public PageChangeListener(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Reads getCurrentItem() rather than position, so the counter shows the selected page
        // during a swipe.
        activity.pageCounter.setText(activity.viewPager.getCurrentItem() + 1 + "/" + activity.viewPager.getAdapter().getCount());
    }

    @Override
    public void onPageSelected(int position) {
        // no op
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // no op
    }
}
