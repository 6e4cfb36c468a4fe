package unnamed;

import android.content.Context;

/** What the car channel handler uses: the application context, and the car channel to the UI. */
public final class CarIntegration {
    public static Context context;
    public static MethodChannel channel;
}
