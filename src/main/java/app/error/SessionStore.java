/*
 * Tracks saved state per account, with a Flow to load it and calls to check, save and clear it.
 */
package app.error;

import app.account.Account;

public interface SessionStore {
    kotlinx.coroutines.flow.Flow loadState(Account account);

    boolean hasState(Account account);

    void saveState(Account account);

    void clearState(Account account);
}
