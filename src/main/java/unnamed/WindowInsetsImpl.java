package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImpl extends BaseInsetsImpl {
    public InsetValues stableInsets = null;

    public WindowInsetsImpl(InsetsWrapper insetsWrapper, WindowInsets windowInsets) {
        super(insetsWrapper, windowInsets);
    }

    @Override
    public InsetsWrapper consumeStableInsets() {
        return InsetsWrapper.wrap(this.insets.consumeStableInsets(), null);
    }

    @Override
    public InsetsWrapper consumeSystemWindowInsets() {
        return InsetsWrapper.wrap(this.insets.consumeSystemWindowInsets(), null);
    }

    @Override
    public final InsetValues getStableInsets() {
        if (this.stableInsets == null) {
            WindowInsets windowInsets = this.insets;
            this.stableInsets = InsetValues.of(windowInsets.getStableInsetLeft(), windowInsets.getStableInsetTop(), windowInsets.getStableInsetRight(), windowInsets.getStableInsetBottom());
        }
        return this.stableInsets;
    }

    @Override
    public boolean isConsumed() {
        return this.insets.isConsumed();
    }

    @Override
    public void setStableInsets(InsetValues stableInsets) {
        this.stableInsets = stableInsets;
    }
}
