package raltatix.ru.monica.steam.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.account.AccountDao
import app.account.SecurityEventDao
import app.account.SteamCacheDao
import steam.outbox.OutboxDao

/**
 * The Steam side's database (schema version 7): accounts (and their store country), their security events, the library
 * and achievement caches and the outbox of pending Steam writes. Room builds
 * [SteamDatabase_Impl] from it; one instance serves the process ([getInstance]).
 */
abstract class SteamDatabase : RoomDatabase() {
    abstract fun getAccountDao(): AccountDao

    abstract fun getSecurityEventDao(): SecurityEventDao

    /** Both cache tables, the library (`steam_library_cache`) and the achievements. */
    abstract fun getLibraryCacheDao(): SteamCacheDao

    abstract fun getOutboxDao(): OutboxDao

    fun accountDao(): AccountDao = getAccountDao()

    fun steamCacheDao(): SteamCacheDao = getLibraryCacheDao()

    fun ralleDexCacheDao(): SteamCacheDao = getLibraryCacheDao()

    companion object {
        private const val DATABASE_NAME = "steam_database"

        @Volatile
        private var instance: SteamDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): SteamDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    SteamDatabase::class.java,
                    DATABASE_NAME,
                ).addMigrations(ADD_COUNTRY).build().also { instance = it }
            }

        /** Version 7 keeps each account's store country. */
        private val ADD_COUNTRY = object : androidx.room.migration.Migration(6, 7) {
            override fun migrate(db: androidx.sqlite.db.SupportSQLiteDatabase) = db.execSQL("ALTER TABLE `steam_accounts` ADD COLUMN `countryCode` TEXT")
        }

        @JvmStatic
        fun getDatabase(context: Context): SteamDatabase = getInstance(context)
    }
}
