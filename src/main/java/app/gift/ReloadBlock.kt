/*
 * Delegates to the view model's reload with the account and index, returning that call's result.
 */
package app.gift

import app.account.Account
import kotlinx.coroutines.CoroutineScope

internal class ReloadBlock(
    val viewModel: StoreViewModel,
    val account: Account,
    val index: Int,
) {
    public suspend operator fun invoke(scope: CoroutineScope) = viewModel.reload(account, index)
}
