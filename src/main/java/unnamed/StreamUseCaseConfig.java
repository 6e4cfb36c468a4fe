package unnamed;

/** The camera whose stream use cases are checked. */
public final class StreamUseCaseConfig {
    public final CameraMetadata metadata;

    public StreamUseCaseConfig(CameraMetadata metadata) {
        this.metadata = metadata;
    }
}
