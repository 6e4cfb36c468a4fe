package unnamed;

public interface DataFetcher {
    Object invoke(DataKey key, MetadataBundle metadata);

    Object process(DataKey key);
}
