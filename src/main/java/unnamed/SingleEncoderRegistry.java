package unnamed;

public final class SingleEncoderRegistry implements Encoder {
    public static final SingleEncoderRegistry INSTANCE = new SingleEncoderRegistry();

    static {
        Strings.copyMap(Strings.propertyMap(ProtoField.class, new ProtoFieldTag(1, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        throw Strings.encodingException(value);
    }
}
