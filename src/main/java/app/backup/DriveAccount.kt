package app.backup

import android.content.Context
import android.util.Base64

/** A Google Drive account of a KeePass remote source: its token reference and the remote file. */
data class DriveAccount(
    val context: Context,
    val tokenRef: String,
    val fileId: String?,
    val remotePath: String,
)

/** Bytes as text for the KeePass remote sources (Base64, one line). */
object BytesEncoder {
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
