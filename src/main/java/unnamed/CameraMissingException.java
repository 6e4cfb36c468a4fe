package unnamed;

public final class CameraMissingException extends Exception {
    public final int id;

    public CameraMissingException(int id, RuntimeException runtimeException) {
        super("Expected camera missing from device.", runtimeException);
        this.id = id;
    }
}
