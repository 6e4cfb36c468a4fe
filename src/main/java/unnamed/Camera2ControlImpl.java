package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collections;

public final class Camera2ControlImpl implements CaptureListener {
    public final Object idLock = new Object();
    public final Object optionsLock = new Object();
    public CompletionSignal activeOptions;
    public CompletionSignal pendingOptions;
    public TagCounter idGenerator = new TagCounter(0);

    public final CompletionSignal applyOptions(OptionsTarget common, boolean cancelPrevious) {
        CompletionSignal useCaseRegistration = new CompletionSignal();
        RequestTag id;
        synchronized (this.idLock) {
            id = this.idGenerator.next();
        }
        synchronized (this.optionsLock) {
            if (common != null) {
                CompletionSignal updateRegistration = this.activeOptions;
                if (cancelPrevious) {
                    if (updateRegistration != null) {
                        updateRegistration.cancel(new SignalCancelledException("Camera2CameraControl was updated with new options."));
                    }
                } else if (updateRegistration != null) {
                    SignalLinks.forward(useCaseRegistration, updateRegistration);
                }
                this.activeOptions = useCaseRegistration;
                common.applyTagged(id, Collections.singletonMap("Camera2CameraControl.tag", Integer.valueOf(useCaseRegistration.hashCode())));
            } else {
                CompletionSignal updateRegistration2 = this.pendingOptions;
                if (updateRegistration2 != null) {
                    updateRegistration2.cancel(new SignalCancelledException("Camera2CameraControl was updated with new options."));
                }
                this.pendingOptions = useCaseRegistration;
            }
        }
        return useCaseRegistration;
    }

    @Override
    public final void resetOptions(RequestMetadata metadata, long frameNumber, FrameInfo frameInfo) {
        synchronized (this.optionsLock) {
            Completable current = this.activeOptions;
            if (current != null) {
                Integer id = Integer.valueOf(current.hashCode());
                MetadataBundle bundle = (MetadataBundle) metadata.getOrDefault(MetadataKeys.TAGS, MetadataBundle.EMPTY);
                if (Intrinsics.areEqual(bundle.values.get("Camera2CameraControl.tag"), id)) {
                    current.complete(null);
                    this.activeOptions = null;
                    Completable pending = this.pendingOptions;
                    if (pending != null) {
                        pending.complete(null);
                        this.pendingOptions = null;
                    }
                }
            }
        }
    }
}
