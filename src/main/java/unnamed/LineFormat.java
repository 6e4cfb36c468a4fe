package unnamed;

public final class LineFormat {
    public static final LineFormat DEFAULT = new LineFormat("", "", false);
    public final String newline;
    public final String indent;
    public final boolean flag;

    static {
        new LineFormat("\n", "  ", true);
    }

    public LineFormat(String newline, String indent, boolean flag) {
        if (!newline.matches("")) {
            Failures.illegalArgument("Only combinations of \\n and \\r are allowed in newline.");
            throw null;
        } else if (!indent.matches("")) {
            Failures.illegalArgument("Only combinations of spaces and tabs are allowed in indent.");
            throw null;
        } else {
            this.newline = newline;
            this.indent = indent;
            this.flag = flag;
        }
    }
}
