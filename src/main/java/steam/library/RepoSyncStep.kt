/*
 * Runs FetchTokenAction once on the IO dispatcher, handing it the view model and the owned-games
 * response.
 */
package steam.library

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RepoSyncStep(private val viewModel: RegionalWidgetViewModel, private val response: OwnedGamesResponse) {
    suspend fun runOnce() = withContext(Dispatchers.IO) { FetchTokenAction(viewModel, response).run() }
}
