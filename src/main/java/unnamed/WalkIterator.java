package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/** Goes through a walk's files, each directory's entries before the directory itself. */
public final class WalkIterator implements Iterator {
    private final ArrayList files = new ArrayList();
    private int position;

    public WalkIterator(er walk) {
        if (walk.root.exists()) {
            add(walk.root);
        }
    }

    private void add(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                add(child);
            }
        }
        files.add(file);
    }

    @Override
    public boolean hasNext() {
        return position < files.size();
    }

    @Override
    public Object next() {
        return files.get(position++);
    }
}
