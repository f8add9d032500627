package app.password

import android.content.Context
import app.storage.RecordStorage
import archive.SessionStoreFactory
import raltatix.ru.monica.data.PasswordDatabase

/** Hands out the MDBX record store that the vault-backed account repositories read the Steam accounts from. */
object PasswordRepositoryProvider {
    fun get(context: Context, database: PasswordDatabase, recordStorage: RecordStorage) =
        SessionStoreFactory.create(context, database, recordStorage)
}
