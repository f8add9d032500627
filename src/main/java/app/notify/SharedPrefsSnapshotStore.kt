/*
 * Stores one notification snapshot per account in a private SharedPreferences file. The preference
 * key is the lowercase hex SHA-256 of the account key, and both load and save go through hashKey,
 * so they address the same entry.
 */
package app.notify

import android.content.Context
import android.content.SharedPreferences
import steam.notifications.domain.NotificationSnapshot
import java.security.MessageDigest

/** 快照持久化：键为accountKey的SHA-256，值为SnapshotCodec.encode(snapshot)的结果。 */
class SharedPrefsSnapshotStore(context: Context) : SnapshotStore {
    private val prefs: SharedPreferences = context.applicationContext.getSharedPreferences(
        "steam_notification_cache",
        Context.MODE_PRIVATE,
    )

    private fun hashKey(accountKey: String): String {
        val bytes = MessageDigest.getInstance("SHA-256").digest(accountKey.toByteArray(Charsets.UTF_8))
        // Masking with 0xff stops negative bytes from sign-extending, so each byte becomes exactly
        // two hex digits, 64 characters in all.
        return bytes.joinToString("") { byte -> "%02x".format(byte.toInt() and 0xff) }
    }

    override fun load(accountKey: String): NotificationSnapshot? {
        // An account with nothing saved returns null without calling the decoder.
        val json = prefs.getString(hashKey(accountKey), null) ?: return null
        return SnapshotCodec.decode(json)
    }

    override fun save(accountKey: String, snapshot: NotificationSnapshot) {
        // apply() commits to disk asynchronously, but a later load already sees the new value in
        // memory.
        prefs.edit().putString(hashKey(accountKey), SnapshotCodec.encode(snapshot)).apply()
    }
}
