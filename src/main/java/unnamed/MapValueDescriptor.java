package unnamed;

/** A map-entry writer that also keeps resources to release later. */
public abstract class MapValueDescriptor extends MapKeyDescriptor {
    public abstract void register(ResourceKind kind, Runnable release);
}
