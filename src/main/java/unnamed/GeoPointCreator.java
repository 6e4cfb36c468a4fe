/*
 * Reads a GeoPoint back from a parcel: it finds where the object ends, then reads headed double
 * fields up to that point, keeping id 1 as latitude and id 2 as longitude. A field that never
 * appears stays 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds a GeoPoint (kind 7) written by its writeToParcel. */
public final class GeoPointCreator implements Parcelable.Creator {
    public final int kind;

    public GeoPointCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        int end = ParcelWriter.readObjectEnd(in);
        double latitude = 0;
        double longitude = 0;
        while (in.dataPosition() < end) {
            // Only the low 16 bits of the header are the field id. A field with any other id still
            // has its double read, so the position keeps moving.
            int id = ParcelWriter.readHeader(in) & 0xFFFF;
            double value = in.readDouble();
            if (id == 1) {
                latitude = value;
            } else if (id == 2) {
                longitude = value;
            }
        }
        return new GeoPoint(latitude, longitude);
    }

    @Override
    public Object[] newArray(int size) {
        return new GeoPoint[size];
    }
}
