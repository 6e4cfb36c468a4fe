/*
 * Describes six protobuf fields, tags 1 through 6, all with default integer encoding, when the
 * class is loaded. The shared INSTANCE is the only instance created here. encode never returns
 * normally: for every value it throws the error that Strings.encodingException builds for that
 * value.
 */
package unnamed;

public final class DeviceInfoEncoder implements ValueEncoder {
    public static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();

    static {
        Strings.copyMap(Strings.propertyMap(ProtoMessage.class, new ProtoFieldTag(1, NumberEncoding.DEFAULT)));
        Strings.copyMap(Strings.propertyMap(ProtoMessage.class, new ProtoFieldTag(2, NumberEncoding.DEFAULT)));
        Strings.copyMap(Strings.propertyMap(ProtoMessage.class, new ProtoFieldTag(3, NumberEncoding.DEFAULT)));
        Strings.copyMap(Strings.propertyMap(ProtoMessage.class, new ProtoFieldTag(4, NumberEncoding.DEFAULT)));
        Strings.copyMap(Strings.propertyMap(ProtoMessage.class, new ProtoFieldTag(5, NumberEncoding.DEFAULT)));
        Strings.copyMap(Strings.propertyMap(ProtoMessage.class, new ProtoFieldTag(6, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        throw Strings.encodingException(value);
    }
}
