package archive

import android.content.Context
import android.net.Uri
import app.vault.MdbxEngine
import app.vault.VaultKey
import app.vault.localFile
import app.vault2.DatabaseEntry
import app.vault2.UnlockMethod
import app.vault3.Mdbx1CredentialStore
import app.vault3.Mdbx2CredentialStore
import app.vault3.RoutingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import raltatix.ru.monica.data.PasswordDatabase
import state.SecurityManager
import uniffi.mdbx_ffi.MdbxVault
import java.util.concurrent.ConcurrentHashMap

/**
 * Opens a registered MDBX database (a row of `local_mdbx_databases`) with the secret its row keeps,
 * runs one piece of work on it and closes it again. Work on one database runs one at a time.
 */
class VaultArchive internal constructor(
    private val context: Context,
    database: PasswordDatabase,
    private val securityManager: SecurityManager,
) {
    private val dao = database.databaseDao()
    private val locks = ConcurrentHashMap<Long, Mutex>()

    /** Entry writes to a database, sent to the store of the storage engine its row names (engine_type). */
    val routing by lazy { RoutingRepository(dao, Mdbx1CredentialStore(context, dao, ::secretOf), Mdbx2CredentialStore(this)) }

    suspend fun <T> use(databaseId: Long, block: (MdbxVault) -> T): T = lock(databaseId).withLock {
        val entry = dao.findVault(databaseId) ?: error("MDBX database $databaseId is not registered")
        withContext(Dispatchers.IO) { MdbxEngine.open(context, entry.localFile, secretOf(entry)).use(block) }
    }

    /** Suspends until the work running on [databaseId] has finished. */
    suspend fun awaitIdle(databaseId: Long) = lock(databaseId).withLock { }

    private fun lock(databaseId: Long) = locks.getOrPut(databaseId) { Mutex() }

    /** The engine secret from the row: the stored password or device key, and the key file. */
    private fun secretOf(entry: DatabaseEntry): String {
        val method = UnlockMethod.fromCodeOrName(entry.unlockMethod)
        val stored = entry.encryptedPassword?.let(securityManager::decrypt)
        val keyFile = entry.keyFileUri?.let { uri -> context.contentResolver.openInputStream(Uri.parse(uri))?.use { it.readBytes() } }
        return if (method == UnlockMethod.DEVICE_KEY) VaultKey(method, null, null, stored?.removePrefix("device:")).secret()
        else VaultKey(method, stored ?: error("The vault password is not stored"), keyFile).secret()
    }
}
