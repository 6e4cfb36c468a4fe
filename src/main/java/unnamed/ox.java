package unnamed;

/** The order a file walk visits entries in. */
public enum ox {
    /** Each directory's entries before the directory itself. */
    BOTTOM_UP
}
