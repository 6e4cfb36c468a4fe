/*
 * Unit tests for library classes, run with the plain Robolectric runner and no app activity. Each
 * test builds the object directly and checks its output: browser result delivery, camera option
 * completion by tag, a dispatcher that skips repeated versions, array-map entry iteration and
 * removal, map entry encoding, cached color state lists, wildcard type equality and serialization,
 * and camera interop config equality.
 */
package dev.musicplayer.music_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ArrayMapImpl;
import unnamed.BrowserResultHandler;
import unnamed.CameraInteropConfig;
import unnamed.CameraOpenRetry;
import unnamed.CollectionAdapter;
import unnamed.ColorResources;
import unnamed.EncodingException;
import unnamed.MapEntryEncoder;
import unnamed.MapEntryIterator;
import unnamed.ObjectWriter;
import unnamed.WildcardTypeImpl;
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
        // With a null handler, ResultReceiver.send calls onReceiveResult directly. The receiver
        // records each code and the first bundle key, or null when there is no bundle.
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
        // An item gives code 0 under key "media_item". A null search result gives -1 with no
        // bundle, and a search list gives 0 under "search_results".
        assertEquals(java.util.Arrays.asList(0, "media_item", -1, null, 0, "search_results"), received);
    }

    @Test
    public void cameraOptionsCompleteWhenTheirTagComesBack() throws Exception {
        Camera2ControlImpl control = new Camera2ControlImpl();
        AtomicReference<Map> tags = new AtomicReference<>();
        // Options applied with false complete exceptionally at once. Options applied with true
        // stay pending until a reset brings back a bundle whose tag map equals the one handed to
        // the callback.
        CompletionSignal first = control.applyOptions((tag, map) -> tags.set(map), false);
        CompletionSignal second = control.applyOptions((tag, map) -> tags.set(map), true);
        assertTrue(first.isCompletedExceptionally());
        // The tag here does not match what the second call handed over, so it stays pending. The
        // reset at 301 feeds back the captured map and completes it with null.
        control.resetOptions((key, fallback) -> new MetadataBundle(Collections.singletonMap("Camera2CameraControl.tag", 1)), 1, null);
        assertTrue(!second.isDone());
        control.resetOptions((key, fallback) -> new MetadataBundle(tags.get()), 2, null);
        assertEquals(null, second.get());
    }

    @Test
    public void dispatcherDeliversOnlyTheLatestChange() {
        List<Object> seen = new ArrayList<>();
        AtomicReference<Object> source = new AtomicReference<>("a");
        // Runnable::run delivers inline, so seen updates during each offer. Trace: offer(1)
        // delivers the source value "a" and a repeat offer(1) adds nothing. After the source holds
        // an ErrorSignal, offer(2) passes its throwable to onError.
        LatestValueDispatcher dispatcher = new LatestValueDispatcher(source, Runnable::run, new ValueObserver() {
            public void onValue(Object value) {
                seen.add(value);
            }

            public void onError(Throwable error) {
                seen.add(error);
            }
        });
        IllegalStateException failure = new IllegalStateException("gone");
        dispatcher.offer(1);
        dispatcher.offer(1);
        source.set(new ErrorSignal(failure));
        dispatcher.offer(2);
        assertEquals(List.of("a", failure), seen);
    }

    @Test
    public void mapEntriesIterateChangeAndRemove() {
        ArrayMapImpl map = new ArrayMapImpl();
        // Keys and values are interleaved: slot 2i is key i and slot 2i+1 is its value. size
        // counts entries, so 2 here covers all four slots.
        map.array = new Object[]{"a", 1, "b", 2};
        map.size = 2;
        MapEntryIterator entries = new MapEntryIterator(new CollectionAdapter(0, map));
        entries.next();
        assertEquals("a=1", entries.getKey() + "=" + entries.getValue());
        // setValue answers the old value, 1.
        assertEquals(1, entries.setValue(10));
        // Removing shifts "b" and 2 down and clears the freed slots, as 340 checks. The next call
        // to next still yields "b" instead of skipping it.
        entries.remove();
        entries.next();
        assertEquals("b", entries.getKey());
        assertEquals(false, entries.hasNext());
        assertEquals(1, map.size);
        assertEquals(java.util.Arrays.asList("b", 2, null, null), java.util.Arrays.asList(map.array));
    }

    @Test
    public void mapEntryEncoderWritesKeyThenValue() throws Exception {
        List<Object> written = new ArrayList<>();
        // Records each write as "field:value" so the test can check both order and field names.
        ObjectWriter writer = (field, value) -> {
            written.add(field + ":" + value);
            return null;
        };
        MapEntryEncoder.MAP_ENTRY_LIST_ENCODER.encode(Map.entry("k", "v"), writer);
        assertEquals(List.of("key:k", "value:v"), written);
        // DEFAULT_ENCODER rejects a value that is not a map entry.
        assertThrows(EncodingException.class, () -> MapEntryEncoder.DEFAULT_ENCODER.encode("x", writer));
    }

    @Test
    public void colorStateListsAreCachedPerTheme() {
        Context context = RuntimeEnvironment.getApplication();
        ColorStateList first = ColorResources.getColorStateList(context, android.R.color.primary_text_dark);
        // A second lookup with the same context and id must return the same instance, which shows
        // the cache is used.
        assertSame(first, ColorResources.getColorStateList(context, android.R.color.primary_text_dark));
        assertEquals(0xFFFFFFFF, ColorResources.getColorStateList(context, android.R.color.white).getDefaultColor());
    }

    @Test
    public void wildcardTypesCompareByBounds() {
        // The first array holds upper bounds and the second lower bounds. Equality follows the
        // bounds, and a primitive bound such as int.class is rejected.
        WildcardTypeImpl any = new WildcardTypeImpl(new Type[]{Object.class}, new Type[0]);
        assertEquals(any, new WildcardTypeImpl(new Type[]{Object.class}, new Type[0]));
        assertEquals("? super java.lang.String", new WildcardTypeImpl(new Type[]{Object.class}, new Type[]{String.class}).toString());
        assertNotEquals(any, new WildcardTypeImpl(new Type[]{Number.class}, new Type[0]));
        assertThrows(IllegalArgumentException.class, () -> new WildcardTypeImpl(new Type[]{int.class}, new Type[0]));
    }

    /**
     * Exists only so its generic type, List<String>, can be read back as a parameterized type.
     */
    private List<String> names;

    @Test
    public void wildcardTypesSurviveSerialization() throws Exception {
        Type listOfStrings = LibraryTest.class.getDeclaredField("names").getGenericType();
        // One parameterized bound and one plain class are each put through Java serialization. The
        // copy must equal the original and keep the same upper bound.
        for (Type bound : new Type[]{listOfStrings, Integer.class}) {
            WildcardTypeImpl wildcard = new WildcardTypeImpl(new Type[]{bound}, new Type[0]);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new ObjectOutputStream(bytes).writeObject(wildcard);
            Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
            assertEquals(wildcard, copy);
            assertEquals(bound, ((WildcardTypeImpl) copy).upperBound);
        }
        assertEquals("? extends java.util.List<java.lang.String>", new WildcardTypeImpl(new Type[]{listOfStrings}, new Type[0]).toString());
    }

    @Test
    public void cameraInteropConfigsCompareTheirRetryTimeout() {
        // Equality and hashCode follow the retry timeout: 5 against 5 matches and 6 does not.
        // toString lists all three fields.
        CameraInteropConfig config = new CameraInteropConfig(null, null, new CameraOpenRetry(5));
        CameraInteropConfig same = new CameraInteropConfig(null, null, new CameraOpenRetry(5));
        assertEquals(config, same);
        assertEquals(config.hashCode(), same.hashCode());
        assertNotEquals(config, new CameraInteropConfig(null, null, new CameraOpenRetry(6)));
        assertEquals("CameraInteropConfig(cameraDeviceStateCallback=null, cameraCaptureSessionListener=null, cameraOpenRetryMaxTimeoutNs=CameraOpenRetry(timeoutNs=5))", config.toString());
    }
}
