package unnamed;

import java.io.File;

/** A walk over a file and everything under it. */
public final class er {
    public final File root;
    public final ox order;

    public er(File root, ox order) {
        this.root = root;
        this.order = order;
    }
}
