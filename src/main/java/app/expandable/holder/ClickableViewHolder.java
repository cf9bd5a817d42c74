/*
 * Makes a RecyclerView item view clickable. The holder registers itself as the view's click
 * listener. A click toggles the group at the holder's adapter position through the attached
 * adapter's expandable manager, and does nothing while no listener is set.
 */
package app.expandable.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.expandable.recycler.ExpandableAdapter;
import app.expandable.recycler.listener.ExpandableListener;

public abstract class ClickableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ExpandableListener listener;

    public ClickableViewHolder(View view) {
        super(view);
        view.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The listener must be an ExpandableAdapter, because the cast below throws
        // ClassCastException for any other implementation.
        ExpandableListener expandableListener = this.listener;
        if (expandableListener != null) {
            int position = getAdapterPosition();
            ((ExpandableAdapter) expandableListener).expandableManager.toggleGroup(position);
        }
    }
}
