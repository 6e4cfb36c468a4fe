package unnamed;

public final class DefaultProtoMessage extends ProtoMessageBase implements ProtoMessageLike {
    private static final DefaultProtoMessage DEFAULT_INSTANCE;
    private int count;
    private int size;
    private int version;
    private int flags;
    private ProtoList fields = ProtoArrayList.EMPTY;

    static {
        DEFAULT_INSTANCE = new DefaultProtoMessage();
        ProtoMessageBase.registerDefaultInstance(DefaultProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int operation, ProtoMessageBase defaultProtoMessage) {
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoSchemaInfo(DEFAULT_INSTANCE,
                    "", new Object[] {"", "", ProtoEnumVerifier.INSTANCE, "", "", ""});
            case 3:
                return new DefaultProtoMessage();
            case 4:
                return new MessageBuilder(21, DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
