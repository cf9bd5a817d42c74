package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ZallaNor.Utils.Application;
import com.android.volley.toolbox.ImageRequest;

import java.util.List;

/**
 * Pager adapter whose page count is the size of the given string list. Each page is an ImageView
 * that loads its string as an image URL on the Application's request queue.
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

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        container.addView(imageView);
        Application.getInstance().requestQueue.add(new ImageRequest(items.get(position), imageView::setImageBitmap,
                0, 0, ImageView.ScaleType.FIT_CENTER, Bitmap.Config.ARGB_8888, null));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
