/*
 * WalletSource whose getWallet calls RecordStorage.load() on every call and returns its result.
 */
package app.wallet;

import app.storage.RecordStorage;
import app.storage.Wallet;

public class DefaultWalletProvider implements WalletSource {
    @Override
    public Wallet getWallet() {
        return RecordStorage.load();
    }
}
