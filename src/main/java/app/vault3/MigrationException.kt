/*
 * An IOException that carries a MigrationErrorKind alongside its message and cause.
 */
package app.vault3

import java.io.IOException

class MigrationException(
    val kind: MigrationErrorKind,
    message: String,
    cause: Throwable? = null,
) : IOException(message, cause)
