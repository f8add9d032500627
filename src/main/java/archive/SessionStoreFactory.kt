package archive

import android.content.Context
import raltatix.ru.monica.data.PasswordDatabase
import state.SecurityManager

/** Makes the reader of the registered MDBX databases that the Steam account sources open. */
object SessionStoreFactory {
    fun create(context: Context, database: PasswordDatabase, securityManager: SecurityManager): VaultArchive =
        VaultArchive(context.applicationContext, database, securityManager)
}
