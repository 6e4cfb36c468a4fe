package unnamed;

/** The AppConfig that a CameraInfoProvider set last. */
public abstract class AppConfigHolder {
    public static AppConfig current;
}
