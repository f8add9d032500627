/*
 * Keeps Workshop download jobs as JSON record files in no-backup storage and runs each one as a
 * WorkManager job whose id equals the record id. The record files are loaded into an in-memory
 * state flow, which is combined with WorkManager's tagged work info to produce rows sorted newest
 * first. fileMutex makes file reads and writes happen one at a time together with the state
 * refresh. stateMutex makes add and update run one at a time, so the duplicate check, the save and
 * the enqueue act as one step. One instance per process comes from getInstance.
 */
package raltatix.ru.monica.steam.workshop.download

import android.content.Context
import android.net.Uri
import android.util.AtomicFile
import androidx.lifecycle.asFlow
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import page.PageSource
import app.depot.DepotContentCodec
import app.depot.WorkshopDownloadRecord
import app.depot.WorkshopDownloadRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.combine
import kotlinx.serialization.json.Json
import steam.workshop.PublishedFile
import java.io.File
import java.io.FileNotFoundException
import java.util.UUID

class WorkshopDownloadRepository private constructor(private val context: Context) {
    /**
     * Created at construction so later listFiles calls and record writes find the folder.
     */
    private val directory = File(context.noBackupFilesDir, "workshop-downloads")
        .apply { mkdirs() }
    private val fileMutex: Mutex = Mutex()
    /**
     * Where both locks are held, this one is taken first, and fileMutex is never held while
     * waiting for it.
     */
    private val stateMutex: Mutex = Mutex()
    private val json: Json = Json { ignoreUnknownKeys = true }

    private val workshopDownloads = MutableStateFlow<List<WorkshopDownloadRecord>>(emptyList())
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val workManager: WorkManager = WorkManager.getInstance(context)

    /**
     * Emits again when either the records or the tagged work change. The upstream stays active for
     * 5 seconds after the last subscriber leaves, and the flow starts as an empty list.
     */
    val downloadsFlow: StateFlow<List<WorkshopDownloadRow>> =
        combine(
            workshopDownloads,
            workManager.getWorkInfosByTagLiveData(TAG).asFlow(),
            ::mergeDownloads
        ).stateIn(scope, SharingStarted.WhileSubscribed(5_000), emptyList())

    init {
        // Initial load
        scope.launch {
            // The first load holds fileMutex so it cannot interleave with a concurrent saveRecord.
            fileMutex.withLock {
                refreshState()
            }
        }
    }

    private fun recordFile(id: String): File {
        // A non-UUID id throws here, so only UUID-shaped names are ever read or written in the
        // folder.
        val uuid = UUID.fromString(id)
        return File(directory, "$uuid.json")
    }

    private fun readRecord(id: String): WorkshopDownloadRecord? {
        val file = AtomicFile(recordFile(id))
        val bytes = try {
            file.openRead().use { input ->
                DepotContentCodec.readLimited(
                    input,
                    32768
                )
            }
        } catch (_: FileNotFoundException) {
            // A missing file yields null, while malformed JSON throws to the caller.
            return null
        }
        return json.decodeFromString<WorkshopDownloadRecord>(
            bytes.toString(Charsets.UTF_8)
        )
    }

    /**
     * Callers hold fileMutex. runCatching drops files with non-UUID names or bad JSON, so one
     * corrupt record does not empty the whole list.
     */
    private fun refreshState() {
        val records = directory.listFiles().orEmpty()
            .filter { it.extension == "json" }
            .mapNotNull { record ->
                runCatching {
                    readRecord(record.nameWithoutExtension)
                }.getOrNull()
            }
        workshopDownloads.value = records
    }

    /**
     * Stops only the WorkManager job, and the record file stays on disk.
     */
    fun cancelDownload(record: WorkshopDownloadRecord) {
        val uuid = UUID.fromString(record.id)
        workManager.cancelWorkById(uuid)
    }

    suspend fun addDownload(item: PublishedFile, uri: Uri, source: PageSource?) {
        stateMutex.withLock {
            val currentWorkInfos = withContext(Dispatchers.IO) {
                workManager.getWorkInfosByTag(TAG).get()
            }
            val records = withContext(Dispatchers.IO) {
                fileMutex.withLock {
                    refreshState()
                    workshopDownloads.value
                }
            }

            // A record counts as a duplicate only if it has the same appId and itemId and its own
            // job exists unfinished. A finished or pruned job allows a new record.
            val isDownloading = records.any {
                it.appId == item.appId &&
                    it.itemId == item.itemId &&
                    currentWorkInfos.any { i ->
                        i.id.toString() == it.id && !i.state.isFinished
                    }
            }
            if (isDownloading) return

            // A fresh random id gives a new file and a new work id. Title and preview are cut to
            // 512 and 2048 characters.
            val record = WorkshopDownloadRecord(
                id = UUID.randomUUID().toString(),
                appId = item.appId,
                itemId = item.itemId,
                title = item.title.take(512),
                preview = item.previewUrl.take(2048),
                tree = uri.toString(),
                handleKey = source?.handleKey,
                accountId = source?.account?.id?.toString(),
                steamId = source?.account?.steamId
            )
            saveRecord(record)
            enqueueDownload(record)
        }
    }

