package unnamed;

import kotlin.coroutines.Continuation;

public interface StateEmitter {
    Object emit(ValueCollector collector, Continuation continuation);
}
