/*
 * Base for one way of handling WindowInsets: it pairs the platform insets with their InsetsWrapper
 * and leaves consuming and stable-inset handling to subclasses.
 */
package unnamed;

import android.view.WindowInsets;

/** Wraps platform WindowInsets for an InsetsWrapper. */
public abstract class BaseInsetsImpl {
    public final InsetsWrapper wrapper;
    public final WindowInsets insets;

    public BaseInsetsImpl(InsetsWrapper wrapper, WindowInsets insets) {
        this.wrapper = wrapper;
        this.insets = insets;
    }

    /**
     * Each consume call returns an InsetsWrapper rather than changing this one in place.
     */
    public abstract InsetsWrapper consumeStableInsets();

    public abstract InsetsWrapper consumeSystemWindowInsets();

    public abstract InsetValues getStableInsets();

    public abstract boolean isConsumed();

    public abstract void setStableInsets(InsetValues stableInsets);
}
