/*
 * Tests that the cover content provider serves covers from the cache, asking the Dart side over
 * the messenger when a cover is missing, and that it refuses bad requests. The fake Dart handler
 * writes the requested file into the cache and answers true, or answers false when no cover
 * exists. openFile waits for that answer, so the first test calls it on a background thread.
 * Meanwhile the test thread pumps the main looper so the channel call can be delivered and
 * answered.
 */
package dev.musicplayer.music_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 15: covers are asked of the UI over the cover channel and served from the cache. */
public class CoverProviderTest extends AppTestBase {
    private static Uri cover(String key, String size) {
        return Uri.parse("content://dev.musicplayer.music_mobile.covers/cover/" + key + "/" + size);
    }

    @Test
    public void missingCoverIsFetchedThroughTheUi() throws Exception {
        // Key "unknown" stands for a cover that cannot be found. Any other key gets a two-byte
        // file at cacheDir/covers/<key>_<size>.jpg, which is where the provider is expected to
        // look after a true answer.
        messenger.dartSide = (channel, call, result) -> {
            Map arguments = (Map) call.arguments;
            if (arguments.get("key").equals("unknown")) {
                result.success(false);
                return;
            }
            File file = new File(activity.getCacheDir(), "covers/" + arguments.get("key") + "_" + arguments.get("size") + ".jpg");
            file.getParentFile().mkdirs();
            try {
                Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8});
            } catch (Exception e) {
                // The lambda cannot throw the checked IOException, so it is wrapped.
                throw new RuntimeException(e);
            }
            result.success(true);
        };
        CoverProvider provider = Robolectric.setupContentProvider(CoverProvider.class);
        AtomicReference<Object> opened = new AtomicReference<>();
        AtomicReference<Object> unknown = new AtomicReference<>();
        // Both opens run on this one thread. A FileNotFoundException from the second call is
        // stored in unknown. If the first call throws instead, opened stays null and reading it
        // later fails.
        Thread reader = new Thread(() -> {
            try {
                opened.set(provider.openFile(cover("abc", "320"), "r"));
                unknown.set(provider.openFile(cover("unknown", "320"), "r"));
            } catch (FileNotFoundException e) {
                unknown.set(e);
            }
        });
        reader.start();
        while (reader.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            // The 20 ms join keeps each wait short, so the loop returns often to idle the main
            // looper until the reader ends.
            reader.join(20);
        }
        // Reading the first byte back proves that the descriptor points at the file the handler
        // wrote.
        try (FileInputStream in = new FileInputStream(((ParcelFileDescriptor) opened.get()).getFileDescriptor())) {
            assertEquals(0xFF, in.read());
        }
        assertTrue(unknown.get() instanceof FileNotFoundException);
    }

    @Test
    public void badRequestsAreRefused() {
        CoverProvider provider = Robolectric.setupContentProvider(CoverProvider.class);
        // Each request must be refused: write mode "rw", size 200, a key with a dot, and a
        // well-formed request for which this test installs no Dart handler.
        assertThrows(FileNotFoundException.class, () -> provider.openFile(cover("abc", "320"), "rw"));
        assertThrows(FileNotFoundException.class, () -> provider.openFile(cover("abc", "200"), "r"));
        assertThrows(FileNotFoundException.class, () -> provider.openFile(cover("a.b", "320"), "r"));
        assertThrows(FileNotFoundException.class, () -> provider.openFile(cover("abc", "320"), "r"));
    }
}
