package unnamed;

/** What a Spotify sign-in answered: status "code", "cancel" or "error", with its code or message and state. */
public final class AuthResult {
    public final String status;
    public final String code;
    public final String state;

    public AuthResult(String status, String code, String state) {
        this.status = status;
        this.code = code;
        this.state = state;
    }
}
