package unnamed;

/** A message's default instance, its schema text and the objects that it names. */
public final class ProtoSchemaInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public ProtoSchemaInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
