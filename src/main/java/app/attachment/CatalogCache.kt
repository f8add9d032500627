/*
 * Caches one RichMediaCatalog per account in a bounded in-memory LRU map, backed by a string store
 * given as read and write functions. get checks memory first, then falls back to the store and
 * decodes with CatalogJson. put encodes first and writes through to the store. Every map access
 * runs under the map's own lock. The companion builds one process-wide instance whose store is a
 * SharedPreferences file opened on first use.
 */
package app.attachment

import android.content.Context
import android.content.SharedPreferences
import app.account.Account
import app.chat2.RichMediaCatalog
import java.security.MessageDigest

internal class CatalogCache(
    private val read: (String) -> String?,
    private val write: (String, String) -> Unit,
) : EntryStore {
    // Access-ordered, so the first entry is always the least recently used one.
    private val entries: LinkedHashMap<String, RichMediaCatalog> = LinkedHashMap<String, RichMediaCatalog>(8, 0.75f, true)

    override fun get(account: Account): RichMediaCatalog? {
        // A memory hit is returned before the account checks below, so an in-memory entry for a
        // temporary account is still served.
        var cached = synchronized(entries) { entries.get(cacheKey(account)) }
        if (cached != null) {
            return cached
        }
        // Only saved, logged-in accounts fall back to the store, since put never persists
        // temporary accounts.
        if (account.isTemporary() || !account.isLoggedIn()) {
            return null
        }

        val key = cacheKey(account)
        // A read that throws, a missing value and undecodable JSON all end as null.
        cached = runCatching {
            read(key)?.let { CatalogJson.decode(it) }
        }.getOrNull() ?: return null

        // Re-check under the lock: if another thread loaded this key meanwhile, its entry wins and
        // the decoded copy is dropped.
        synchronized(entries) {
            val existing = entries.get(key)
            return existing ?: cached.also { catalog ->
                putEntry(key, catalog)
            }
        }
    }

    /**
     * Logged-out accounts are ignored. A catalog whose JSON exceeds the CatalogJson limit is
     * neither cached nor written, and temporary accounts stay memory-only.
     */
    override fun put(account: Account, catalog: RichMediaCatalog) {
        if (!account.isLoggedIn()) {
            return
        }
        val key = cacheKey(account)
        val json = CatalogJson.encode(catalog) ?: return
        synchronized(entries) {
            putEntry(key, catalog)
        }
        if (!account.isTemporary()) {
            write(key, json)
        }
    }

    /**
     * Clears only the in-memory entry, so a later get for a saved, logged-in account can reload
     * the stored copy.
     */
    override fun remove(account: Account): RichMediaCatalog? {
        synchronized(entries) {
            return entries.remove(cacheKey(account))
        }
    }

    // SHA-256 hex digest of the account's cache identity.
    private fun cacheKey(account: Account): String {
        // Temporary keys include the session id, so two sessions of one account get separate
        // entries.
        val source = if (account.isTemporary()) {
            "temporary|" + account.sessionId() + "|" + account.accountId()
        } else {
            "saved|" + account.accountId()
        }
        val digest = MessageDigest.getInstance("SHA-256").digest(source.toByteArray(Charsets.UTF_8))
        // Masking with 0xff prints negative bytes as two hex digits, e.g. -1 becomes ff, giving a
        // 64-character key.
        return digest.joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }

    /**
     * Callers must hold the entries lock; adding a ninth key evicts the one accessed longest ago.
     */
    private fun putEntry(key: String, catalog: RichMediaCatalog) {
        entries.put(key, catalog)
        while (entries.size > MAX_ENTRIES) {
            val iterator = entries.entries.iterator()
            iterator.next()
            iterator.remove()
        }
    }

    companion object Companion {
        private const val MAX_ENTRIES = 8
        private const val PREFS_NAME: String = "steam_chat_catalog_cache_v1"

        @Volatile
        private var instance: CatalogCache? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the inner check stops two threads from both creating one.
         */
        fun getInstance(context: Context): CatalogCache {
            val existing: CatalogCache? = instance
            if (existing != null) {
                return existing
            } else {
                synchronized(Companion) {
                    val raced: CatalogCache? = instance
                    if (raced != null) {
                        return raced
                    } else {
                        val appContext = context.applicationContext
                        // Defers opening the preferences file until the first read or write;
                        // Kotlin's default lazy is synchronized, so it opens once.
                        val prefs: Lazy<SharedPreferences> = lazy<SharedPreferences> {
                            openPrefs(appContext)
                        }
                        val created = CatalogCache(
                            read = { key -> readString(prefs, key) },
                            write = { key, json -> writeString(prefs, key, json) },
                        )
                        instance = created
                        return created
                    }
                }
            }
        }

        private fun openPrefs(appContext: Context): SharedPreferences {
            return appContext.getSharedPreferences(PREFS_NAME, 0)
        }

        private fun getPrefs(prefs: Lazy<SharedPreferences>): SharedPreferences {
            return prefs.value
        }

        private fun readString(prefs: Lazy<SharedPreferences>, key: String): String? {
            return getPrefs(prefs).getString(key, null)
        }

        private fun writeString(prefs: Lazy<SharedPreferences>, key: String, json: String) {
            getPrefs(prefs).edit().putString(key, json).apply()
        }
    }
}
