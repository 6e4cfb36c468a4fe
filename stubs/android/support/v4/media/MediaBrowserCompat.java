/* Stand-in for the support library's media item, which no served jar holds: a media id that
 * travels in a Bundle. */
package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class MediaBrowserCompat {
    public static final class MediaItem implements Parcelable {
        public final String mediaId;

        public MediaItem(String mediaId) {
            this.mediaId = mediaId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(mediaId);
        }

        public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
            @Override
            public MediaItem createFromParcel(Parcel in) {
                return new MediaItem(in.readString());
            }

            @Override
            public MediaItem[] newArray(int size) {
                return new MediaItem[size];
            }
        };
    }
}
