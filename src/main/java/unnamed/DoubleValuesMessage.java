package unnamed;

public final class DoubleValuesMessage extends GeneratedMessageBase implements MessageAccessor {
    private static final DoubleValuesMessage DEFAULT_INSTANCE = new DoubleValuesMessage();
    private int bitField;
    private double firstValue;
    private double secondValue;
    private byte memoizedIsInitialized = 2;

    // Dispatches the operation codes used by the message runtime.
    @Override
    public final Object dynamicMethod(int operation, GeneratedMessageBase generatedMessageBase) {
        switch (operation - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new DoubleValuesMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = (byte) (generatedMessageBase == null ? 0 : 1);
                return null;
        }
    }

    public final double getFirstValue() {
        return this.firstValue;
    }

    public final double getSecondValue() {
        return this.secondValue;
    }

    static {
        GeneratedMessageBase.registerDefault(DoubleValuesMessage.class, DEFAULT_INSTANCE);
    }

    public static DoubleValuesMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
