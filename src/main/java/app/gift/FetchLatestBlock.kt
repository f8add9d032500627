/*
 * Fetches the library cache entry for the key, which must be non-null; yields null without a
 * library cache.
 */
package app.gift

import kotlinx.coroutines.CoroutineScope

internal class FetchLatestBlock(
    val viewModel: StoreViewModel,
    val key: Long?,
) {
    public suspend operator fun invoke(scope: CoroutineScope) = viewModel.libraryCache?.fetchEntry(key!!)
}
