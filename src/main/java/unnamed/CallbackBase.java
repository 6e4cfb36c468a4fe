package unnamed;

/** Receives buffers, frames and errors of a capture session. */
public abstract class CallbackBase {
    public abstract void onBufferAvailable(int surfaceId, BufferInfo buffer);

    public abstract void onFrame(int sessionId, FrameData frame);

    public abstract void onError(int sessionId);
}
