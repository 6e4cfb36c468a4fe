package unnamed;

/** Key of a value that a DataFetcher looks up. */
public class DataKey {
}
