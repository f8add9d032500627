/*
 * Asks the view model to load a page for the account, passing a PageFlowCollector that reads each
 * incoming StoreChunk.
 */
package app.gift

import app.account.Account
import kotlinx.coroutines.CoroutineScope

internal class LoadPageBlock(
    val viewModel: StoreViewModel,
    val account: Account,
) {
    public suspend operator fun invoke(scope: CoroutineScope) =
        viewModel.loadPage(
            account,
            PageFlowCollector(viewModel),
        )
}
