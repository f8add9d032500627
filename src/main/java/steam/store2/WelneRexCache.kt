/*
 * Keeps per-account store data as JSON files in one directory, one file per key taken from
 * StoreKeys or from keyPrefix. Every write encodes to a sibling .tmp file and renames it onto the
 * target. When the rename fails, it copies the text across and deletes the .tmp. Every read and
 * write runs inside runCatching, so a missing file, bad JSON or IO error comes back as null or an
 * empty list, and a failed write is dropped without notice. lastPage scans for the newest page
 * file, and the last six methods only delegate to the read and write pairs.
 */
package steam.store2

import android.content.Context
import app.model.filter.BrowseFilter
import app.model.filter.KeyValueStore
import app.model.filter.SteamCartItem
import app.model.filter.WelneRexDetailUiState
import app.model.filter.WelneRexHome
import app.model.filter.WelneRexSnapshot
import filters.OptionSectionData
import filters.PriceFilterState
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import steam.library.PriceItem
import java.io.File

class WelneRexCache(context: Context) {
    /**
     * The directory is not created here; each write method calls mkdirs first, and a read of a
     * missing directory just finds no file.
     */
    private val cacheDir = File(context.applicationContext.filesDir, "steam_store_cache")
    private val json =
        Json {
            // Lets files written with fields the models no longer declare still decode instead of
            // failing.
            ignoreUnknownKeys = true
            // Fields left at their default values are still written out, so saved files carry
            // every field.
            encodeDefaults = true
        }

    /**
     * Cart and filter-metadata file names start with this "v2" prefix, whereas lastPage matches
     * names against StoreKeys.prefix(steamId) called without that argument.
     */
    private fun keyPrefix(steamId: Long?): String = StoreKeys.prefix(steamId, "v2")

    fun readHome(steamId: Long?): WelneRexHome? {
        val key = StoreKeys.homeKey(steamId)
        return runCatching {
            val file = File(cacheDir, key)
            // A missing file returns null directly instead of letting readText throw.
            if (!file.isFile) return@runCatching null
            // The type is decoded as nullable, so a file holding the JSON literal null also yields
            // null.
            json.decodeFromString<WelneRexHome?>(file.readText())
        }.getOrNull()
    }

    fun writeHome(
        steamId: Long?,
        home: WelneRexHome,
    ) {
        val key = StoreKeys.homeKey(steamId)
        runCatching {
            cacheDir.mkdirs()
            val file = File(cacheDir, key)
            // In the usual path, the target is replaced only after the whole encoded text is
            // already on disk in this temporary file.
            val tmp = File(cacheDir, "$key.tmp")
            tmp.writeText(json.encodeToString(home))
            // renameTo returns false rather than throwing on failure. The fallback then rewrites
            // the target from the temporary text, which is not a single atomic step, and deletes
            // the .tmp.
            if (!tmp.renameTo(file)) {
                file.writeText(tmp.readText())
                tmp.delete()
            }
        }
    }

    /**
     * Absent, unreadable or undecodable cart files all come back as an empty list, so callers
     * cannot tell them apart from a saved empty cart.
     */
    fun readCart(steamId: Long?): List<SteamCartItem> {
        val key = "${keyPrefix(steamId)}_cart.json"
        return runCatching {
            val file = File(cacheDir, key)
            if (!file.isFile) return@runCatching null
            json.decodeFromString<List<SteamCartItem>>(file.readText())
        }.getOrNull()
            .orEmpty()
    }

    fun writeCart(
        steamId: Long?,
        items: List<SteamCartItem>,
    ) {
        val key = "${keyPrefix(steamId)}_cart.json"
        runCatching {
            cacheDir.mkdirs()
            val file = File(cacheDir, key)
            val tmp = File(cacheDir, "$key.tmp")
            tmp.writeText(json.encodeToString(items))
            if (!tmp.renameTo(file)) {
                file.writeText(tmp.readText())
                tmp.delete()
            }
        }
    }

    fun readFilterMetadata(steamId: Long?): OptionSectionData? {
        val key = "${keyPrefix(steamId)}_filter_metadata.json"
        return runCatching {
            val file = File(cacheDir, key)
            if (!file.isFile) return@runCatching null
            json.decodeFromString<OptionSectionData?>(file.readText())
        }.getOrNull()
    }

    fun writeFilterMetadata(
        steamId: Long?,
        metadata: OptionSectionData,
    ) {
        val key = "${keyPrefix(steamId)}_filter_metadata.json"
        runCatching {
            cacheDir.mkdirs()
            val file = File(cacheDir, key)
            val tmp = File(cacheDir, "$key.tmp")
            tmp.writeText(json.encodeToString(metadata))
            if (!tmp.renameTo(file)) {
                file.writeText(tmp.readText())
                tmp.delete()
            }
        }
    }

    fun readSnapshot(steamId: Long?): WelneRexSnapshot? {
        val key = StoreKeys.snapshotKey(steamId)
        return runCatching {
            val file = File(cacheDir, key)
            if (!file.isFile) return@runCatching null
            json.decodeFromString<WelneRexSnapshot?>(file.readText())
        }.getOrNull()
    }

