/*
 * An ArrayList that also counts as a ProtoList. EMPTY is one instance shared by all users.
 */
package unnamed;

import java.util.ArrayList;

/** An array-backed ProtoList. */
public final class ProtoArrayList extends ArrayList implements ProtoList {
    public static final ProtoArrayList EMPTY = new ProtoArrayList();
}
