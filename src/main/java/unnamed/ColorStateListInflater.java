/*
 * Reads a ColorStateList from XML, resolving theme attributes through the given theme.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import org.xmlpull.v1.XmlPullParser;

/** Reads a color list from its XML. */
public final class ColorStateListInflater {
    /**
     * The platform call does the parsing; malformed XML or I/O errors reach the caller as
     * exceptions.
     */
    public static ColorStateList createFromXml(Resources resources, XmlPullParser parser, Resources.Theme theme) throws Exception {
        return ColorStateList.createFromXml(resources, parser, theme);
    }
}
