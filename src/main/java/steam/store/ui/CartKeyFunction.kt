package steam.store.ui

import app.model.filter.SteamCartItem
import steam.store.domain.steamCartLazyKey

/** Reference to [steamCartLazyKey], the lazy list key of native cart items. */
internal object CartKeyFunction : (Int, SteamCartItem) -> String {
    /**
     * Index and item pass through unchanged, so keys depend only on steamCartLazyKey.
     */
    override operator fun invoke(index: Int, item: SteamCartItem): String = steamCartLazyKey(index, item)
}
