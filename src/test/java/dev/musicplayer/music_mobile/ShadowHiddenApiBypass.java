/*
 * A Robolectric shadow for HiddenApiBypass. It turns the class's static initializer into a no-op
 * and serves invoke through ordinary Java reflection.
 */
package dev.musicplayer.music_mobile;

import java.lang.reflect.Method;

import org.lsposed.hiddenapibypass.HiddenApiBypass;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** hiddenapibypass reaches hidden methods through ART; on the JVM plain reflection finds them. */
@Implements(value = HiddenApiBypass.class, isInAndroidSdk = false)
public class ShadowHiddenApiBypass {
    /**
     * An empty body means loading HiddenApiBypass under Robolectric runs none of its static setup.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static Object invoke(Class<?> type, Object target, String name, Object... arguments) throws Exception {
        // Only the type's own declared methods are searched, and the first with a matching name
        // and parameter count wins. Overloads of equal arity are told apart only by
        // getDeclaredMethods order. target is null for static calls.
        for (Method method : type.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == arguments.length) {
                method.setAccessible(true);
                return method.invoke(target, arguments);
            }
        }
        throw new NoSuchMethodException(name);
    }
}
