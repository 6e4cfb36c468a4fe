package unnamed;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Asks the UI to write a cover into the cache ("fetch" with key and size). The holder gets the
 * UI's answer, true when it wrote the file and false when it has no cover, false on an error, and
 * stays null when no handler is there yet.
 */
public final class CoverFetchTask implements Runnable, MethodResult {
    private final MethodChannel channel;
    private final String key;
    private final int size;
    private final Holder result;
    private final CountDownLatch latch;

    public CoverFetchTask(MethodChannel channel, String key, int size, Holder result, CountDownLatch latch) {
        this.channel = channel;
        this.key = key;
        this.size = size;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void run() {
        HashMap arguments = new HashMap();
        arguments.put("key", key);
        arguments.put("size", size);
        channel.invokeMethod("fetch", arguments, this);
    }

    @Override
    public void success(Object value) {
        result.value = Boolean.TRUE.equals(value);
        latch.countDown();
    }

    @Override
    public void error(String code, String message, Object details) {
        result.value = Boolean.FALSE;
        latch.countDown();
    }

    @Override
    public void notImplemented() {
        latch.countDown();
    }
}
