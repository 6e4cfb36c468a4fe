package unnamed;

import java.util.ArrayList;

/** State shared between the sign-in request, the sign-in screens and the result. */
public final class LoginState {
    /** Answers the open sign-in; only one sign-in window can be open at a time. */
    public static MethodResult pendingCallback;
    /** The script that the spotifySetup screen runs on each page. */
    public static String script;
    public static String pendingUrl;
    public static boolean inProgress;
    /** Set after a completed setup so the next spotify screen keeps its cookies. */
    public static boolean keepCookies;
    /** Weak references to the open sign-in screens. */
    public static final ArrayList activities = new ArrayList();
}
