package unnamed;

public enum TableType {
    FEATURE_COMBINATION_TABLE,
    CAPTURE_SESSION_TABLES;

    private static final EntryList $ENTRIES = new ArrayEntryList(values());
}
