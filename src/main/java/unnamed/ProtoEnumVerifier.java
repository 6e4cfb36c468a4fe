/*
 * Stateless, so one shared INSTANCE serves every caller, and isInRange ignores its argument.
 */
package unnamed;

/** Accepts every enum number. */
public final class ProtoEnumVerifier {
    public static final ProtoEnumVerifier INSTANCE = new ProtoEnumVerifier();

    public boolean isInRange(int number) {
        return true;
    }
}
