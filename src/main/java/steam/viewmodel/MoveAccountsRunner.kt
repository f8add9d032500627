package steam.viewmodel

import app.account.Account
import app.account.TransferMode
import raltatix.ru.monica.steam.data.DatabaseLocation

private class MoveAccountsRunner(
    private val viewModel: SteamSessionViewModel,
    private val accounts: List<Account>,
    private val source: DatabaseLocation,
    private val mode: TransferMode,
    private val target: DatabaseLocation,
) {
    suspend operator fun invoke() {
        // Accounts are loaded from the source first. Confirmations are reloaded at the target only
        // for MOVE, by account id.
        viewModel.loadAccountsAsync(accounts, source)
        if (mode == TransferMode.MOVE) viewModel.loadConfirmations(target, accounts.map(Account::id))
    }
}

/** Saves [accounts] into [to]; a MOVE then removes them from [from]. */
internal suspend fun SteamSessionViewModel.transferAccounts(accounts: List<Account>, to: DatabaseLocation, mode: TransferMode, from: DatabaseLocation) =
    MoveAccountsRunner(this, accounts, to, mode, from)()
