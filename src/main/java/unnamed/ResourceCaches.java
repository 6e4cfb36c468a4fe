/*
 * Static state shared across threads: a lock object, a weakly keyed color-state-list cache and a
 * per-thread typed-value slot.
 */
package unnamed;

import java.util.WeakHashMap;

/** Caches shared by the resource helpers. */
public final class ResourceCaches {
    public static final Object cacheLock = new Object();
    public static final WeakHashMap colorStateListCache = new WeakHashMap();
    public static final ThreadLocal typedValueCache = new ThreadLocal();
}
