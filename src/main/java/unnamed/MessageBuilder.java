/*
 * Pairs a default message instance with a kind number. The one-argument constructor uses kind 0.
 */
package unnamed;

/** Builds a message from its default instance. */
public final class MessageBuilder {
    public final int kind;
    public final Object defaultInstance;

    public MessageBuilder(int kind, Object defaultInstance) {
        this.kind = kind;
        this.defaultInstance = defaultInstance;
    }

    public MessageBuilder(Object defaultInstance) {
        this(0, defaultInstance);
    }
}
