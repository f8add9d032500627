/*
 * Supplies a Wallet; defaultWallet returns DefaultWallet.create() unless an implementation
 * overrides it.
 */
package app.wallet;

import app.model.DefaultWallet;
import app.storage.Wallet;

public interface WalletSource {
    Wallet getWallet();

    default DefaultWallet defaultWallet() {
        return DefaultWallet.create();
    }
}
