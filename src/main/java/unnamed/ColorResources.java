/*
 * Loads a ColorStateList for a resource id in three tries: a shared cache keyed by resources and
 * theme, then inflation from the resource's XML, then ColorResourceFallback. Cache reads and
 * writes happen under ResourceCaches.cacheLock, but the inflation between them runs outside the
 * lock. Each entry remembers the configuration and theme it was built for, so a lookup discards
 * entries that no longer match.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

public abstract class ColorResources {

    public static ColorStateList getColorStateList(Context context, int id) {
        Resources r = context.getResources();
        Resources.Theme theme = context.getTheme();
        // The key pairs the Resources with the theme, so each theme gets its own table from id to
        // entry.
        ThemeKey key = new ThemeKey(r, theme);
        ColorStateList csl = null;
        synchronized (ResourceCaches.cacheLock) {
            SparseArray<ColorStateListCacheEntry> themeCache = (SparseArray<ColorStateListCacheEntry>) ResourceCaches.colorStateListCache.get(key);
            if (themeCache != null && themeCache.size() > 0) {
                ColorStateListCacheEntry entry = themeCache.get(id);
                if (entry != null) {
                    // a cached entry only counts for the same configuration and theme
                    if (!entry.configuration.equals(r.getConfiguration())
                            || (theme == null && entry.themeHash != 0)
                            || (theme != null && entry.themeHash != theme.hashCode())) {
                        // A stale entry is removed and csl stays null, so the code below rebuilds
                        // the list and caches the fresh one.
                        themeCache.remove(id);
                    } else {
                        csl = entry.colorStateList;
                    }
                }
            }
        }

        if (csl != null) {
            return csl;
        } else {
            // One TypedValue kept in ResourceCaches.typedValueCache is reused across calls; it is
            // created and stored on first use.
            TypedValue value = (TypedValue) ResourceCaches.typedValueCache.get();
            if (value == null) {
                value = new TypedValue();
                ResourceCaches.typedValueCache.set(value);
            }

            // Passing true resolves references, so value.type describes the final value rather
            // than a reference.
            r.getValue(id, value, true);
            // Only non-color values are parsed as XML. A plain color int skips inflation, leaves
            // csl null and goes to the fallback.
            if (value.type < TypedValue.TYPE_FIRST_COLOR_INT || value.type > TypedValue.TYPE_LAST_COLOR_INT) {
                XmlResourceParser parser = r.getXml(id);

                try {
                    csl = ColorStateListInflater.createFromXml(r, parser, theme);
                } catch (Exception ex) {
                    // An inflation failure is logged rather than thrown, and the null result sends
                    // the id to the fallback.
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", ex);
                }
            }

            if (csl != null) {
                synchronized(ResourceCaches.cacheLock) {
                    SparseArray<ColorStateListCacheEntry> entries = (SparseArray<ColorStateListCacheEntry>) ResourceCaches.colorStateListCache.get(key);
                    if (entries == null) {
                        entries = new SparseArray<>();
                        ResourceCaches.colorStateListCache.put(key, entries);
                    }

                    // The entry records the configuration and theme current at creation, which the
                    // lookup above compares against. Results from the fallback are never cached.
                    entries.append(id, new ColorStateListCacheEntry(csl, key.resources.getConfiguration(), theme));
                }

                return csl;
            } else {
                return ColorResourceFallback.loadFallback(r, id, theme);
            }
        }
    }
}
