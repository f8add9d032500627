package app.backup

import android.util.Log
import java.io.ByteArrayInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.keemobile.kotpass.database.Credentials
import app.keemobile.kotpass.database.KeePassDatabase

class KeePassKdbxService {
    /**
     * Runs on the IO dispatcher because decoding reads and parses the whole file.
     */
    internal suspend fun decode(
        fileBytes: ByteArray,
        password: String,
        masterKey: Credentials,
        capturePasswordBytes: Boolean,
    ): KeePassDatabase = withContext(Dispatchers.IO) {
        runKdbxOperation {
            decodeKdbx(
                fileBytes = fileBytes,
                password = password,
                masterKey = masterKey,
                capturePasswordBytes = capturePasswordBytes,
            )
        }
    }

    // capturePasswordBytes controls whether a failed decode is logged.
    private fun decodeKdbx(
        fileBytes: ByteArray,
        password: String,
        masterKey: Credentials,
        capturePasswordBytes: Boolean,
    ): KeePassDatabase {
        return try {
            // The preflight runs inside the try, so its errors are classified and logged like
            // decode errors.
            KdbxPreflight.check(fileBytes, password)
            KeePassDatabase.decode(
                ByteArrayInputStream(fileBytes),
                masterKey,
                kdfInUse = KdbxDecodeConfig.kdfInUse()
            )
        } catch (error: Throwable) {
            val classified = error.toKdbxFailure()
            if (capturePasswordBytes) {
                // Failures that do not classify as KdbxFailure are logged with
                // IO_READ_WRITE_FAILED.
                val signature = (classified as? KdbxFailure)?.openError ?: OpenError.IO_READ_WRITE_FAILED
                Log.e("KeePassKdbxService", "KDBX decode failed code=$signature. ${fileBytes.describeInput()}", classified)
            }
            // Callers receive the classified error, not the original throwable.
            throw classified
        }
    }
}
