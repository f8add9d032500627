package steam.viewmodel

import app.account.Account
import app.account.TransferMode
import raltatix.ru.monica.steam.data.DatabaseLocation

private class MoveAccountsRunner(
    private val viewModel: SteamSessionViewModel,
    private val accounts: List<Account>,
    private val destination: DatabaseLocation,
    private val mode: TransferMode,
    private val origin: DatabaseLocation,
) {
    suspend operator fun invoke() {
        // Accounts are saved into the destination first. They are removed from the origin only
        // for MOVE, by account id.
        viewModel.saveAccounts(accounts, destination)
        if (mode == TransferMode.MOVE) viewModel.removeAccounts(origin, accounts.map(Account::id))
    }
}

/** Saves [accounts] into [to]; a MOVE then removes them from [from]. */
internal suspend fun SteamSessionViewModel.transferAccounts(accounts: List<Account>, to: DatabaseLocation, mode: TransferMode, from: DatabaseLocation) =
    MoveAccountsRunner(this, accounts, to, mode, from)()
