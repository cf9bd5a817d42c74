/*
 * Wraps an item view in a RecyclerView view holder with no behaviour of its own.
 */
package app.expandable.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
