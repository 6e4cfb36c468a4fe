/*
 * Tests the files channel's system-picker flows. Picking an IR copies it into a fresh ir-new
 * folder under filesDir, with a 64 MB cap. Picking a playlist returns its display name and text,
 * saving writes text to the chosen document, and a cancelled picker answers null. Each test sends
 * a call, then answers the started activity through answer with a request code (7302 IR, 7303 open
 * playlist, 7304 save) and a result intent. Document contents come from streams registered on the
 * shadow content resolver, and the Documents provider supplies display names.
 */
package dev.musicplayer.music_mobile;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 3 and 4: IR import and playlist open and save through the system pickers. */
public class FilesTest extends AppTestBase {
    private Uri document(String name, InputStream content) {
        Uri uri = Uri.parse("content://docs/" + name);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, content);
        return uri;
    }

    @Test
    public void irFileIsCopiedIntoAFreshFolder() throws Exception {
        // A leftover file in ir-new checks that the folder is cleared before the new copy lands.
        File old = new File(activity.getFilesDir(), "ir-new/old.wav");
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), new byte[]{1});
        Uri uri = document("ir", new ByteArrayInputStream("RIFF".getBytes(UTF_8)));
        Reply reply = send("music_mobile/files", "pickIr", null);
        answer(reply, 7302, Activity.RESULT_OK, new Intent().setData(uri));
        // The reply value is the path of the copy as a string.
        File copied = new File((String) reply.value);
        assertEquals(new File(activity.getFilesDir(), "ir-new/ir.wav"), copied);
        assertEquals("RIFF", new String(Files.readAllBytes(copied.toPath()), UTF_8));
        assertFalse(old.exists());
    }

    @Test
    public void irFileOver64MegabytesFails() {
        // Yields 64 MiB plus one byte without allocating them. The bulk read only reports a count
        // and leaves the buffer untouched, so the data is whatever the buffer held. One byte past
        // 64 * 1024 * 1024 must trigger the size error.
        InputStream huge = new InputStream() {
            long left = 64L * 1024 * 1024 + 1;

            @Override
            public int read() {
                return left-- > 0 ? 0 : -1;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) {
                if (left <= 0) {
                    return -1;
                }
                // left is a long, so taking the min with length keeps the cast inside int range.
                // Near the end, left = 1 gives count 1.
                int count = (int) Math.min(length, left);
                left -= count;
                return count;
            }
        };
        Reply reply = send("music_mobile/files", "pickIr", null);
        answer(reply, 7302, Activity.RESULT_OK, new Intent().setData(document("huge", huge)));
        assertEquals("error", reply.kind);
        assertEquals("The IR file is too large (64 MB max)", reply.value);
    }

    /** The picker's document provider: it names each document by its path, except "unnamed". */
    public static class Documents extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The row carries a single value, so the code under test must ask for exactly one
            // column. MatrixCursor rejects a row whose length differs from the projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            String name = uri.getLastPathSegment();
            // A null name makes the reader fall back to "playlist", as the test at 200 checks.
            cursor.addRow(new Object[]{name.equals("unnamed") ? null : name});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * While the first pick waits for its result, a second pickPlaylist must be refused with code
     * "busy". Only then is the first answered under request code 7303.
     */
    private Map pickPlaylist(Uri uri) {
        Reply reply = send("music_mobile/files", "pickPlaylist", null);
        assertEquals("busy", call("music_mobile/files", "pickPlaylist", null).code);
        answer(reply, 7303, Activity.RESULT_OK, new Intent().setData(uri));
        return (Map) reply.value;
    }

    @Test
    public void playlistIsReadWithItsName() {
        Robolectric.setupContentProvider(Documents.class, "docs");
        Uri uri = document("Road Trip.m3u8", new ByteArrayInputStream("#EXTM3U\na.flac".getBytes(UTF_8)));
        assertEquals(Map.of("name", "Road Trip.m3u8", "text", "#EXTM3U\na.flac"), pickPlaylist(uri));
        Uri unnamed = document("unnamed", new ByteArrayInputStream("b.flac".getBytes(UTF_8)));
        assertEquals(Map.of("name", "playlist", "text", "b.flac"), pickPlaylist(unnamed));
    }

    @Test
    public void playlistIsSavedToTheChosenFile() {
        Uri uri = Uri.parse("content://docs/saved");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(uri, written);
        Reply reply = send("music_mobile/files", "savePlaylist", Map.of("name", "mix.m3u8", "text", "b.flac"));
        // answer returns the intent the code started. Its EXTRA_TITLE must carry the suggested
        // file name.
        Intent picker = answer(reply, 7304, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals("mix.m3u8", picker.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(true, reply.value);
        assertEquals("b.flac", written.toString());
    }

    @Test
    public void cancelledPickerAnswersNull() {
        Reply reply = send("music_mobile/files", "pickPlaylist", null);
        // A cancelled picker with no intent must answer success with a null value, not an error.
        answer(reply, 7303, Activity.RESULT_CANCELED, null);
        assertEquals("success", reply.kind);
        assertEquals(null, reply.value);
    }
}
