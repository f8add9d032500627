package app.backup.errors

import app.backup.OneDriveHttpException
import com.thegrid.sardine.impl.SardineException
import java.io.FileNotFoundException
import java.io.IOException

/** What kind of failure a remote store call met. */
enum class ErrorKind { NotFound, Unauthorized, Conflict, Network, Other }

/** A failure read as its [ErrorKind], with the HTTP status when there was one. */
class ErrorClassification(private val kind: ErrorKind, val statusCode: Int?) {
    fun kind(): ErrorKind = kind
}

/** Reads a remote store failure: HTTP statuses of WebDAV and OneDrive, missing files, I/O. */
object ErrorClassifier {
    fun classify(error: Throwable): ErrorClassification {
        val status = when (error) {
            is SardineException -> error.statusCode
            is OneDriveHttpException -> error.statusCode
            else -> null
        }
        val kind = when {
            status == 404 || error is FileNotFoundException -> ErrorKind.NotFound
            status == 401 || status == 403 -> ErrorKind.Unauthorized
            status == 409 || status == 412 -> ErrorKind.Conflict
            status == null && error is IOException -> ErrorKind.Network
            else -> ErrorKind.Other
        }
        return ErrorClassification(kind, status)
    }
}
