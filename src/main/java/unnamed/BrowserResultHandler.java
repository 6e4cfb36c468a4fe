/*
 * Forwards a media browser result to a ResultReceiver, packed according to kind. Kind 0 sends a
 * single MediaItem and any other value sends a list of search results. Code 0 marks a delivered
 * result and -1 a missing list.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import java.util.List;

public final class BrowserResultHandler extends MediaBrowserServiceCompat.Result
{
  /**
   * Decides how onResultSent casts and bundles its argument. A kind that does not match the result
   * type makes the cast throw.
   */
  public final int kind;
  public final ResultReceiver receiver;

  public BrowserResultHandler(Object object, ResultReceiver resultReceiver, int kind) {
    super(object);
    this.kind = kind;
    this.receiver = resultReceiver;
  }

  @Override
  public final void onResultSent(Object object)
  {
    switch (kind) {
    case 0:
    {
      // A null item is still sent with code 0, stored under media_item as null.
      MediaBrowserCompat.MediaItem mediaItem = (MediaBrowserCompat.MediaItem) object;
      Bundle bundle = new Bundle();
      bundle.putParcelable("media_item", mediaItem);
      receiver.send(0, bundle);
      break;
    }
    default:
    {
      List<MediaBrowserCompat.MediaItem> list = (List)object;
      ResultReceiver result = receiver;
      if (list == null) {
        result.send(-1, null);
      } else {
        // The list is copied into an array for the Bundle. An empty list still sends code 0 with
        // an empty array.
        Parcelable[] items = list.toArray(new MediaBrowserCompat.MediaItem[0]);
        Bundle bundle = new Bundle();
        bundle.putParcelableArray("search_results", items);
        result.send(0, bundle);
      }
      break;
    }
    }
  }
}
