/*
 * Stores friend-list snapshots in private shared preferences, one entry per account. save encodes
 * through SnapshotCodec and load decodes, so load returns null when the entry is missing or will
 * not decode.
 */
package steam.friends

import android.content.Context
import android.content.SharedPreferences

import java.security.MessageDigest

import steam.friends.model.FriendList

class PreferencesFriendsCache(context: Context) : FriendsCache {
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("steam_friends_cache", Context.MODE_PRIVATE)

    override fun load(accountKey: String): FriendList? {
        val raw = preferences.getString(hashKey(accountKey), null) ?: return null
        return SnapshotCodec.decodeSnapshot(raw)
    }

    override fun save(accountKey: String, snapshot: FriendList) {
        preferences.edit().putString(hashKey(accountKey), SnapshotCodec.encodeSnapshot(snapshot)).apply()
    }

    // Preference keys are the lowercase hex SHA-256 digest of the account key.
    private fun hashKey(accountKey: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(accountKey.toByteArray(Charsets.UTF_8))
        // The mask widens each signed byte to 0..255, so -1 prints as "ff" instead of a
        // sign-extended value, giving a 64-character key.
        return digest.joinToString(separator = "") { byte -> "%02x".format(byte.toInt() and 0xFF) }
    }
}
