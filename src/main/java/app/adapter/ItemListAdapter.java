/*
 * Shows a list of ItemModel rows, each with the model's title and its 1-based row number. Views
 * are reused through a ViewHolder kept in each row view's tag. Rows slide in from the right when
 * bound.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.font.FontApplier;
import app.font.ItemModel;

import com.ZallaNor.R;

import java.util.ArrayList;

public class ItemListAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<ItemModel> items;

    /**
     * Rows whose position is greater than this value slide in when bound; with the starting value
     * of -1, every row does.
     */
    public int selectedPosition = -1;

    public ItemListAdapter(Context ctx, ArrayList<ItemModel> data) {
        context = ctx;
        inflater = LayoutInflater.from(ctx);
        this.items = data;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the ItemModel in
        // it.
        return position;
    }


    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Log.w("position ----", String.valueOf(position));

        ItemViewHolder holder;

        // The font is applied only when a row is first inflated; recycled rows already carry it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_items_list, parent, false);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);

            FontApplier.DEFAULT_FONT.applyFont(context, convertView);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        holder.title.setText(this.items.get(position).title);
        // The subtitle is the 1-based row number, e.g. position 0 shows "1".
        holder.subtitle.setText("" + (position + 1));

        if (position > selectedPosition) {
            Animation forward = AnimationUtils.loadAnimation(context, R.anim.item_animation_from_right);
            convertView.startAnimation(forward);
        }
        return convertView;
    }
    /**
     * Looks up the row's child views once per inflated row, so rebinding a recycled row skips the
     * findViewById calls.
     */
    public class ItemViewHolder {

        public TextView title;
        public TextView subtitle;
        public CardView card;

        public ItemViewHolder(View view) {

            title = (TextView) view.findViewById(R.id.tv_name);
            subtitle = (TextView) view.findViewById(R.id.tv_title);
            card = (CardView) view.findViewById(R.id.card_view);
        }
    }
}
