/*
 * Describes one position in a flattened expandable list by group index, child index, flat index
 * and a type value, with value equality over all four. Instances come from obtain. It takes one
 * from a shared static pool when the pool has any and otherwise allocates a new one, then
 * overwrites every field.
 */
package app.expandable.model;

import java.util.ArrayList;

public class ExpandableListPosition {
    /**
     * Shared by all threads; obtain reads and removes from it only inside synchronized(pool).
     */
    public static ArrayList<ExpandableListPosition> pool = new ArrayList<>(5);
    public int childPos;
    public int groupPos;
    public int flatListPos;
    public int type;

    // Reuses a pooled instance when one is available
    public static ExpandableListPosition obtain(int type, int groupPos, int childPos, int flatListPos) {
        ExpandableListPosition expandableListPosition;
        // The lock keeps two callers from removing the same instance. Once removed, the instance
        // is reachable only by this caller, so the fields set after the block need no lock.
        synchronized (pool) {
            if (pool.size() > 0) {
                expandableListPosition = pool.remove(0);
            } else {
                expandableListPosition = new ExpandableListPosition();
            }
            expandableListPosition.groupPos = 0;
            expandableListPosition.childPos = 0;
            expandableListPosition.flatListPos = 0;
            expandableListPosition.type = 0;
        }
        expandableListPosition.type = type;
        expandableListPosition.groupPos = groupPos;
        expandableListPosition.childPos = childPos;
        expandableListPosition.flatListPos = flatListPos;
        return expandableListPosition;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        // The classes must match exactly, so a subclass instance is never equal to this one.
        if (obj == null || ExpandableListPosition.class != obj.getClass()) {
            return false;
        }
        ExpandableListPosition expandableListPosition = (ExpandableListPosition) obj;
        if (this.groupPos != expandableListPosition.groupPos) {
            return false;
        }
        if (this.childPos != expandableListPosition.childPos) {
            return false;
        }
        if (this.flatListPos != expandableListPosition.flatListPos) {
            return false;
        }
        if (this.type != expandableListPosition.type) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Folds the same four fields that equals compares, with multiplier 31. For groupPos 1,
        // childPos 2, flatListPos 3 and type 0 it gives ((1*31+2)*31+3)*31 = 31806.
        return (((((this.groupPos * 31) + this.childPos) * 31) + this.flatListPos) * 31) + this.type;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ExpandableListPosition{groupPos=");
        sb.append(this.groupPos);
        sb.append(", childPos=");
        sb.append(this.childPos);
        sb.append(", flatListPos=");
        sb.append(this.flatListPos);
        sb.append(", type=");
        sb.append(this.type);
        sb.append('}');
        return sb.toString();
    }
}
