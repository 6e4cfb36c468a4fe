/*
 * Describes six protobuf fields, tags 1 through 6, all with default integer encoding, when the
 * class is loaded. The shared INSTANCE is the only instance created here. encode never returns
 * normally: for every value it throws the error that StringFormat.encodingError builds for that
 * value.
 */
package unnamed;

public final class DeviceInfoEncoder implements ValueEncoder {
    public static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();

    static {
        StringFormat.describeField(StringFormat.annotationMap(ProtoMessage.class, new ProtoFieldTag(1, IntegerEncoding.DEFAULT)));
        StringFormat.describeField(StringFormat.annotationMap(ProtoMessage.class, new ProtoFieldTag(2, IntegerEncoding.DEFAULT)));
        StringFormat.describeField(StringFormat.annotationMap(ProtoMessage.class, new ProtoFieldTag(3, IntegerEncoding.DEFAULT)));
        StringFormat.describeField(StringFormat.annotationMap(ProtoMessage.class, new ProtoFieldTag(4, IntegerEncoding.DEFAULT)));
        StringFormat.describeField(StringFormat.annotationMap(ProtoMessage.class, new ProtoFieldTag(5, IntegerEncoding.DEFAULT)));
        StringFormat.describeField(StringFormat.annotationMap(ProtoMessage.class, new ProtoFieldTag(6, IntegerEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        throw StringFormat.encodingError(value);
    }
}
