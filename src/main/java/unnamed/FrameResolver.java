package unnamed;

/** State kept by a ResumableFrame. */
public interface FrameResolver {
}
