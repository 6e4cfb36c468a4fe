package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

/**
 * The sign-in screen's small functions, chosen by kind: 0 turns dp into pixels; 1 and 2 tell which
 * weak references to drop from LoginState.activities (1 also drops this screen, 2 only the
 * collected ones).
 */
public final class DpConverter implements Function1 {
    private final Activity activity;
    private final int kind;

    public DpConverter(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 0) {
            return ((Number) value).floatValue() * activity.getResources().getDisplayMetrics().density;
        }
        Object screen = ((WeakReference) value).get();
        return screen == null || (kind == 1 && screen == activity);
    }
}
