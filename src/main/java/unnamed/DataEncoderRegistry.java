package unnamed;

public final class DataEncoderRegistry implements Encoder {
    public static final DataEncoderRegistry INSTANCE = new DataEncoderRegistry();

    static {
        Strings.copyMap(Strings.propertyMap(ProtoField.class, new ProtoFieldTag(1, NumberEncoding.DEFAULT)));
        Strings.copyMap(Strings.propertyMap(ProtoField.class, new ProtoFieldTag(2, NumberEncoding.DEFAULT)));
        Strings.copyMap(Strings.propertyMap(ProtoField.class, new ProtoFieldTag(3, NumberEncoding.DEFAULT)));
        Strings.copyMap(Strings.propertyMap(ProtoField.class, new ProtoFieldTag(4, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        throw Strings.encodingException(value);
    }
}
