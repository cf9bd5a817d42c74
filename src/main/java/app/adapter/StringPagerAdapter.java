package app.adapter;

import android.content.Context;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter whose page count is the size of the given string list.
 */
public class StringPagerAdapter extends PagerAdapter {

    public Context context;
    public List<String> items;

    public StringPagerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
