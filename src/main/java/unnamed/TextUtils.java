package unnamed;

import java.util.ArrayList;
import java.util.List;

/** String helpers used by the handlers and screens. */
public final class TextUtils {
    public static boolean isBlank(CharSequence text) {
        return text.toString().trim().isEmpty();
    }

    public static Integer parseIntOrNull(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static CharSequence trim(CharSequence text) {
        return text.toString().trim();
    }

    /** Splits at every delimiter, keeping empty pieces. */
    public static List split(CharSequence text, String[] delimiters) {
        ArrayList parts = new ArrayList();
        String string = text.toString();
        int start = 0;
        int index = 0;
        while (index < string.length()) {
            String found = null;
            for (String delimiter : delimiters) {
                if (delimiter.length() > 0 && string.startsWith(delimiter, index)) {
                    found = delimiter;
                    break;
                }
            }
            if (found == null) {
                index++;
            } else {
                parts.add(string.substring(start, index));
                index += found.length();
                start = index;
            }
        }
        parts.add(string.substring(start));
        return parts;
    }

    public static List split(CharSequence text, char[] delimiters) {
        String[] strings = new String[delimiters.length];
        for (int i = 0; i < delimiters.length; i++) {
            strings[i] = String.valueOf(delimiters[i]);
        }
        return split(text, strings);
    }
}
