package app.backup

import app.keemobile.kotpass.database.KdbxException
import app.keemobile.kotpass.database.KdfLimits

/** A KDBX open that failed for a reason the user can act on, named by [openError]. */
class KdbxFailure(val openError: OpenError, message: String?, cause: Throwable? = null) : Exception(message, cause)

/** The file's format, read from its signature. */
internal fun detectDatabaseFormat(fileBytes: ByteArray): DatabaseFormat {
    if (fileBytes.size < 8 || le32(fileBytes, 0) != KDBX_SIGNATURE_1) return DatabaseFormat.UNKNOWN
    return when (le32(fileBytes, 4)) {
        KDBX_SIGNATURE_2 -> DatabaseFormat.KDBX
        KDB_SIGNATURE_2 -> DatabaseFormat.KDB_LEGACY
        else -> DatabaseFormat.UNKNOWN
    }
}

/** Checks before a decode that the bytes are a KeePass 2 (KDBX) file; [password] is not looked at. */
internal object KdbxPreflight {
    fun check(fileBytes: ByteArray, password: String) {
        when (detectDatabaseFormat(fileBytes)) {
            DatabaseFormat.KDB_LEGACY -> throw KdbxFailure(OpenError.LEGACY_KDB_UNSUPPORTED, "KeePass 1.x (.kdb) files are not supported")
            DatabaseFormat.UNKNOWN -> throw KdbxFailure(OpenError.FORMAT_UNSUPPORTED, "Not a KeePass database")
            DatabaseFormat.KDBX -> Unit
        }
    }
}

internal object KdbxDecodeConfig {
    /** Argon2 may use at most a quarter of the heap this process may grow to. */
    fun kdfInUse(): KdfLimits = KdfLimits(Runtime.getRuntime().maxMemory() / 4)
}

/** Runs a KDBX decode; running out of memory (Argon2's memory) becomes a [KdbxFailure]. */
internal inline fun <T> runKdbxOperation(block: () -> T): T = try {
    block()
} catch (e: OutOfMemoryError) {
    throw KdbxFailure(OpenError.KDF_MEMORY_INSUFFICIENT, "Not enough memory for the key derivation", e)
}

/** This error as a [KdbxFailure] where it has a known cause; other errors come back as they are. */
internal fun Throwable.toKdbxFailure(): Throwable = when (this) {
    is KdbxFailure -> this
    is KdbxException.InvalidCredentials -> KdbxFailure(OpenError.INVALID_CREDENTIAL, message, this)
    is KdbxException.KdfMemory -> KdbxFailure(OpenError.KDF_MEMORY_INSUFFICIENT, message, this)
    is KdbxException.UnsupportedFormat, is KdbxException.InvalidFormat -> KdbxFailure(OpenError.FORMAT_UNSUPPORTED, message, this)
    is OutOfMemoryError -> KdbxFailure(OpenError.KDF_MEMORY_INSUFFICIENT, message, this)
    is SecurityException -> KdbxFailure(OpenError.URI_PERMISSION_DENIED, message, this)
    is java.io.IOException -> KdbxFailure(OpenError.IO_READ_WRITE_FAILED, message, this)
    else -> this
}

/** Size and leading bytes of a file for a log line (the signature, nothing secret). */
internal fun ByteArray.describeInput(): String =
    "input size=$size head=" + take(12).joinToString("") { "%02x".format(it) } + " format=" + detectDatabaseFormat(this)

private const val KDBX_SIGNATURE_1 = 0x9AA2D903.toInt()
private const val KDBX_SIGNATURE_2 = 0xB54BFB67.toInt()
private const val KDB_SIGNATURE_2 = 0xB54BFB65.toInt()

private fun le32(b: ByteArray, at: Int): Int =
    (b[at].toInt() and 0xFF) or ((b[at + 1].toInt() and 0xFF) shl 8) or ((b[at + 2].toInt() and 0xFF) shl 16) or ((b[at + 3].toInt() and 0xFF) shl 24)
