package dev.musicplayer.music_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BrowserResultHandler;
import unnamed.Camera2ControlImpl;
import unnamed.CompletionSignal;
import unnamed.ErrorSignal;
import unnamed.LatestValueDispatcher;
import unnamed.MetadataBundle;
import unnamed.ValueObserver;

/** Jobs 16 and 17: browser results and the library pieces. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    @Test
    public void browserResultsReachTheReceiver() {
        List<Object> received = new ArrayList<>();
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                received.add(code);
                received.add(data == null ? null : data.keySet().iterator().next());
            }
        };
        new BrowserResultHandler("item", receiver, 0).sendResult(new MediaBrowserCompat.MediaItem("m"));
        new BrowserResultHandler("search", receiver, 1).sendResult(null);
        new BrowserResultHandler("search", receiver, 1).sendResult(List.of(new MediaBrowserCompat.MediaItem("m")));
        assertEquals(java.util.Arrays.asList(0, "media_item", -1, null, 0, "search_results"), received);
    }

    @Test
    public void cameraOptionsCompleteWhenTheirTagComesBack() throws Exception {
        Camera2ControlImpl control = new Camera2ControlImpl();
        AtomicReference<Map> tags = new AtomicReference<>();
        CompletionSignal first = control.applyOptions((tag, map) -> tags.set(map), false);
        CompletionSignal second = control.applyOptions((tag, map) -> tags.set(map), true);
        assertTrue(first.isCompletedExceptionally());
        control.resetOptions((key, fallback) -> new MetadataBundle(Collections.singletonMap("Camera2CameraControl.tag", 1)), 1, null);
        assertTrue(!second.isDone());
        control.resetOptions((key, fallback) -> new MetadataBundle(tags.get()), 2, null);
        assertEquals(null, second.get());
    }

    @Test
    public void dispatcherDeliversOnlyTheLatestChange() {
        List<Object> seen = new ArrayList<>();
        AtomicReference<Object> source = new AtomicReference<>("a");
        LatestValueDispatcher dispatcher = new LatestValueDispatcher(source, Runnable::run, new ValueObserver() {
            public void onValue(Object value) {
                seen.add(value);
            }

            public void onError(Throwable error) {
                seen.add("error");
            }
        });
        dispatcher.offer(1);
        dispatcher.offer(1);
        source.set(new ErrorSignal());
        dispatcher.offer(2);
        assertEquals(List.of("a", "error"), seen);
    }
}
