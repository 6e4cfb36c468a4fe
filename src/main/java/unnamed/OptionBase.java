package unnamed;

/** Base of the option holders. */
public abstract class OptionBase {
}
