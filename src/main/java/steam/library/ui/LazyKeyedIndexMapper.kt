/*
 * Makes a key for an index by giving keyFn the index and its game.
 */
package steam.library.ui

import steam.library.SteamGame

class LazyKeyedIndexMapper(
    private val keyFn: (Int, SteamGame) -> Any,
    private val items: List<SteamGame>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any = keyFn.invoke(p1, items[p1])
}
