package prefs

import android.content.Context
import raltatix.ru.monica.steam.data.DatabaseLocation

/** The account source that the Steam pages last used, kept across starts (local accounts by default). */
object SourcePreferences {
    private const val FILE = "steam_session_source"
    private const val KEY_DATABASE_ID = "database_id"

    fun load(context: Context): DatabaseLocation {
        val id = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getLong(KEY_DATABASE_ID, -1L)
        return if (id < 0) DatabaseLocation.LocalLocation.INSTANCE else DatabaseLocation.MdbxLocation(id)
    }

    fun save(context: Context, source: DatabaseLocation) {
        val id = (source as? DatabaseLocation.MdbxLocation)?.databaseId ?: -1L
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putLong(KEY_DATABASE_ID, id).apply()
    }
}
