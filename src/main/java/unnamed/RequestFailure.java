package unnamed;

/** Why a camera request failed. */
public interface RequestFailure {
    boolean getWasImageCaptured();

    int getReason();

    Object unwrapAs(TypeRef type);
}
