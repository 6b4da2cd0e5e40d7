package store;

/** Memory cache settings; {@link PersistentCacheSettings} asks for a persistent cache. */
public class CacheSettings {
}
