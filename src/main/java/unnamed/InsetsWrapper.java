/*
 * Wraps platform WindowInsets in a WindowInsetsImpl that is built from those insets and holds a
 * reference back to this wrapper.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Window insets with their implementation. */
public final class InsetsWrapper {
    public final WindowInsetsImpl impl;

    private InsetsWrapper(WindowInsets insets) {
        this.impl = new WindowInsetsImpl(this, insets);
    }

    public static InsetsWrapper wrap(WindowInsets insets, View view) {
        return new InsetsWrapper(insets);
    }
}
