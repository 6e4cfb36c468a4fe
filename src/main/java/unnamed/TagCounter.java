package unnamed;

/** Hands out request tags in order. */
public final class TagCounter {
    private int next;

    public TagCounter(int first) {
        this.next = first;
    }

    public RequestTag next() {
        return new RequestTag(next++);
    }
}
