/*
 * Builds and changes lists, sets and maps for the handlers and screens. Each builder keeps
 * insertion order, except listOf and singleton, which hand back fixed lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/** List, set and map helpers used by the handlers and screens. */
public final class CollectionUtils {
    /**
     * Keys keep the order of their first pair; a duplicate key takes the later value but keeps its
     * first position.
     */
    public static Map mapOf(NameValuePair... pairs) {
        LinkedHashMap map = new LinkedHashMap();
        for (NameValuePair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    /**
     * Arrays.asList is a fixed-size view over the given array: set writes through, and add or
     * remove throw UnsupportedOperationException.
     */
    public static List listOf(Object[] items) {
        return Arrays.asList(items);
    }

    /**
     * The list is immutable and has exactly one element, which may be null.
     */
    public static List singleton(Object item) {
        return Collections.singletonList(item);
    }

    /**
     * Duplicates collapse to their first occurrence, e.g. [a, b, a] gives {a, b}.
     */
    public static Set setOf(Object[] items) {
        return new LinkedHashSet(Arrays.asList(items));
    }

    public static Set toMutableSet(Iterable items) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object item : items) {
            set.add(item);
        }
        return set;
    }

    public static List toList(Iterable items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    /**
     * Gives a size hint: the real size for a Collection, else 10.
     */
    public static int collectionSizeOrDefault(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }

    /**
     * Sized to rest plus one, so adding never grows the list; for example, first x and rest [y, z]
     * give [x, y, z].
     */
    public static ArrayList prepend(Object first, Collection rest) {
        ArrayList list = new ArrayList(rest.size() + 1);
        list.add(first);
        list.addAll(rest);
        return list;
    }

    /** Removes each item that the predicate answers true for. */
    public static boolean removeAll(List items, Function1 predicate) {
        // The list's iterator must support remove, so fixed lists from listOf or singleton throw;
        // the predicate must return a non-null Boolean.
        boolean removed = false;
        for (Iterator it = items.iterator(); it.hasNext(); ) {
            if ((Boolean) predicate.invoke(it.next())) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
