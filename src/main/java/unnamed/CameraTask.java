/*
 * Runs one of five small deferred actions chosen by kind, using the target and argument fixed at
 * construction. Kinds 0 to 3 each unregister a listener or camera availability callback from its
 * source and return Unit. Any other kind checks whether the camera's advertised stream use cases
 * cover every requested output and returns a Boolean.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

public final class CameraTask implements ResultSupplier {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CameraTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        // Kinds 1 and 3 both unregister from a CameraManager and differ only in the callback type;
        // kind 2 reaches the manager through CameraAvailabilitySource.
        switch (kind) {
            case 0:
                ((ListenerRegistry) target).unregister((RegistryListener) argument);
                return Unit.INSTANCE;
            case 1:
                ((CameraManager) target).unregisterAvailabilityCallback((CameraAvailabilityCallback) argument);
                return Unit.INSTANCE;
            case 2:
                ((CameraAvailabilitySource) target).cameraManager.unregisterAvailabilityCallback((CameraAvailabilityMonitor) argument);
                return Unit.INSTANCE;
            case 3:
                ((CameraManager) target).unregisterAvailabilityCallback((CameraAvailabilityMonitor) argument);
                return Unit.INSTANCE;
            default:
                // True only when every requested output's stream use case is advertised by the camera.
                StreamUseCaseConfig config = (StreamUseCaseConfig) target;
                List outputs = (List) argument;
                CameraMetadata metadata = config.metadata;
                int sdk = Build.VERSION.SDK_INT;
                boolean allSupported = false;
                // Below API 33 the check is skipped and the result stays false.
                if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                    CameraCharacteristics.Key key = CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES;
                    long[] useCases = (long[]) ((CameraCharacteristicsMetadata) metadata).get(key);
                    // A camera that lists no stream use cases, or returns null for the key, always
                    // gives false.
                    if (useCases == null || useCases.length == 0) {
                        return Boolean.FALSE;
                    }
                    // The advertised values are put in a set so that each output needs only one
                    // lookup.
                    HashSet supported = new HashSet();
                    for (long useCase : useCases) {
                        supported.add(Long.valueOf(useCase));
                    }
                    Iterator iterator = outputs.iterator();
                    while (true) {
                        // Reaching the end without a miss gives true, so an empty output list with
                        // any advertised use case also gives true.
                        if (!iterator.hasNext()) {
                            allSupported = true;
                            break;
                        }
                        // The first output whose use case value is not in the set stops the loop
                        // with false; for example, advertised {0, 1} with outputs using 1 and 4
                        // gives false.
                        if (!supported.contains(Long.valueOf(((OutputConfig) iterator.next()).streamUseCase.getValue()))) {
                            break;
                        }
                    }
                }
                return Boolean.valueOf(allSupported);
        }
    }
}
