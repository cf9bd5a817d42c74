/*
 * Holds a titled list of Parcelable items and flattens it to and from an Android Parcel. The
 * parcel layout is the title, a presence byte, the item count, the items' class and then the list.
 * The Parcel constructor reads these in exactly the order writeToParcel writes them, so a change
 * to one needs the same change to the other. A null list is written as byte 0 with count 0 and is
 * read back as null.
 */
package app.expandable.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ExpandableGroup<T extends Parcelable> implements Parcelable {
    public static final Parcelable.Creator<ExpandableGroup> CREATOR = new Parcelable.Creator<ExpandableGroup>() {
        @Override // android.os.Parcelable.Creator
        public ExpandableGroup createFromParcel(Parcel parcel) {
            return new ExpandableGroup(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ExpandableGroup[] newArray(int size) {
            return new ExpandableGroup[size];
        }
    };
    public List<T> items;
    public String title;

    /**
     * Reading must follow the write order. The count is read even for a null list because the
     * writer always puts one.
     */
    public ExpandableGroup(Parcel parcel) {
        this.title = parcel.readString();
        byte hasItems = parcel.readByte();
        int size = parcel.readInt();
        if (hasItems == 1) {
            this.items = new ArrayList<>(size);
            // The serialized class is read before the list, and its class loader is used to
            // rebuild every item.
            parcel.readList(this.items, ((Class) parcel.readSerializable()).getClassLoader());
            return;
        }
        this.items = null;
    }

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    /**
     * A null list counts as empty, so callers get 0 rather than a NullPointerException.
     */
    public int getItemCount() {
        List<T> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        if (this.items == null) {
            parcel.writeByte((byte) 0);
            parcel.writeInt(0);
            return;
        }
        // Every item must load through the first item's class loader.
        parcel.writeByte((byte) 1);
        parcel.writeInt(this.items.size());
        // The item class goes first so that reading can use its class loader; an empty list has no
        // item to load, so its own class stands in.
        parcel.writeSerializable(this.items.isEmpty() ? getClass() : this.items.get(0).getClass());
        parcel.writeList(this.items);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ExpandableGroup{title='");
        sb.append(this.title);
        sb.append('\'');
        sb.append(", items=");
        sb.append(this.items);
        sb.append('}');
        return sb.toString();
    }
}
