/*
 * Reads and writes string values under string keys in some backing store.
 */
package app.account.store;

public interface KeyValueStore {
   String get(String key);

   void put(String key, String value);
}
