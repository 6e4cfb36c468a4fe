/* Stand-in for androidx.media's browser service result, which no served jar holds: a result is
 * handed on to the subclass's onResultSent. */
package androidx.media;

public abstract class MediaBrowserServiceCompat {
    public abstract static class Result {
        private final Object debug;

        public Result(Object debug) {
            this.debug = debug;
        }

        public void sendResult(Object result) {
            onResultSent(result);
        }

        public abstract void onResultSent(Object result);
    }
}
