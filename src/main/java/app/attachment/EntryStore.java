/*
 * Stores RichMediaCatalog entries keyed by Account, with put, get and remove operations.
 */
package app.attachment;

import app.account.Account;
import app.chat2.RichMediaCatalog;

public interface EntryStore {
    void put(Account account, RichMediaCatalog entry);
    RichMediaCatalog get(Account account);
    RichMediaCatalog remove(Account account);
}
