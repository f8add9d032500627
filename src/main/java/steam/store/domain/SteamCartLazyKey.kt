package steam.store.domain

import app.model.filter.SteamCartItem

/** Lazy list key of a cart row; the index keeps keys unique when an item repeats. */
fun steamCartLazyKey(index: Int, item: SteamCartItem): String = "cart:${item.id}:$index"
