package unnamed;

/** What asked a CameraPresenceProvider to refresh. */
public class RefreshTrigger {
}
