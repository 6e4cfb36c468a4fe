/*
 * The start: launches the app in Robolectric (SonarisApp, then MainActivity through its
 * lifecycle), then reads Dart-side calls from standard input, one a line,
 * "<channel> <method> <JSON arguments>", sends each on the channel, lets the main looper run and
 * prints the reply and every call that the app makes toward the Dart side.
 */
package dev.musicplayer.music_mobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContainer;
import unnamed.BinaryMessenger;
import unnamed.MethodCall;
import unnamed.MethodResult;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static void main(String[] args) {
        // Robolectric reads this property when the runner starts. False makes it instrument the
        // Android jars at run time rather than use pre-instrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The class runs as a JUnit test so that RobolectricTestRunner can supply the Android
        // runtime. The exit code is 1 when the test fails, after each failure's stack trace goes
        // to standard error.
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Turns parsed JSON into plain HashMaps and ArrayLists, recursing into each value, and turns
     * JSONObject.NULL into null. Handlers then see the same Map that MethodCall.argument checks
     * for. For example, {"a":[1,null]} becomes a map from a to the list [1, null].
     */
    static Object toJava(Object json) throws Exception {
        if (json instanceof JSONObject) {
            HashMap map = new HashMap();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            ArrayList list = new ArrayList();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toJava(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    /**
     * Wrapping the value in a one-element array lets scalars and null serialize as well, then the
     * brackets are cut off. For example, the string x gives ["x"] and prints as "x" with its
     * quotes, and null prints as null.
     */
    static String toJson(Object value) {
        String array = new JSONArray(Collections.singletonList(value)).toString();
        return array.substring(1, array.length() - 1);
    }

    static MethodResult printer(String prefix) {
        return new MethodResult() {
            public void success(Object value) {
                System.out.println(prefix + " success " + toJson(value));
            }

            // The details argument is dropped, so only the code and the message are printed.
            public void error(String code, String message, Object details) {
                System.out.println(prefix + " error " + code + " " + toJson(message));
            }

            public void notImplemented() {
                System.out.println(prefix + " notImplemented");
            }
        };
    }

    /**
     * Five rounds each move the main looper's clock 100 ms and then really sleep 100 ms. The sleep
     * gives background threads time to post work, which the next round then runs. Work posted
     * after the last round waits for the next input line.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    @Test
    public void run() throws Exception {
        // AppContainer keys by application context, so this is the same messenger that the
        // activity is given in configure. dartSide is set before setup, so calls made during
        // start-up are printed too.
        BinaryMessenger messenger = AppContainer.from(RuntimeEnvironment.getApplication()).component.messenger;
        messenger.dartSide = (channel, call, result) -> {
            System.out.println("toDart " + channel + " " + call.method + " " + toJson(call.arguments));
            if (result != null) {
                // With no real Dart side, every call that waits for a reply is answered
                // notImplemented.
                result.notImplemented();
            }
        };
        Robolectric.buildActivity(MainActivity.class).setup();
        System.out.println("started");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // Splitting into at most three parts keeps JSON containing spaces whole. A blank line
            // gives one part and is skipped.
            String[] parts = line.trim().split(" ", 3);
            if (parts.length < 2) {
                continue;
            }
            // Only the first JSON value of the third part is parsed. A line with only channel and
            // method sends null arguments.
            Object arguments = parts.length == 3 ? toJava(new JSONTokener(parts[2]).nextValue()) : null;
            messenger.send(parts[0], new MethodCall(parts[1], arguments), printer("reply " + parts[0] + " " + parts[1]));
            // Settling after each call lets asynchronous replies print before the next line is
            // read.
            settle();
        }
        // Delayed work still waiting (time-outs, discovery stops) runs before the app closes.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }
}
