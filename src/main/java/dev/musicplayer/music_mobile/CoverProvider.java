/*
 * Serves cover JPEGs from the app cache directory as read-only descriptors, for URI paths of the
 * form cover/key/size. openFile checks the mode, the path shape, the key pattern and the size
 * before it builds the cache file name. If the file is missing and the caller is off the main
 * thread, it repeatedly posts a fetch task to CoverCache.handler with CoverCache's channel and
 * waits up to 10 seconds for the file. Every other provider operation is a stub that returns an
 * empty result.
 */
package dev.musicplayer.music_mobile;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import unnamed.CoverCache;
import unnamed.CoverFetchTask;
import unnamed.Holder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.CollectionUtils;
import unnamed.TextUtils;

/** Serves cached album cover JPEGs as read-only files. */
public final class CoverProvider extends ContentProvider {

    /**
     * Its value is used as a Pattern that the key must fully match before it becomes part of a
     * file name.
     */
    public final Holder namePattern = new Holder(1);
    /**
     * Only these three sizes are accepted; any other number, e.g. 200, ends in
     * FileNotFoundException.
     */
    public final Set allowedSizes = CollectionUtils.setOf(new Integer[]{160, 320, 640});

    @Override
    public final boolean onCreate() {
        return true;
    }

    @Override
    public final Cursor query(final Uri u, final String[] p, final String s, final String[] sa, final String o) {
        return null;
    }

    @Override
    public final String getType(final Uri u) {
        // Every URI is reported as JPEG, whatever its path.
        return "image/jpeg";
    }

    @Override
    public final Uri insert(final Uri u, final ContentValues v) {
        return null;
    }

    @Override
    public final int delete(final Uri u, final String s, final String[] sa) {
        return 0;
    }

    @Override
    public final int update(final Uri u, final ContentValues v, final String s, final String[] sa) {
        return 0;
    }

    @Override
    public final ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException {
        try {
            // Any mode other than exactly "r", including "rw", is rejected.
            if (!Intrinsics.areEqual(mode, "r")) throw new FileNotFoundException("읽기만 됨");
            final var ctx = getContext();
            if (ctx == null) throw new FileNotFoundException();
            final var segs = uri.getPathSegments();
            // Exactly three segments are required, e.g. cover/abc/320; any other shape fails.
            if (segs.size() != 3 || !Intrinsics.areEqual(segs.get(0), "cover")) throw new FileNotFoundException();
            final var key = segs.get(1);
            // A non-numeric size segment parses to null and is rejected.
            Integer parsedSize = TextUtils.parseIntOrNull(segs.get(2));
            if (parsedSize == null) {
                throw new FileNotFoundException();
            } else {
                final int size = parsedSize;
                if (((Pattern) namePattern.value).matcher(key).matches() && this.allowedSizes.contains(parsedSize)) {
                    // E.g. key abc and size 320 resolve to covers/abc_320.jpg under the cache
                    // directory.
                    final var cacheFile = new File(ctx.getCacheDir(), "covers/" + key + "_" + size + ".jpg");
                    // Off the main thread, ask the cover channel for the file and wait up to 10 seconds
                    if (!cacheFile.exists() && !Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        final var deadline = System.currentTimeMillis() + 10000L;
                        while (true) {
                            final var remaining = deadline - System.currentTimeMillis();
                            if (remaining <= 0L) {
                                break;
                            }
                            // Until the channel is set, the loop polls every 300 ms until the
                            // deadline.
                            final var coverChannel = CoverCache.channel;
                            if (coverChannel == null) {
                                Thread.sleep(300L);
                                continue;
                            }
                            final var latch = new CountDownLatch(1);
                            final var result = new Holder(0);
                            CoverCache.handler.post(new CoverFetchTask(coverChannel, key, size, result, latch));

                            // The loop stops when the task does not count down in the remaining
                            // time or leaves a non-null result; a null result means another try
                            // after 300 ms.
                            if (!latch.await(remaining, TimeUnit.MILLISECONDS) || result.value != null) {
                                break;
                            }

                            Thread.sleep(300L);
                        }
                    }

                    // Only a file that exists is opened, whether or not a fetch ran; on the main
                    // thread no fetch is attempted.
                    if (!cacheFile.exists()) throw new FileNotFoundException();
                    return ParcelFileDescriptor.open(cacheFile, ParcelFileDescriptor.MODE_READ_ONLY);
                } else {
                    throw new FileNotFoundException();
                }
            }
        } catch (final Throwable thrown) {
            // Every throwable, including InterruptedException from sleeping or waiting, is
            // rethrown unchanged, so checked exceptions escape without being declared.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable itself is thrown; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
