/*
 * Reads an IndexedFlag back from a parcel: it finds the object's end, then reads headed int fields
 * up to there, taking id 1 as the index and id 2 as the flag.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds an IndexedFlag (kind 29) written by its writeToParcel. */
public final class ModeFlagCreator implements Parcelable.Creator {
    public final int kind;

    public ModeFlagCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        int end = ParcelWriter.readObjectEnd(in);
        int index = 0;
        boolean value = false;
        while (in.dataPosition() < end) {
            int id = ParcelWriter.readHeader(in) & 0xFFFF;
            int read = in.readInt();
            if (id == 1) {
                index = read;
            } else if (id == 2) {
                // Any nonzero int counts as true, so both 1 and -1 give true.
                value = read != 0;
            }
        }
        return new IndexedFlag(index, value);
    }

    @Override
    public Object[] newArray(int size) {
        return new IndexedFlag[size];
    }
}
