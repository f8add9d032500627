/*
 * Builds a RichMediaCatalog for a given Account; implementations choose how.
 */
package app.chat2;

import app.account.Account;

public interface ItemFactory {
    RichMediaCatalog create(Account account);
}
