/*
 * Lays out headed fields in a Parcel: a header int holds the size in its high 16 bits and the id
 * in its low 16. beginObject and finishObject must be called as a pair around an object's fields.
 */
package unnamed;

import android.os.Parcel;

/** Writes objects as headed fields: a header int holding the id and size, then the data. */
public abstract class ParcelWriter {
    public static int beginObject(int id, Parcel dest) {
        writeHeader(dest, id, 0xFFFF);
        dest.writeInt(0);
        return dest.dataPosition();
    }

    public static void writeFieldHeader(Parcel dest, int id, int size) {
        writeHeader(dest, id, size);
    }

    public static void finishObject(int start, Parcel dest) {
        int end = dest.dataPosition();
        // Steps back over the zero placeholder written by beginObject and stores the byte length
        // of the fields written since then.
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        dest.setDataPosition(end);
    }

    public static int readObjectEnd(Parcel in) {
        int header = in.readInt();
        int size = (header & 0xFFFF0000) == 0xFFFF0000 ? in.readInt() : header >>> 16;
        return in.dataPosition() + size;
    }

    public static int readHeader(Parcel in) {
        return in.readInt();
    }

    private static void writeHeader(Parcel dest, int id, int size) {
        dest.writeInt((size << 16) | id);
    }
}
