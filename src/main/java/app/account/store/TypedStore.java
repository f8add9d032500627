/*
 * Loads and stores InterestSnapshot objects under string keys.
 */
package app.account.store;

public interface TypedStore {
    interest.InterestSnapshot load(String key);
    void store(String key, interest.InterestSnapshot snapshot);
}
