package app.backup

import android.content.Context
import android.net.Uri
import app.R
import app.vault2.KeepassRemoteSource
import app.vault2.RemoteProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import raltatix.ru.monica.data.LocalKeePassDatabase
import raltatix.ru.monica.data.PasswordDatabase
import state.SecurityManager

/**
 * A KeePass database kept on the WebDAV server that the backup page connected to: a
 * `keepass_remote_sources` row names the file (the server's account kept encrypted), a working
 * copy under the app's files holds the last download, and [KeePassLocalOpen.sync] reads it. A file on Google Drive is
 * kept the same way, its source holding the Drive file's id and the sign-in's token reference.
 */
object KeePassRemoteOpen {
    /** Opens the .kdbx at [remotePath] on the saved WebDAV server with [password] (a file opened before is synced). */
    suspend fun openWebDav(context: Context, remotePath: String, password: String): LocalKeePassDatabase {
        val helper = WebDavHelper(context)
        val config = helper.getSavedConfig() ?: throw IllegalStateException(context.getString(R.string.keepass_webdav_no_server))
        val path = WebDavClient.normalizeRemotePath(remotePath)
        val url = WebDavClient.buildUrl(config.serverUrl, path)
        val security = SecurityManager(context)
        val now = System.currentTimeMillis()
        return open(context, url, password) {
            KeepassRemoteSource(
                0, RemoteProvider.WEBDAV, path.substringAfterLast('/'), path, WebDavClient.parentDirectory(path), config.serverUrl, null, null, null,
                security.encryptData(config.username), security.encryptData(helper.getSavedPassword()), null, true, false, now, now,
            )
        }
    }

    /** Opens the .kdbx at [remotePath] on Google Drive (the signed-in account of the sign-in stand-in) with [password]. */
    suspend fun openGoogleDrive(context: Context, remotePath: String, password: String): LocalKeePassDatabase {
        val path = remotePath.trim('/')
        val tokenRef = GoogleDriveSignIn.signIn()
        val now = System.currentTimeMillis()
        return open(context, "googledrive:/$path", password) {
            val file = withContext(Dispatchers.IO) { DriveAccount(context, tokenRef, null, path).find() }
            KeepassRemoteSource(0, RemoteProvider.GOOGLE_DRIVE, file.name, path, path.substringBeforeLast('/', ""), null, null, null, file.id, null, null, tokenRef, true, false, now, now)
        }
    }

    /** Syncs the database registered under [filePath], else registers [source]'s file with a working copy and opens it. */
    private suspend fun open(context: Context, filePath: String, password: String, source: suspend () -> KeepassRemoteSource): LocalKeePassDatabase {
        val db = PasswordDatabase.getInstance(context)
        db.localKeePassDatabaseDao().getAllDatabases().first().firstOrNull { it.filePath == filePath }?.let {
            return KeePassLocalOpen.sync(context, it, password)
        }
        val row = source()
        val sourceId = db.keepassRemoteSourceDao().insert(row) as Long
        val copy = File(context.filesDir, "keepass/${row.providerType.name.lowercase()}-$sourceId.kdbx").apply { parentFile!!.mkdirs() }
        return KeePassLocalOpen.sync(
            context,
            LocalKeePassDatabase(
                name = row.displayName, filePath = filePath, storageLocation = "REMOTE", sourceType = row.providerType.name, sourceId = sourceId,
                openMode = "WORKING_COPY", workingCopyPath = copy.path, cipherAlgorithm = "", kdfAlgorithm = "", kdfTransformRounds = 0, kdfMemoryBytes = 0, kdfParallelism = 0,
            ),
            password,
        )
    }

    /** The file of [database]: downloaded again into its working copy when it is kept on a server, else its document. */
    internal suspend fun read(context: Context, database: LocalKeePassDatabase): ByteArray {
        val sourceId = database.sourceId ?: return context.contentResolver.openInputStream(Uri.parse(database.filePath))!!.use { it.readBytes() }
        val source = PasswordDatabase.getInstance(context).keepassRemoteSourceDao().findById(sourceId) as KeepassRemoteSource
        val security = SecurityManager(context)
        val bytes = if (source.providerType == RemoteProvider.GOOGLE_DRIVE) DriveAccountFactory.createAccount(context, source).download()
        else WebDavClient(source.baseUrl!!, security.decryptData(source.usernameEncrypted!!), security.decryptData(source.passwordEncrypted!!), source.remotePath).load()
        return bytes.also { File(database.workingCopyPath!!).writeBytes(it) }
    }

    /** Writes [bytes] as [database]'s file: its document, or the file on the server (WebDAV or Google Drive) and the working copy. */
    internal suspend fun write(context: Context, database: LocalKeePassDatabase, bytes: ByteArray) {
        val sourceId = database.sourceId ?: return context.contentResolver.openOutputStream(Uri.parse(database.filePath), "wt")!!.use { it.write(bytes) }
        val source = PasswordDatabase.getInstance(context).keepassRemoteSourceDao().findById(sourceId) as KeepassRemoteSource
        val security = SecurityManager(context)
        if (source.providerType == RemoteProvider.GOOGLE_DRIVE) DriveAccountFactory.createAccount(context, source).upload(bytes)
        else WebDavClient(source.baseUrl!!, security.decryptData(source.usernameEncrypted!!), security.decryptData(source.passwordEncrypted!!), source.remotePath).store(bytes, null)
        File(database.workingCopyPath!!).writeBytes(bytes)
    }
}
