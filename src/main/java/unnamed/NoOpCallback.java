package unnamed;

public final class NoOpCallback extends CallbackBase {
    @Override
    public final void onBufferAvailable(int surfaceId, BufferInfo buffer) {
    }

    @Override
    public final void onFrame(int sessionId, FrameData frame) {
    }

    @Override
    public final void onError(int sessionId) {
    }
}
