/*
 * Keeps a remote binder together with its interface descriptor and an extra size value, each fixed
 * when the object is built.
 */
package unnamed;

import android.os.IBinder;

/** Holds a remote binder with its interface descriptor. */
public class BinderProxyBase {
    public final IBinder delegate;
    public final String descriptor;
    public final int additionalSize;

    /**
     * The values are stored as given, with no checks.
     */
    public BinderProxyBase(IBinder delegate, String descriptor, int additionalSize) {
        this.delegate = delegate;
        this.descriptor = descriptor;
        this.additionalSize = additionalSize;
    }
}
