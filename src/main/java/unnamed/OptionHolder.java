package unnamed;

public final class OptionHolder extends OptionBase {
    public final OptionValue config;

    public OptionHolder() {
        this.config = new OptionValue(false);
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || (other instanceof OptionHolder && ((OptionHolder) other).config.equals(this.config));
    }

    @Override
    public final int hashCode() {
        return this.config.hashCode();
    }
}
