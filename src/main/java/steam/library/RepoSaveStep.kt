/*
 * Runs RepoSaveWorker once on the IO dispatcher, so saving an account's repo happens off the
 * caller's thread.
 */
package steam.library

import app.account.Account
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RepoSaveStep(private val viewModel: RegionalWidgetViewModel, private val account: Account) {
    suspend fun runOnce() = withContext(Dispatchers.IO) { RepoSaveWorker(viewModel, account).run() }
}
