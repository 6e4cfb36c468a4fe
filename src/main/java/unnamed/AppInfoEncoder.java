/*
 * Describes two protobuf fields, tags 1 and 2 with default integer encoding, when the class loads;
 * encode never returns normally and always throws the error built for the given value.
 */
package unnamed;

public final class AppInfoEncoder implements ValueEncoder {
    public static final AppInfoEncoder INSTANCE = new AppInfoEncoder();

    static {
        Strings.copyMap(Strings.propertyMap(ProtoMessage.class, new ProtoFieldTag(1, NumberEncoding.DEFAULT)));
        Strings.copyMap(Strings.propertyMap(ProtoMessage.class, new ProtoFieldTag(2, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        throw Strings.encodingException(value);
    }
}
