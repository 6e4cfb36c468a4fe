package unnamed;

import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class GroupedRowCache implements CursorMapper {
    public static GroupedRowCache INSTANCE;
    public final HashMap rows;

    public GroupedRowCache(int kind) {
        switch (kind) {
            case 1:
                rows = new HashMap();
                return;
            default:
                rows = new HashMap();
                return;
        }
    }

    public GroupedRowCache(HashMap rowsMap) {
        this.rows = rowsMap;
    }

    public static GroupedRowCache getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GroupedRowCache(0);
        }
        return INSTANCE;
    }

    @Override
    public Object apply(Object cursorObj) {
        Cursor cursor = (Cursor) cursorObj;
        while (cursor.moveToNext()) {
            long entryId = cursor.getLong(0);
            Long boxedId = entryId;
            HashMap map = this.rows;
            Set value = (Set) map.get(boxedId);
            if (value == null) {
                value = new HashSet();
                map.put(entryId, value);
            }
            value.add(new SongEntry(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    public void setEntry(String userId, PlaybackEntry entry) {
        HashMap rowsMap = this.rows;
        if (entry != null) {
            rowsMap.put(userId, entry);
        } else {
            rowsMap.remove(userId);
        }
    }
}
