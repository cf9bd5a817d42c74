/*
 * Moves SubActivity's pager one page back with smooth scrolling, then rewrites its counter as
 * 1-based current page over page count, e.g. "2/7".
 */
package app.nav;

import android.view.View;

import com.ZallaNor.Activity.SubActivity;

public class PreviousClickListener implements View.OnClickListener {

    public final SubActivity activity;

    public PreviousClickListener(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() - 1, true);
        activity.pageCounter.setText(activity.viewPager.getCurrentItem() + 1 + "/" + activity.viewPager.getAdapter().getCount());
    }
}
