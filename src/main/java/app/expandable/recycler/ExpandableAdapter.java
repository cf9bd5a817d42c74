/*
 * Presents a list of groups as one flat RecyclerView list: each group is one row, followed by one
 * row per item while that group is expanded. The inner ExpandableManager holds the only state, a
 * flag per group, and every adapter callback asks it to count rows or to map a flat position to a
 * group and child index. Group holders get the adapter as their listener, so a tap on a group row
 * reaches the manager's toggle, which flips the flag and notifies the range of rows inserted or
 * removed.
 */
package app.expandable.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.expandable.holder.ClickableViewHolder;
import app.expandable.holder.SimpleViewHolder;
import app.expandable.model.ExpandableGroup;
import app.expandable.model.ExpandableListPosition;
import app.expandable.recycler.listener.ExpandableListener;

import java.util.List;

/**
 * Shows each group as a row, followed by its items' rows while it is expanded; a tap on a group
 * row toggles it. A subclass only creates and binds the two kinds of holder.
 */
public abstract class ExpandableAdapter<GVH extends ClickableViewHolder, CVH extends SimpleViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ExpandableListener {

    /**
     * View types that getItemViewType returns and that onCreateViewHolder compares to choose which
     * kind of holder to create.
     */
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    public final List<? extends ExpandableGroup> groups;
    public final ExpandableManager expandableManager;

    public ExpandableAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        // One flag per group, sized from the list as it is now; every flag starts false, so every
        // group begins collapsed.
        this.expandableManager = new ExpandableManager(groups.size());
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent);

    public abstract void onBindGroupViewHolder(GVH holder, ExpandableGroup group);

    public abstract void onBindChildViewHolder(CVH holder, ExpandableGroup group, int childIndex);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            // One row for the group itself plus its visible children; with A expanded (2 items)
            // and B collapsed, this gives (1 + 2) + (1 + 0) = 4.
            count += 1 + expandableManager.visibleChildren(i);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return expandableManager.positionOf(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP) {
            GVH holder = onCreateGroupViewHolder(parent);
            // Only group holders get a listener, so child rows have no tap handling here.
            holder.listener = this;
            return holder;
        }
        return onCreateChildViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The unchecked casts below hold because positionOf gives the same type here as in
        // getItemViewType, and that type decided which holder was created.
        ExpandableListPosition listPosition = expandableManager.positionOf(position);
        ExpandableGroup group = groups.get(listPosition.groupPos);
        if (listPosition.type == GROUP) {
            onBindGroupViewHolder((GVH) holder, group);
        } else {
            onBindChildViewHolder((CVH) holder, group, listPosition.childPos);
        }
    }

    /**
     * Which groups are expanded, and where each row of the flat list stands.
     */
    public class ExpandableManager {

        public final boolean[] expanded;

        public ExpandableManager(int groupCount) {
            expanded = new boolean[groupCount];
        }

        /**
         * A collapsed group adds 0 rows, however many items it has.
         */
        public int visibleChildren(int groupPos) {
            return expanded[groupPos] ? groups.get(groupPos).getItemCount() : 0;
        }

        public ExpandableListPosition positionOf(int flatListPos) {
            // Walks the groups in order, subtracting each group's own row and its visible children
            // until the position falls inside one. With A (2 items, expanded) and B: position 0 is
            // group A, 2 is A's child 1, and 3 is group B.
            int rest = flatListPos;
            for (int groupPos = 0; groupPos < groups.size(); groupPos++) {
                if (rest == 0) {
                    // Group rows carry -1 as their child index.
                    return ExpandableListPosition.obtain(GROUP, groupPos, -1, flatListPos);
                }
                rest--;
                if (rest < visibleChildren(groupPos)) {
                    return ExpandableListPosition.obtain(CHILD, groupPos, rest, flatListPos);
                }
                rest -= visibleChildren(groupPos);
            }
            // Reached when the position is at or past getItemCount(), and for every position when
            // there are no groups.
            throw new IndexOutOfBoundsException("No row at " + flatListPos);
        }

        /**
         * Expands the group at this flat position when it is collapsed, and collapses it when it
         * is expanded.
         */
        public void toggleGroup(int flatListPos) {
            int groupPos = positionOf(flatListPos).groupPos;
            // Counts all items rather than calling visibleChildren, because the flag still holds
            // its old value at this point.
            int children = groups.get(groupPos).getItemCount();
            expanded[groupPos] = !expanded[groupPos];
            if (expanded[groupPos]) {
                // Children sit right after the group row, so expanding A at row 0 with 2 items
                // inserts rows 1 and 2 and moves B from row 1 to row 3.
                notifyItemRangeInserted(flatListPos + 1, children);
            } else {
                notifyItemRangeRemoved(flatListPos + 1, children);
            }
        }
    }
}
