/*
 * Serves in-memory payloads as read-only content URIs under the app's ".mafile-handoff" authority.
 * createHandoffUri puts the bytes in a store shared by all instances and schedules revokeGrant a
 * minute later. query reports a display name and size without consuming anything, while openFile
 * takes the payload once for the calling uid and streams it through a pipe on a background thread.
 * A semaphore sized to the store's limit caps concurrent streams, and every failure path or
 * finished stream gives its slot back.
 */
package raltatix.ru.monica.steam.backup.share

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Binder
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.OpenableColumns
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.util.concurrent.Semaphore

class SteamMaFileShareProvider : ContentProvider() {
    override fun onCreate(): Boolean = true

    private fun parseHandoffId(uri: Uri): String {
        val authority = requireNotNull(context).packageName + ".mafile-handoff"
        if (
            uri.scheme == "content" &&
            uri.authority == authority &&
            uri.query == null &&
            uri.fragment == null
        ) {
            val encodedPath = uri.encodedPath.orEmpty()
            // The path must be "/v1/" plus 64 lowercase hex characters, the token format
            // HandoffStore makes; any other path, query or fragment throws FileNotFoundException.
            if (Regex("""/v1/[0-9a-f]{64}""").matches(encodedPath)) {
                return uri.lastPathSegment!!
            }
        }
        throw FileNotFoundException("Invalid handoff")
    }

    override fun getType(uri: Uri): String? {
        // Called only to validate, so a malformed URI throws instead of getting a type.
        parseHandoffId(uri)
        return "application/octet-stream"
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor {
        // Only the uid the entry was stored for sees a size; others, and expired tokens, get
        // FileNotFoundException.
        val size = store.payloadSize(parseHandoffId(uri), Binder.getCallingUid())
            ?: throw FileNotFoundException("Handoff unavailable")
        val columns = projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
        // A null projection yields both columns; any other column name throws
        // IllegalArgumentException.
        require(columns.all { it == OpenableColumns.DISPLAY_NAME || it == OpenableColumns.SIZE })
        return MatrixCursor(columns).apply {
            // The row follows projection order, e.g. [SIZE, DISPLAY_NAME] gives [size,
            // "steam-account.maFile"].
            val row = columns.map { column ->
                if (column == OpenableColumns.DISPLAY_NAME) {
                    "steam-account.maFile"
                } else {
                    size
                }
            }
            addRow(row)
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException()
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = throw UnsupportedOperationException()
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = throw UnsupportedOperationException()

    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        if (mode != "r") throw FileNotFoundException("Read only")
        val token = parseHandoffId(uri)
        // The slot is taken before the payload, so when all slots are busy the entry stays stored
        // and can be opened later.
        if (!activeSlots.tryAcquire()) throw FileNotFoundException("Handoff busy")
        // take removes the entry, so a second open of the same token fails even if this stream
        // later breaks.
        val payload = store.take(token, Binder.getCallingUid())
            ?: run {
                activeSlots.release()
                throw FileNotFoundException("Handoff unavailable")
            }
        var pipe: Array<ParcelFileDescriptor>? = null
        return try {
            pipe = ParcelFileDescriptor.createReliablePipe()
            val writeEnd = pipe[1]
            // A non-blocking write end lets the writer thread check its deadline between attempts
            // instead of hanging when the reader stops reading.
            writeEnd.fileDescriptor.let { fd ->
                Os.fcntlInt(
                    fd,
                    OsConstants.F_SETFL,
                    Os.fcntlInt(fd, OsConstants.F_GETFL, 0) or OsConstants.O_NONBLOCK
                )
            }
            // From here the thread owns the payload, the write end and the slot; the read end
            // returns at once.
            Thread(
                { writePayload(payload, writeEnd.fileDescriptor, writeEnd, this) },
                "mafile-handoff"
            ).apply {
                isDaemon = true
            }.start()
            pipe[0]
        } catch (error: Exception) {
            // Both ends are closed, the bytes wiped and the slot freed, and the caller only sees
            // "Handoff unavailable".
            pipe?.forEach { descriptor -> runCatching { descriptor.close() } }
            payload.bytes.fill(0)
            activeSlots.release()
            throw FileNotFoundException("Handoff unavailable")
        }
    }

    companion object {
        /**
         * elapsedRealtime keeps counting in deep sleep and ignores wall-clock changes, so the 60 s
         * lifetime holds.
         */
        private val store = HandoffStore(SystemClock::elapsedRealtime)

        private val activeSlots = Semaphore(HandoffStore.MAX_PAYLOADS)
        private val mainHandler = Handler(Looper.getMainLooper())

        // Streams the payload into the non-blocking write end, then wipes it and frees the slot.
        private fun writePayload(
            payload: HandoffStore.Payload,
            fileDescriptor: FileDescriptor,
            writeEnd: ParcelFileDescriptor,
            provider: SteamMaFileShareProvider
        ) {
            var offset = 0
            try {
                // The writer stops at the earlier of entry expiry and 30 s from now, e.g. an entry
                // stored 50 s ago leaves a 10 s deadline.
                val deadline = minOf(
                    payload.expiresAt,
                    SystemClock.elapsedRealtime() + 30_000L
                )
                while (offset < payload.bytes.size) {
                    // The IllegalStateException is caught below and closes the pipe with an error,
                    // so the reader is not handed a truncated file as complete.
                    check(SystemClock.elapsedRealtime() < deadline) { "Expired" }
                    try {
                        offset += Os.write(fileDescriptor, payload.bytes, offset, payload.bytes.size - offset)
                    } catch (error: ErrnoException) {
                        when (error.errno) {
                            // EAGAIN means the pipe buffer is full, so wait 10 ms and retry; EINTR
                            // retries at once.
                            OsConstants.EAGAIN -> Thread.sleep(10)
                            OsConstants.EINTR -> Unit
                            else -> throw error
                        }
                    }
                }
                writeEnd.close()
            } catch (error: Exception) {
                runCatching { writeEnd.closeWithError("Handoff unavailable") }
            } finally {
                payload.bytes.fill(0)
                runCatching { writeEnd.close() }
                activeSlots.release()
            }
        }

        internal fun createHandoffUri(context: Context, uid: Int, payload: ByteArray): Uri {
            // If store throws, the caller's array has already been zeroed.
            val token = store.store(uid, payload)
            val uri = Uri.Builder()
                .scheme("content")
                .authority(context.packageName + ".mafile-handoff")
                .appendPath("v1")
                .appendPath(token)
                .build()
            val applicationContext = context.applicationContext
            // After 60 s, the same as the store lifetime, the token is dropped if still unread and
            // read grants are revoked; the application context avoids holding the caller's
            // context.
            mainHandler.postDelayed(
                { revokeGrant(applicationContext, uri) },
                60_000L
            )
            return uri
        }

        internal fun revokeGrant(context: Context, uri: Uri) {
            // release wipes the bytes only if the token has not been taken or expired.
            uri.lastPathSegment?.let(store::release)
            runCatching { context.revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION) }
        }
    }
}
