package steam.ui

import android.content.Context
import android.graphics.Bitmap
import app.hash.RecordStorage
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking

/**
 * The Steam widgets' avatar check: keeps each account's avatar in [SteamRemoteImageCache] under the
 * account's Steam id, the key that the widget's profile loader reads back with
 * `ProtoReader.loadBitmap(context, steamId)`.
 */
object SessionChecker {
    /**
     * The avatar of [steamId]: from the cache when it was fetched before, else downloaded from the
     * address of the account's mini-profile record and kept under [steamId]. Null when the record
     * has no avatar or the download fails. Blocking (network and disk): call it off the main thread.
     */
    fun findSession(context: Context, steamId: String): Bitmap? = runBlocking {
        SteamRemoteImageCache.cached(context, steamId)?.let { return@runBlocking it }
        val url = RecordStorage.getInstance(context).findRecord(steamId)?.avatarUrl
            ?: return@runBlocking null
        val bitmap = SteamRemoteImageCache.load(context, url) ?: return@runBlocking null
        runCatching {
            val source = fileFor(context, url)
            val target = fileFor(context, steamId)
            val temporary = File(target.path + ".tmp")
            source.copyTo(temporary, overwrite = true)
            temporary.renameTo(target)
        }
        bitmap
    }

    // The cache's own layout: one file per key under steam_remote_images, named by the key's SHA-256.
    private fun fileFor(context: Context, key: String): File {
        val digest = MessageDigest.getInstance("SHA-256").digest(key.toByteArray())
        val name = digest.joinToString("") { "%02x".format(it) }
        return File(File(context.applicationContext.cacheDir, "steam_remote_images"), name)
    }
}
