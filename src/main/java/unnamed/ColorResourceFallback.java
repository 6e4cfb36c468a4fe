package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;

/** Leaves a color list to the framework. */
public final class ColorResourceFallback {
    public static ColorStateList loadFallback(Resources resources, int id, Resources.Theme theme) {
        return resources.getColorStateList(id, theme);
    }
}
