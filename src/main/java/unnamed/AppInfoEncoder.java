/*
 * Describes two protobuf fields, tags 1 and 2 with default integer encoding, when the class loads;
 * encode never returns normally and always throws the error built for the given value.
 */
package unnamed;

public final class AppInfoEncoder implements ValueEncoder {
    public static final AppInfoEncoder INSTANCE = new AppInfoEncoder();

    static {
        StringFormat.describeField(StringFormat.annotationMap(ProtoMessage.class, new ProtoFieldTag(1, IntegerEncoding.DEFAULT)));
        StringFormat.describeField(StringFormat.annotationMap(ProtoMessage.class, new ProtoFieldTag(2, IntegerEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        throw StringFormat.encodingError(value);
    }
}
