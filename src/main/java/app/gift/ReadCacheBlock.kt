/*
 * Reads the key from the view model's cache and filters a hit's payload by protoField's
 * ignore-filter setting for the account id; a miss yields null.
 */
package app.gift

import app.account.Account
import interest.filterPayload
import kotlinx.coroutines.CoroutineScope

internal class ReadCacheBlock(
    val viewModel: StoreViewModel,
    val key: Long?,
    val account: Account?,
) {
    public suspend operator fun invoke(scope: CoroutineScope) =
        viewModel.cache.get(key)?.let { cached ->
            cached.filterPayload(viewModel.protoField.ignoreFiltersFor(account?.accountId))
        }
}
