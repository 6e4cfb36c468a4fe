package unnamed;

import java.io.IOException;

public final class EncoderContext implements ValueSink {
    public final int type;
    public boolean written;
    public boolean skipNull;
    public final ObjectWriter encoder;
    public FieldKey pendingName;

    public EncoderContext(ObjectWriter objectWriter, int type) {
        this.type = type;
        this.written = false;
        this.skipNull = false;
        this.encoder = objectWriter;
    }

    @Override
    public final ValueSink add(String value) throws IOException {
        switch (this.type) {
            case 0:
                if (this.written) {
                    throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.written = true;
                ((MapKeyDescriptor) this.encoder).encodeString(this.pendingName, value, this.skipNull);
                return this;
            default:
                if (this.written) {
                    throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.written = true;
                ((MapValueDescriptor) this.encoder).encodeString(this.pendingName, value, this.skipNull);
                return this;
        }
    }

    @Override
    public final ValueSink add(boolean value) throws IOException {
        switch (this.type) {
            case 0:
                if (this.written) {
                    throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.written = true;
                ((MapKeyDescriptor) this.encoder).encodeInt(this.pendingName, value ? 1 : 0, this.skipNull);
                return this;
            default:
                if (this.written) {
                    throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.written = true;
                ((MapValueDescriptor) this.encoder).encodeInt(this.pendingName, value ? 1 : 0, this.skipNull);
                return this;
        }
    }
}
