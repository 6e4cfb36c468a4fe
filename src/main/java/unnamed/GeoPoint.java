/*
 * Carries a latitude and longitude pair that can be written into a Parcel and rebuilt through
 * CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class GeoPoint extends ParcelableBase {
    public final double latitude;
    public final double longitude;
    public static final Parcelable.Creator<GeoPoint> CREATOR = new GeoPointCreator(7);

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginObject returns the start position that finishObject later needs to close the
        // object. Each double is preceded by a field header giving its number, 1 or 2, and size 8.
        int start = ParcelWriter.beginObject(20293, dest);
        ParcelWriter.writeFieldHeader(dest, 1, 8);
        dest.writeDouble(latitude);
        ParcelWriter.writeFieldHeader(dest, 2, 8);
        dest.writeDouble(longitude);
        ParcelWriter.finishObject(start, dest);
    }
}