    fun writeSnapshot(
        steamId: Long?,
        snapshot: WelneRexSnapshot,
    ) {
        val key = StoreKeys.snapshotKey(steamId)
        runCatching {
            cacheDir.mkdirs()
            val file = File(cacheDir, key)
            val tmp = File(cacheDir, "$key.tmp")
            tmp.writeText(json.encodeToString(snapshot))
            if (!tmp.renameTo(file)) {
                file.writeText(tmp.readText())
                tmp.delete()
            }
        }
    }

    fun readPage(
        steamId: Long?,
        filter: BrowseFilter,
        priceFilter: PriceFilterState,
    ): KeyValueStore? {
        // The key depends on both filters, so each filter and price-filter combination is cached
        // in its own file.
        val key = StoreKeys.pageKey(steamId, filter, priceFilter)
        return runCatching {
            val file = File(cacheDir, key)
            if (!file.isFile) return@runCatching null
            json.decodeFromString<KeyValueStore?>(file.readText())
        }.getOrNull()
    }

    fun writePage(
        steamId: Long?,
        page: KeyValueStore,
        priceFilter: PriceFilterState,
    ) {
        // The filter comes from page.filter, so readPage finds this file only when called with
        // that same filter and price filter.
        val key = StoreKeys.pageKey(steamId, page.filter, priceFilter)
        runCatching {
            cacheDir.mkdirs()
            val file = File(cacheDir, key)
            val tmp = File(cacheDir, "$key.tmp")
            tmp.writeText(json.encodeToString(page))
            if (!tmp.renameTo(file)) {
                file.writeText(tmp.readText())
                tmp.delete()
            }
        }
    }

    fun readDetail(
        steamId: Long?,
        appId: Int,
    ): WelneRexDetailUiState? {
        val key = StoreKeys.detailKey(steamId, appId)
        return runCatching {
            val file = File(cacheDir, key)
            if (!file.isFile) return@runCatching null
            json.decodeFromString<WelneRexDetailUiState?>(file.readText())
        }.getOrNull()
    }

    fun writeDetail(
        steamId: Long?,
        detail: WelneRexDetailUiState,
    ) {
        // Keyed by detail.appId, the same id a caller passes to readDetail to get it back.
        val key = StoreKeys.detailKey(steamId, detail.appId)
        runCatching {
            cacheDir.mkdirs()
            val file = File(cacheDir, key)
            val tmp = File(cacheDir, "$key.tmp")
            tmp.writeText(json.encodeToString(detail))
            if (!tmp.renameTo(file)) {
                file.writeText(tmp.readText())
                tmp.delete()
            }
        }
    }

    fun readPrices(
        steamId: Long?,
        appId: Int,
    ): List<PriceItem> {
        // As with the cart, no cached prices and unreadable prices both give an empty list.
        val key = StoreKeys.priceKey(steamId, appId)
        return runCatching {
            val file = File(cacheDir, key)
            if (!file.isFile) return@runCatching null
            json.decodeFromString<List<PriceItem>>(file.readText())
        }.getOrNull()
            .orEmpty()
    }

    fun writePrices(
        steamId: Long?,
        appId: Int,
        prices: List<PriceItem>,
    ) {
        val key = StoreKeys.priceKey(steamId, appId)
        runCatching {
            cacheDir.mkdirs()
            val file = File(cacheDir, key)
            val tmp = File(cacheDir, "$key.tmp")
            tmp.writeText(json.encodeToString(prices))
            if (!tmp.renameTo(file)) {
                file.writeText(tmp.readText())
                tmp.delete()
            }
        }
    }

    /** The browse page saved last for the account, whatever its filter: the newest page file. */
    fun lastPage(steamId: Long?): KeyValueStore? =
        runCatching {
            // listFiles returns null when the directory doesn't exist, which gives null. Otherwise
            // the most recently modified matching file is decoded. Temporary files ending in .tmp
            // fail the .json suffix check.
            cacheDir.listFiles { file -> file.name.startsWith("${StoreKeys.prefix(steamId)}_page_") && file.name.endsWith(".json") }
                ?.maxByOrNull { it.lastModified() }
                ?.let { json.decodeFromString<KeyValueStore?>(it.readText()) }
        }.getOrNull()

    // The names the store view model calls the cache by.
    fun findPage(steamId: Long?, filter: BrowseFilter, priceFilter: PriceFilterState): KeyValueStore? = readPage(steamId, filter, priceFilter)

    fun savePage(steamId: Long?, page: KeyValueStore, priceFilter: PriceFilterState) = writePage(steamId, page, priceFilter)

    fun getRegionalPrices(steamId: Long?, appId: Int): List<PriceItem> = readPrices(steamId, appId)

    fun putRegionalPrices(steamId: Long?, appId: Int, prices: List<PriceItem>) = writePrices(steamId, appId, prices)

    /**
     * Store details are the snapshot file, the same one readSnapshot returns.
     */
    fun getStoreDetails(steamId: Long?): WelneRexSnapshot? = readSnapshot(steamId)

    fun putStoreDetails(steamId: Long?, details: WelneRexSnapshot) = writeSnapshot(steamId, details)
}
