/*
 * Moves SubActivity's pager one page forward with smooth scrolling, then rewrites its counter as
 * 1-based current page over page count, e.g. "3/7".
 */
package app.nav;

import android.view.View;

import com.ZallaNor.Activity.SubActivity;

public class NextClickListener implements View.OnClickListener {

    public final SubActivity activity;

    public NextClickListener(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1, true);
        activity.pageCounter.setText(activity.viewPager.getCurrentItem() + 1 + "/" + activity.viewPager.getAdapter().getCount());
    }
}
