package unnamed;

/** A protobuf field's tag number and how it is encoded. */
public final class ProtoFieldTag {
    public final int tag;
    public final Object encoding;

    public ProtoFieldTag(int tag, Object encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
