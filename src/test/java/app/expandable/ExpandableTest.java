/*
 * Exercises the expandable list from end to end. A minimal Adapter binds group titles, and labels
 * made of title plus index for children, to plain TextViews, and rows() drains the looper and
 * reads the laid-out rows in order. It also checks that ExpandableGroup survives a Parcel round
 * trip, and it checks ExpandableListPosition's equality, its hash and its reuse from the pool.
 */
package app.expandable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.expandable.holder.ClickableViewHolder;
import app.expandable.holder.SimpleViewHolder;
import app.expandable.model.ExpandableGroup;
import app.expandable.model.ExpandableListPosition;
import app.expandable.recycler.ExpandableAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpandableTest {

    /**
     * Has no behaviour of its own; it exists only so the group holder type is concrete.
     */
    static class GroupHolder extends ClickableViewHolder {
        GroupHolder(View view) {
            super(view);
        }
    }

    static class Adapter extends ExpandableAdapter<GroupHolder, SimpleViewHolder> {
        Adapter(List<ExpandableGroup<Point>> groups) {
            super(groups);
        }

        @Override
        public GroupHolder onCreateGroupViewHolder(ViewGroup parent) {
            return new GroupHolder(new TextView(parent.getContext()));
        }

        @Override
        public SimpleViewHolder onCreateChildViewHolder(ViewGroup parent) {
            return new SimpleViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindGroupViewHolder(GroupHolder holder, ExpandableGroup group) {
            ((TextView) holder.itemView).setText(group.title);
        }

        /**
         * Child label is the group title plus the child index, so the second item of group A reads
         * "A1".
         */
        @Override
        public void onBindChildViewHolder(SimpleViewHolder holder, ExpandableGroup group, int childIndex) {
            ((TextView) holder.itemView).setText(group.title + childIndex);
        }
    }

    static List<String> rows(RecyclerView list) {
        // Idling lets adapter notifications and the layout pass that follows them run first;
        // getChildAt sees only rows that are currently laid out.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    @Test
    public void tapOnAGroupShowsAndHidesItsItems() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Without an animator, removed rows go at once instead of staying on as children while an
        // animation runs.
        list.setItemAnimator(null);
        list.setAdapter(new Adapter(Arrays.asList(new ExpandableGroup<>("A", Arrays.asList(new Point(1, 1), new Point(2, 2))),
                new ExpandableGroup<>("B", Arrays.asList(new Point(3, 3))))));
        activity.setContentView(list);
        // Both groups start collapsed, so only the group rows show.
        assertEquals(Arrays.asList("A", "B"), rows(list));

        // Tapping A at row 0 inserts its two items at rows 1 and 2 and moves B to row 3, which is
        // the row the next tap uses.
        list.getChildAt(0).performClick();
        assertEquals(Arrays.asList("A", "A0", "A1", "B"), rows(list));
        list.getChildAt(3).performClick();
        assertEquals(Arrays.asList("A", "A0", "A1", "B", "B0"), rows(list));
        // Collapsing A removes rows 1 and 2 while B stays expanded, which shows that state is kept
        // separately for each group.
        list.getChildAt(0).performClick();
        assertEquals(Arrays.asList("A", "B", "B0"), rows(list));
    }

    static ExpandableGroup parcelled(ExpandableGroup group) {
        Parcel parcel = Parcel.obtain();
        group.writeToParcel(parcel, 0);
        // Rewinds to the start so the creator reads exactly what was just written.
        parcel.setDataPosition(0);
        return ExpandableGroup.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void groupSurvivesAParcelWithItemsNoneOrNull() {
        ExpandableGroup copy = parcelled(new ExpandableGroup<>("A", Arrays.asList(new Point(1, 2), new Point(3, 4))));
        assertEquals("A", copy.title);
        assertEquals(Arrays.asList(new Point(1, 2), new Point(3, 4)), copy.items);

        // A null item list stays null after the round trip, and getItemCount reports 0 for it
        // instead of failing.
        copy = parcelled(new ExpandableGroup<Point>("B", null));
        assertEquals("B", copy.title);
        assertNull(copy.items);
        assertEquals(0, copy.getItemCount());

        // An empty list comes back empty rather than null, so null and empty stay distinct.
        assertEquals(new ArrayList<>(), parcelled(new ExpandableGroup<Point>("C", new ArrayList<>())).items);
    }

    @Test
    public void positionsCompareByAllFourFieldsAndComeFromThePool() {
        ExpandableListPosition position = ExpandableListPosition.obtain(0, 1, 2, 3);
        assertEquals(position, ExpandableListPosition.obtain(0, 1, 2, 3));
        assertEquals(31806, position.hashCode());
        // Changing any one of the four fields breaks equality.
        assertNotEquals(position, ExpandableListPosition.obtain(1, 1, 2, 3));
        assertNotEquals(position, ExpandableListPosition.obtain(0, 9, 2, 3));
        assertNotEquals(position, ExpandableListPosition.obtain(0, 1, 9, 3));
        assertNotEquals(position, ExpandableListPosition.obtain(0, 1, 2, 9));

        // An instance returned to the pool is reused by the next obtain, which overwrites all four
        // of its fields, so a position that is still held can change under its holder.
        ExpandableListPosition.pool.add(position);
        assertSame(position, ExpandableListPosition.obtain(2, 0, 0, 0));
        assertEquals(ExpandableListPosition.obtain(2, 0, 0, 0), position);
    }
}
