/*
 * Pairs an int index with a boolean flag and writes both into a Parcel, with CREATOR rebuilding
 * them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IndexedFlag extends ParcelableBase {
    public final int index;
    public final boolean value;
    public static final Parcelable.Creator<IndexedFlag> CREATOR = new ModeFlagCreator(29);

    public IndexedFlag(int index, boolean value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObject(20293, dest);
        ParcelWriter.writeFieldHeader(dest, 1, 4);
        dest.writeInt(index);
        ParcelWriter.writeFieldHeader(dest, 2, 4);
        // The boolean is stored as an int, 1 for true and 0 for false, under field 2 with the same
        // size 4 as the index.
        dest.writeInt(value ? 1 : 0);
        ParcelWriter.finishObject(start, dest);
    }
}
