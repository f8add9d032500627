package app.vault3

import uniffi.mdbx_ffi.MdbxHealthIssue
import uniffi.mdbx_ffi.MdbxHealthIssueSeverity

/** A health check finding of the MDBX2 engine, as the diagnostics and repair plans hold it. */
typealias HealthIssue = MdbxHealthIssue

typealias HealthIssueSeverity = MdbxHealthIssueSeverity

/** The severity the health guidance of the MDBX manager screen shows. */
typealias Severity = MdbxHealthIssueSeverity

/** ERROR and CRITICAL findings count as problems; INFO and WARNING do not. */
val MdbxHealthIssueSeverity.isProblem: Boolean
    get() = this == MdbxHealthIssueSeverity.ERROR || this == MdbxHealthIssueSeverity.CRITICAL
