/*
 * Resolves bootstrap data for one account or throws ApiException.
 */
package app.error;

import app.account.Account;
import steam.ApiException;

public interface Resolver {

    SteamCmBootstrapData resolve(Account account) throws ApiException;
}
