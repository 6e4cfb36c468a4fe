package unnamed;

/** One camera output and the stream use case it asks for. */
public final class OutputConfig {
    public final StreamUseCase streamUseCase;

    public OutputConfig(StreamUseCase streamUseCase) {
        this.streamUseCase = streamUseCase;
    }

    /** A stream use case value. */
    public static final class StreamUseCase {
        private final long value;

        public StreamUseCase(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }
    }
}
