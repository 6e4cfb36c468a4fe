package unnamed;

/** The default of an OptionValue. */
public class OptionDefault {
}