    suspend fun updateDownload(record: WorkshopDownloadRecord, uri: Uri, source: PageSource?) {
        stateMutex.withLock {
            // Check if current worker is still active
            val currentWorkInfo = withContext(Dispatchers.IO) {
                workManager.getWorkInfoById(UUID.fromString(record.id)).get()
            }
            // A null result means WorkManager no longer knows the job, which is treated like a
            // finished one.
            if (currentWorkInfo != null && !currentWorkInfo.state.isFinished) {
                // Current worker is still running, don't start a new one
                return
            }

            if (record.completed) return

            // Check if there's any unique work in progress for this item
            val workInfos = withContext(Dispatchers.IO) {
                workManager.getWorkInfosForUniqueWork("workshop-download-${record.appId}-${record.itemId}").get()
            }
            // all() on an empty list is true, so an item with no unique work history also gets
            // restarted. The copy gets a new id, so the old record file remains beside the new
            // one.
            if (workInfos.all { it.state.isFinished }) {
                val updatedRecord = record.copy(
                    id = UUID.randomUUID().toString(),
                    tree = uri.toString(),
                    handleKey = source?.handleKey,
                    accountId = source?.account?.id?.toString(),
                    steamId = source?.account?.steamId,
                    savedRoot = null,
                    failure = null,
                    created = System.currentTimeMillis()
                )
                saveRecord(updatedRecord)
                enqueueDownload(updatedRecord)
            }
        }
    }

    suspend fun getRecord(id: String): WorkshopDownloadRecord? = withContext(Dispatchers.IO) {
        fileMutex.withLock {
            readRecord(id)
        }
    }

    private suspend fun enqueueDownload(record: WorkshopDownloadRecord) {
        // setId ties the WorkInfo id to the record id, which mergeDownloads, cancelDownload and
        // the duplicate checks rely on. The worker receives the id under the "download" key.
        val request = OneTimeWorkRequest.Builder(WorkshopDownloadWorker::class.java)
            .setId(UUID.fromString(record.id))
            .addTag(TAG)
            .setInputData(workDataOf("download" to record.id))
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresStorageNotLow(true)
                    .build()
            )
            .build()

        withContext(Dispatchers.IO) {
            // With KEEP, this request is ignored while earlier work under the same item name is
            // unfinished.
            workManager
                .enqueueUniqueWork(
                    "workshop-download-${record.appId}-${record.itemId}",
                    ExistingWorkPolicy.KEEP,
                    request
                )
                .result
                .get()
        }
    }

    /**
     * AtomicFile writes to a separate file and swaps it in on finishWrite. failWrite discards a
     * partial write, so the previous contents survive. The refresh afterwards makes the flow show
     * the saved record.
     */
    internal suspend fun saveRecord(record: WorkshopDownloadRecord) = withContext(Dispatchers.IO) {
        fileMutex.withLock {
            val file = AtomicFile(recordFile(record.id))
            val out = file.startWrite()
            try {
                out.write(
                    json.encodeToString(
                        record
                    ).toByteArray(Charsets.UTF_8)
                )
                file.finishWrite(out)
            } catch (e: Exception) {
                file.failWrite(out)
                throw e
            }
            refreshState()
        }
    }

    private fun mergeDownloads(
        downloads: List<WorkshopDownloadRecord>,
        workInfos: List<WorkInfo>
    ): List<WorkshopDownloadRow> {
        // Rows are ordered by created descending, and info is null when no tagged work has the
        // record's id.
        return downloads.sortedByDescending { it.created }.map { record ->
            val info = workInfos.find { it.id.toString() == record.id }
            WorkshopDownloadRow(record, info)
        }
    }

    companion object {
        private const val TAG = "workshop-downloads"

        @Volatile
        private var INSTANCE: WorkshopDownloadRepository? = null

        fun getInstance(context: Context): WorkshopDownloadRepository =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: WorkshopDownloadRepository(context.applicationContext).also {
                    INSTANCE = it
                }
            }
    }
}
