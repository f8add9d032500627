/*
 * Passes the account straight to the view model's saveRepo and suspends until that call returns.
 */
package steam.library

import app.account.Account

internal class RepoSaveWorker(private val viewModel: RegionalWidgetViewModel, private val account: Account) {
    suspend fun run() = viewModel.saveRepo(account)
}
