/*
 * An empty subtype; cache settings holding one of these pick the SQLite provider even when the
 * persistence flag is off.
 */
package store;

public class PersistentCacheSettings extends CacheSettings {
}
