/*
 * Does the blocking content-resolver work for a picked document, then posts the outcome to the
 * main looper so the MethodResult is answered there. Request code 7303 reads the document and any
 * other code writes to it. Any Throwable, including a failed open, becomes a "file" error.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import dev.musicplayer.music_mobile.MainActivity;

/**
 * Playlist file work off the main thread: 7303 answers the chosen file's name and text, 7304
 * writes the parked playlist text into the chosen file and answers true.
 */
public final class PairingRunnable implements Runnable {
    private final int requestCode;
    private final MainActivity activity;
    private final Uri uri;
    private final String text;
    private final MethodResult result;

    public PairingRunnable(int requestCode, MainActivity activity, Uri uri, String text, MethodResult result) {
        this.requestCode = requestCode;
        this.activity = activity;
        this.uri = uri;
        this.text = text;
        this.result = result;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            Object answer;
            if (requestCode == 7303) {
                HashMap file = new HashMap();
                file.put("name", activity.getDisplayName(uri));
                // Decodes the whole document as UTF-8 into one string.
                file.put("text", new String(activity.readUriBytes(uri), StandardCharsets.UTF_8));
                answer = file;
            } else {
                // Mode "wt" opens the file for writing and truncates it, so a shorter playlist
                // leaves none of the old file's tail behind.
                OutputStream out = activity.getContentResolver().openOutputStream(uri, "wt");
                // openOutputStream can return null. That case becomes a localized error, which the
                // catch below reports like any other failure.
                if (out == null) {
                    throw new IllegalStateException(LocaleConfig.pick("파일을 열지 못했어요", "Couldn't open the file"));
                }
                try (out) {
                    // A null text writes an empty file.
                    out.write((text != null ? text : "").getBytes(StandardCharsets.UTF_8));
                }
                answer = true;
            }
            main.post(() -> result.success(answer));
        } catch (Throwable e) {
            // Falls back to the exception's simple class name when it has no message, so the error
            // always carries text.
            String message = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
            main.post(() -> result.error("file", message, null));
        }
    }
}
