package steam.library

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.provider.DocumentsProvider
import java.io.File
import org.robolectric.Robolectric

/**
 * A folder of this machine as a device's documents provider shows it, so that a folder picker can be answered with a
 * tree of it: each document's id is its path below [folder], or its absolute path (a picker's answer: [serve]).
 */
class FolderDocumentsProvider : DocumentsProvider() {
    private fun file(id: String) = File(id).takeIf { it.isAbsolute } ?: File(folder, id)

    override fun onCreate() = true

    override fun queryRoots(projection: Array<out String>?) = MatrixCursor(arrayOf(Document.COLUMN_DOCUMENT_ID))

    // What a picked document's reader asks: its name, size and type, and what may be done with it (the columns asked for, as a device's provider answers).
    override fun queryDocument(documentId: String, projection: Array<out String>?) =
        MatrixCursor(projection ?: arrayOf(Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME, Document.COLUMN_SIZE, Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS)).apply {
            val file = file(documentId)
            val type = if (file.isDirectory) Document.MIME_TYPE_DIR else java.net.URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
            val flags = if (file.isDirectory) Document.FLAG_DIR_SUPPORTS_CREATE else Document.FLAG_SUPPORTS_WRITE
            newRow().add(Document.COLUMN_DOCUMENT_ID, documentId).add(Document.COLUMN_DISPLAY_NAME, file.name).add(Document.COLUMN_SIZE, file.length())
                .add(Document.COLUMN_MIME_TYPE, type).add(Document.COLUMN_FLAGS, flags)
        }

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
            provide()
            return folder
        }

        /** Serves [file] as a picker hands it on: its `content://` document, or for a folder pick ([tree]) its document tree. */
        fun serve(file: File, tree: Boolean): Uri {
            provide()
            return if (tree) DocumentsContract.buildTreeDocumentUri(AUTHORITY, file.absolutePath) else DocumentsContract.buildDocumentUri(AUTHORITY, file.absolutePath)
        }

        private fun provide() {
            Robolectric.buildContentProvider(Resolved::class.java).create(ProviderInfo().apply {
                authority = AUTHORITY
                exported = true
                grantUriPermissions = true
                readPermission = Manifest.permission.MANAGE_DOCUMENTS
                writePermission = Manifest.permission.MANAGE_DOCUMENTS
            })
        }
    }

    /**
     * The provider as a device's content resolver reaches it: Robolectric's hands a query on in the pre-Android-O form,
     * which a documents provider refuses, so this one asks it in the form a device's resolver uses.
     */
    class Resolved : ContentProvider() {
        private val documents = FolderDocumentsProvider()

        override fun attachInfo(context: Context, info: ProviderInfo) {
            super.attachInfo(context, info)
            documents.attachInfo(context, info)
        }

        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            documents.query(uri, projection, null as Bundle?, null)
        override fun getType(uri: Uri) = documents.getType(uri)
        override fun openFile(uri: Uri, mode: String) = documents.openFile(uri, mode)
        override fun call(method: String, arg: String?, extras: Bundle?) = documents.call(method, arg, extras)
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
