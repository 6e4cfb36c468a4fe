/*
 * Exposes the shared DefaultConfig singleton as a constant to implementers.
 */
package unnamed;

public interface ProtoConstants {
    DefaultConfig DEFAULT = DefaultConfig.INSTANCE;
}
