/*
 * Stores the game item in the view model's cache under the key, which may be null, and returns
 * nothing.
 */
package app.gift

import store.GameItem
import kotlinx.coroutines.CoroutineScope

internal class SaveCacheBlock(
    val viewModel: StoreViewModel,
    val key: Long?,
    val item: GameItem,
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.cache.put(key, item)
    }
}
