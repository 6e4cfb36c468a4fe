package unnamed;

/** Starts work that completes the given handle; may return a tag for it. */
public interface ResultSource {
    Object attach(CompletionHandle handle) throws Exception;
}
