package steam.library

import android.Manifest
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract.Document
import android.provider.DocumentsProvider
import java.io.File
import org.robolectric.Robolectric

/**
 * A folder of this machine as a device's documents provider shows it, so that a folder picker can be answered with a
 * tree of it: each document's id is its path below [folder].
 */
class FolderDocumentsProvider : DocumentsProvider() {
    private fun file(id: String) = File(folder, id)

    override fun onCreate() = true

    override fun queryRoots(projection: Array<out String>?) = MatrixCursor(arrayOf(Document.COLUMN_DOCUMENT_ID))

    override fun queryDocument(documentId: String, projection: Array<out String>?) =
        MatrixCursor(arrayOf(Document.COLUMN_DOCUMENT_ID)).apply { addRow(arrayOf(documentId)) }

    override fun queryChildDocuments(parentDocumentId: String, projection: Array<out String>?, sortOrder: String?) =
        MatrixCursor(arrayOf(Document.COLUMN_DOCUMENT_ID)).apply { file(parentDocumentId).list().orEmpty().forEach { addRow(arrayOf("$parentDocumentId/$it")) } }

    override fun openDocument(documentId: String, mode: String, signal: CancellationSignal?): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(documentId), ParcelFileDescriptor.parseMode(mode))

    override fun createDocument(parentDocumentId: String, mimeType: String, displayName: String): String {
        val id = "$parentDocumentId/$displayName"
        if (mimeType == Document.MIME_TYPE_DIR) file(id).mkdirs() else file(id).createNewFile()
        return id
    }

    override fun isChildDocument(parentDocumentId: String, documentId: String) = documentId.startsWith("$parentDocumentId/")

    companion object {
        const val AUTHORITY = "raltatix.ru.monica.test.documents"
        lateinit var folder: File

        /** Serves a new empty folder, whose root document is "picked"; that folder. */
        fun register(): File {
            folder = kotlin.io.path.createTempDirectory("picked").toFile().also { File(it, "picked").mkdirs() }
            Robolectric.buildContentProvider(FolderDocumentsProvider::class.java).create(ProviderInfo().apply {
                authority = AUTHORITY
                exported = true
                grantUriPermissions = true
                readPermission = Manifest.permission.MANAGE_DOCUMENTS
                writePermission = Manifest.permission.MANAGE_DOCUMENTS
            })
            return folder
        }
    }
}
