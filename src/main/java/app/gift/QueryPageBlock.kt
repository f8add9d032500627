/*
 * Queries the purchase context gateway with the account's id and index; yields null when the view
 * model has no gateway.
 */
package app.gift

import app.account.Account
import kotlinx.coroutines.CoroutineScope

internal class QueryPageBlock(
    val viewModel: StoreViewModel,
    val account: Account,
    val index: Int,
) {
    public suspend operator fun invoke(scope: CoroutineScope) = viewModel.purchaseContextGateway?.query(account.accountId, index)
}
