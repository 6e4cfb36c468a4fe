package unnamed;

import android.os.IBinder;

public final class BinderHolder extends BinderProxyBase {
    public BinderHolder(IBinder delegate, String descriptor, int additionalSize) {
        super(delegate, descriptor, additionalSize);
    }
}
