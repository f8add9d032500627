package steam.store2

import java.security.MessageDigest

/**
 * File names of the store disk cache. Each kind of entry is kept per account (a missing account
 * shares the "anonymous" entries) and per cache format version, so a new format never reads an old
 * file.
 */
internal object StoreKeys {
    private const val VERSION = "v2"

    fun prefix(steamId: Long?, version: String = VERSION): String = "store_${version}_${steamId ?: "anonymous"}"

    fun homeKey(steamId: Long?): String = "${prefix(steamId)}_home.json"

    fun snapshotKey(steamId: Long?): String = "${prefix(steamId)}_snapshot.json"

    /** A browse page is keyed by the whole filter and price filter, so each combination has its own file. */
    fun pageKey(steamId: Long?, filter: Any?, priceFilter: Any?): String = "${prefix(steamId)}_page_${digest("$filter|$priceFilter")}.json"

    fun detailKey(steamId: Long?, appId: Int): String = "${prefix(steamId)}_detail_$appId.json"

    fun priceKey(steamId: Long?, appId: Int): String = "${prefix(steamId)}_prices_$appId.json"

    private fun digest(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).take(16).joinToString("") { "%02x".format(it) }
}
