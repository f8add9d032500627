package raltatix.ru.monica.steam.workshop.download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.text.format.Formatter
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.R
import app.account.AccountRepository
import app.depot.ContentDownloader
import app.depot.WorkshopDownloadRecord
import app.resources.AppIcons
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import lease.StagingLease
import page.PageSource
import raltatix.ru.monica.steam.data.SteamDatabase
import state.SecurityManager

/** The key of the place [PageSource] names, ending in the account's id and SteamID, as the workshop's stored work keeps it. */
val PageSource.handleKey: String get() = "${binding.source}|${binding.entryId}|${account.id}|${account.steamId}"

/**
 * Downloads the workshop item of one record of [WorkshopDownloadRepository] (the input's "download" id) with the depot
 * engine into its staging folder, copies the files into a new folder of the one the user picked (the record's tree),
 * and stores the outcome in the record: the saved folder, or the failure.
 */
class WorkshopDownloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    var downloadedBytes = 0L
    var totalBytes = 0L

    /** What the download does now: "details", "download" or "save". */
    var phase = "details"
    private var title = ""

    override suspend fun doWork(): Result {
        val repository = WorkshopDownloadRepository.getInstance(applicationContext)
        val record = inputData.getString("download")?.let { repository.getRecord(it) } ?: return Result.failure()
        title = record.title
        val staging = File(File(applicationContext.noBackupFilesDir, "workshop-staging").apply { mkdirs() }, record.id)
        val lease = Ref.ObjectRef<StagingLease?>()
        return try {
            lease.element = StagingLease.acquire(staging)
            // The record's account signs the depot session in; one that is gone or now another's downloads anonymously.
            val account = record.accountId?.toLongOrNull()?.let { id ->
                AccountRepository(SteamDatabase.getInstance(applicationContext).accountDao(), SecurityManager(applicationContext)).getAccountById(id)
            }?.takeIf { it.steamId == record.steamId }
            val downloader = ContentDownloader()
            val source = downloader.getPublishedFileDetails(record.appId, record.itemId)
            phase = "download"
            val reporter = ProgressReporter(this, Ref.LongRef())
            val files = downloader.downloadDepot(source, staging, account) { done, total -> reporter.createWithProgress(done, total) }
            phase = "save"
            val saved = withContext(Dispatchers.IO) { save(record, staging.canonicalFile, files) }
            repository.saveRecord(record.copy(savedRoot = saved.toString(), completed = true, failure = null))
            Result.success()
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Exception) {
            repository.saveRecord(record.copy(failure = cause.message ?: cause::class.java.simpleName))
            Result.failure()
        } finally {
            withContext(NonCancellable) { coroutineScope { StagingCleanup(lease, this@WorkshopDownloadWorker, staging)(this) } }
        }
    }

    /** Copies [files] (inside [staging]) into a new folder, named by the item's id, of the record's tree; that folder's document. */
    private fun save(record: WorkshopDownloadRecord, staging: File, files: List<File>): Uri {
        val resolver = applicationContext.contentResolver
        val tree = Uri.parse(record.tree)
        val picked = DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree))
        val folders = mutableMapOf<String, Uri>()
        fun create(parent: Uri, mimeType: String, name: String): Uri =
            DocumentsContract.createDocument(resolver, parent, mimeType, name) ?: throw IllegalStateException("Unable to create $name in the chosen folder")
        fun folder(path: String): Uri = folders.getOrPut(path) {
            if (path.isEmpty()) create(picked, DocumentsContract.Document.MIME_TYPE_DIR, record.itemId)
            else create(folder(path.substringBeforeLast('/', "")), DocumentsContract.Document.MIME_TYPE_DIR, path.substringAfterLast('/'))
        }
        files.forEach { file ->
            val path = file.relativeTo(staging).invariantSeparatorsPath
            val document = create(folder(path.substringBeforeLast('/', "")), "application/octet-stream", path.substringAfterLast('/'))
            (resolver.openOutputStream(document, "w") ?: throw IllegalStateException("Unable to write $path in the chosen folder"))
                .use { output -> file.inputStream().use { it.copyTo(output) } }
        }
        return folder("")
    }

    /** The notice of the running download, with its bytes so far. */
    fun createForegroundInfo(): ForegroundInfo {
        val context = applicationContext
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.workshop_download_channel), NotificationManager.IMPORTANCE_LOW),
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(AppIcons.notificationIcon)
            .setContentTitle(title)
            .setContentText(
                context.getString(R.string.workshop_download_progress, Formatter.formatShortFileSize(context, downloadedBytes), Formatter.formatShortFileSize(context, totalBytes)),
            )
            .setProgress(100, if (totalBytes > 0) (downloadedBytes * 100 / totalBytes).toInt() else 0, totalBytes <= 0)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(id.hashCode(), notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(id.hashCode(), notification)
        }
    }

    private companion object {
        const val CHANNEL_ID = "workshop_downloads"
    }
}
