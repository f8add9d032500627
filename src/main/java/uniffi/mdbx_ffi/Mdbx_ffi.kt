/*
 * Exposes native vault, backup, migration and sync-session functions to Kotlin through UniFFI, and
 * supplies the call machinery they all share. Each public wrapper lowers its Kotlin arguments with
 * an FfiConverter, calls the matching UniffiLib entry point with a fresh UniffiRustCallStatus, has
 * uniffiRustCallWithError check that status, and only then lifts the native return value into a
 * Kotlin type. Wrappers that take arguments send error statuses to MdbxFfiException.ErrorHandler,
 * while the argument-free getters go through uniffiRustCall and its null handler. The checksum and
 * contract-version checks compare the loaded library against the values these bindings expect, and
 * uniffiEnsureInitialized forces the library objects to initialize. The trait-interface helpers
 * run the other direction, turning Kotlin exceptions into status codes, and use ties a
 * Disposable's destroy to the end of a block.
 */
package uniffi.mdbx_ffi

import android.os.Build

/**
 * Status code that UniFFI's call protocol uses for a normal return; a status counted as success
 * makes uniffiCheckCallStatus return quietly, so the wrapper goes on to lift the result.
 */
const val UNIFFI_CALL_SUCCESS: Byte = 0

/**
 * Code for an expected, typed failure: uniffiTraitInterfaceCallWithError writes it when the thrown
 * exception is an E, together with the lowered error in error_buf. When Kotlin calls into native
 * code, a status reported as an error is handed to the error handler's lift.
 */
const val UNIFFI_CALL_ERROR: Byte = 1

/**
 * Code for a failure with no typed error: both trait-interface helpers write it for exceptions
 * they cannot lower, and they put the stack trace text in error_buf. In UniFFI's protocol the same
 * code marks a native panic, which uniffiCheckCallStatus reports as InternalException.
 */
const val UNIFFI_CALL_UNEXPECTED_ERROR: Byte = 2

private const val UNIFFI_HANDLEMAP_INITIAL: Long = 1

private const val UNIFFI_HANDLEMAP_DELTA: Long = 2

/**
 * Picks the cleaner implementation from the running Android API level. The choice is made on every
 * call by reading Build.VERSION.SDK_INT, so the same build returns a different implementation on
 * newer and older devices without any configuration.
 */
internal fun create(companion: UniffiCleaner.Companion): UniffiCleaner {
    // API level 34 is an inclusive cut-off. A device reporting 34 or 35 gets AndroidSystemCleaner,
    // while one reporting 33 falls to the else branch and gets UniffiJnaCleaner.
    return if (Build.VERSION.SDK_INT >= 34) {
        AndroidSystemCleaner()
    } else {
        UniffiJnaCleaner()
    }
}

/**
 * Lowers deviceId to its FFI string form, calls the native create_blob_sync_session function and
 * lifts the result into an MdbxBlobSyncSession. If the native side reports an error status,
 * MdbxFfiException.ErrorHandler turns it into an exception before the lift runs, so no session
 * object is ever built from a failed call.
 */
fun createBlobSyncSession(deviceId: String): MdbxBlobSyncSession {
    // The lift is the outermost call, so it runs only after uniffiRustCallWithError has returned,
    // which means only after the status check has passed. Moving the lift inside the lambda would
    // convert the raw value before anyone knows whether the call succeeded.
    return FfiConverterTypeMdbxBlobSyncSession.lift(
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_create_blob_sync_session(
                FfiConverterString.lower(deviceId), _status,)
        },
    )
}



/**
 * Takes a checkpoint as well as the device id. The checkpoint is lowered through
 * FfiConverterTypeMdbxAuthenticatedStateRootCheckpoint inside the same lambda, so both arguments
 * are converted right before the native call, in the positional order the native function receives
 * them. An error status surfaces as an exception from MdbxFfiException.ErrorHandler.
 */
fun createIntegrityRootSyncSession(deviceId: String, checkpoint: MdbxAuthenticatedStateRootCheckpoint): MdbxIntegrityRootSyncSession {
    // MdbxIntegrityRootSyncSession has its own converter, separate from the blob and wire session
    // converters, so the lift has to use the converter that matches this native function's return
    // value.
    return FfiConverterTypeMdbxIntegrityRootSyncSession.lift(
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_create_integrity_root_sync_session(
                FfiConverterString.lower(deviceId),
                FfiConverterTypeMdbxAuthenticatedStateRootCheckpoint.lower(checkpoint), _status,)
        },
    )
}



/**
 * Passes sourcePath and destination as two separate lowered strings and lifts the native result
 * into an MdbxBackupInfo. Both parameters are plain Strings, so swapping them still compiles but
 * hands the native side the wrong paths. The lowering order must stay sourcePath first and
 * destination second.
 */
fun createPortableBackup(sourcePath: String, destination: String): MdbxBackupInfo {
    return FfiConverterTypeMdbxBackupInfo.lift(
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_create_portable_backup(
                FfiConverterString.lower(sourcePath),
                FfiConverterString.lower(destination), _status,)
        },
    )
}



/**
 * Lowers sessionId as a string and remoteFormatVersion through FfiConverterULong, so callers pass
 * an unsigned literal such as 2uL rather than a Long. The lifted MdbxSyncWireSession is the object
 * that the sync wire session methods listed in the checksum checks operate on. An error status
 * surfaces as an exception from MdbxFfiException.ErrorHandler.
 */
fun createSyncWireSession(sessionId: String, remoteFormatVersion: ULong): MdbxSyncWireSession {
    return FfiConverterTypeMdbxSyncWireSession.lift(
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_create_sync_wire_session(
                FfiConverterString.lower(sessionId),
                FfiConverterULong.lower(remoteFormatVersion), _status,)
        },
    )
}



/**
 * Lowers path, password and deviceId in that order and lifts the native create_vault result into
 * an MdbxVault. openVault takes the same three strings but calls a different native function, so
 * the compiler cannot tell the two calls apart. Picking the right function name is the caller's
 * only way to choose between them.
 */
fun createVault(path: String, password: String, deviceId: String): MdbxVault {
    return FfiConverterTypeMdbxVault.lift(
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_create_vault(
                FfiConverterString.lower(path),
                FfiConverterString.lower(password),
                FfiConverterString.lower(deviceId), _status,)
        },
    )
}



/**
 * Takes the same three strings as createVault plus an MdbxTigaMode, which is lowered last through
 * FfiConverterTypeMdbxTigaMode and passed to a separate native entry point. The result is lifted
 * with the same MdbxVault converter, so callers get one vault type no matter which creation
 * function they used.
 */
fun createVaultWithTigaMode(path: String, password: String, deviceId: String, mode: MdbxTigaMode): MdbxVault {
    return FfiConverterTypeMdbxVault.lift(
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_create_vault_with_tiga_mode(
                FfiConverterString.lower(path),
                FfiConverterString.lower(password),
                FfiConverterString.lower(deviceId),
                FfiConverterTypeMdbxTigaMode.lower(mode), _status,)
        },
    )
}



/**
 * Returns the native default MdbxAttachmentBatchLimits. It goes through uniffiRustCall, so the
 * status is checked with UniffiNullRustCallStatusErrorHandler rather than
 * MdbxFfiException.ErrorHandler, and a panic status still becomes InternalException.
 */
fun defaultAttachmentBatchLimits(): MdbxAttachmentBatchLimits {
    return FfiConverterTypeMdbxAttachmentBatchLimits.lift(
        uniffiRustCall() { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_default_attachment_batch_limits(_status,)
        },
    )
}



/**
 * Fetches the native default MdbxAttachmentContentLimits with no arguments. Each call crosses into
 * the native library again, because nothing is cached on the Kotlin side, so callers that need the
 * value often can keep the result.
 */
fun defaultAttachmentContentLimits(): MdbxAttachmentContentLimits {
    return FfiConverterTypeMdbxAttachmentContentLimits.lift(
        uniffiRustCall() { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_default_attachment_content_limits(_status,)
        },
    )
}



/**
 * Same argument-free pattern, lifted through FfiConverterTypeMdbxAttachmentPresentationLimits. The
 * converter must match the native return value, because the lift only reads what the native
 * function produced.
 */
fun defaultAttachmentPresentationLimits(): MdbxAttachmentPresentationLimits {
    return FfiConverterTypeMdbxAttachmentPresentationLimits.lift(
        uniffiRustCall() { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_default_attachment_presentation_limits(_status,)
        },
    )
}



/**
 * Returns the native default MdbxCommitActionLimits through uniffiRustCall. Any failure status is
 * checked by the null handler, not reported as MdbxFfiException.
 */
fun defaultCommitActionLimits(): MdbxCommitActionLimits {
    return FfiConverterTypeMdbxCommitActionLimits.lift(
        uniffiRustCall() { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_default_commit_action_limits(_status,)
        },
    )
}



/**
 * Returns the native default MdbxCompositeWriteOperationLimits. The checksum checks also list
 * composite write operations that take limits, and this getter takes no input, so the defaults
 * come entirely from the native side.
 */
fun defaultCompositeWriteOperationLimits(): MdbxCompositeWriteOperationLimits {
    return FfiConverterTypeMdbxCompositeWriteOperationLimits.lift(
        uniffiRustCall() { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_default_composite_write_operation_limits(_status,)
        },
    )
}



/**
 * Returns the native default MdbxConflictSummaryLimits. Like every default getter in this file, it
 * takes no arguments, so there is nothing to lower before the native call.
 */
fun defaultConflictSummaryLimits(): MdbxConflictSummaryLimits {
    return FfiConverterTypeMdbxConflictSummaryLimits.lift(
        uniffiRustCall() { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_default_conflict_summary_limits(_status,)
        },
    )
}



/**
 * Returns the native default MdbxObjectDisclosureLimits. Its status is checked through
 * uniffiRustCall, and a panic becomes InternalException.
 */
fun defaultObjectDisclosureLimits(): MdbxObjectDisclosureLimits {
    return FfiConverterTypeMdbxObjectDisclosureLimits.lift(
        uniffiRustCall() { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_default_object_disclosure_limits(_status,)
        },
    )
}



/**
 * Returns the native default MdbxObjectMetadataDisclosureLimits. This is a separate type and
 * converter from MdbxObjectDisclosureLimits, so the two values cannot be swapped where either one
 * is expected.
 */
fun defaultObjectMetadataDisclosureLimits(): MdbxObjectMetadataDisclosureLimits {
    return FfiConverterTypeMdbxObjectMetadataDisclosureLimits.lift(
        uniffiRustCall() { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_default_object_metadata_disclosure_limits(_status,)
        },
    )
}



/**
 * Returns the native default MdbxPresentationMetadataLimits with no arguments, using the
 * null-handler path shared by all the default getters.
 */
fun defaultPresentationMetadataLimits(): MdbxPresentationMetadataLimits {
    return FfiConverterTypeMdbxPresentationMetadataLimits.lift(
        uniffiRustCall() { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_default_presentation_metadata_limits(_status,)
        },
    )
}



/**
 * Returns the native default MdbxSnapshotLifecycleLimits. It is one of three snapshot-related
 * limit getters, each with its own type and native function.
 */
fun defaultSnapshotLifecycleLimits(): MdbxSnapshotLifecycleLimits {
    return FfiConverterTypeMdbxSnapshotLifecycleLimits.lift(
        uniffiRustCall() { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_default_snapshot_lifecycle_limits(_status,)
        },
    )
}



/**
 * Returns the native default MdbxSnapshotManagementLimits, lifted through its own converter after
 * the status check has passed.
 */
fun defaultSnapshotManagementLimits(): MdbxSnapshotManagementLimits {
    return FfiConverterTypeMdbxSnapshotManagementLimits.lift(
        uniffiRustCall() { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_default_snapshot_management_limits(_status,)
        },
    )
}



/**
 * Returns the native default MdbxSnapshotSummaryLimits. The value is lifted only once
 * uniffiRustCall has confirmed the call succeeded.
 */
fun defaultSnapshotSummaryLimits(): MdbxSnapshotSummaryLimits {
    return FfiConverterTypeMdbxSnapshotSummaryLimits.lift(
        uniffiRustCall() { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_default_snapshot_summary_limits(_status,)
        },
    )
}



/**
 * Returns a plain ULong rather than a record, lifted with FfiConverterULong. Comparing it with a
 * signed Int or Long length, such as ByteArray.size, needs an explicit conversion in Kotlin.
 */
fun defaultSyncWirePayloadBytes(): ULong {
    return FfiConverterULong.lift(
        uniffiRustCall() { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_default_sync_wire_payload_bytes(_status,)
        },
    )
}



/**
 * Returns the native default MdbxWriteOperationLimits. It is the single-operation counterpart of
 * defaultCompositeWriteOperationLimits and has its own type and native entry point.
 */
fun defaultWriteOperationLimits(): MdbxWriteOperationLimits {
    return FfiConverterTypeMdbxWriteOperationLimits.lift(
        uniffiRustCall() { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_default_write_operation_limits(_status,)
        },
    )
}



/**
 * Helper function to determine the name of the shared library
 */
@Synchronized
internal fun findLibraryName(componentName: String): String {
    // Reads a JVM system property whose key contains componentName; for componentName mdbx_ffi the
    // key is uniffi.component.mdbx_ffi.libraryOverride. @Synchronized makes concurrent callers
    // take the lock of this file's facade class one at a time.
    val libOverride = System.getProperty("uniffi.component.$componentName.libraryOverride")
    // With no property set, getProperty returns null and the fixed name mdbx_ffi is used. A
    // property that is set wins outright, because this function does not check that a library by
    // that name exists.
    return libOverride ?: "mdbx_ffi"
}





/**
 * Takes only a path, with no password or device id, and lifts the native answer into an
 * MdbxIntegrityRootStatus. A native error status surfaces as an exception from
 * MdbxFfiException.ErrorHandler.
 */
fun inspectVaultIntegrityRoot(path: String): MdbxIntegrityRootStatus {
    return FfiConverterTypeMdbxIntegrityRootStatus.lift(
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_inspect_vault_integrity_root(
                FfiConverterString.lower(path), _status,)
        },
    )
}



/**
 * Takes only a path and returns MdbxMigrationInfo, the same type that upgradeVault returns, so an
 * inspection result and an upgrade result can be handled by the same code. Errors arrive through
 * MdbxFfiException.ErrorHandler.
 */
fun inspectVaultMigration(path: String): MdbxMigrationInfo {
    return FfiConverterTypeMdbxMigrationInfo.lift(
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_inspect_vault_migration(
                FfiConverterString.lower(path), _status,)
        },
    )
}



/**
 * Argument-free call that returns an MdbxBuildCapabilityManifest through uniffiRustCall. Unlike
 * the path-based inspection calls, it does not use MdbxFfiException.ErrorHandler.
 */
fun mdbxBuildCapabilityManifest(): MdbxBuildCapabilityManifest {
    return FfiConverterTypeMdbxBuildCapabilityManifest.lift(
        uniffiRustCall() { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_mdbx_build_capability_manifest(_status,)
        },
    )
}



/**
 * Lowers path, password and deviceId in that order and lifts the native open_vault result into an
 * MdbxVault. The signature is identical to createVault, so only the function name chooses which
 * native function runs.
 */
fun openVault(path: String, password: String, deviceId: String): MdbxVault {
    return FfiConverterTypeMdbxVault.lift(
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_open_vault(
                FfiConverterString.lower(path),
                FfiConverterString.lower(password),
                FfiConverterString.lower(deviceId), _status,)
        },
    )
}



/**
 * Lowers four arguments in the order path, password, keyMaterial, deviceId. keyMaterial goes
 * through FfiConverterByteArray while the other three are strings, and deviceId comes last here
 * just as in openVault. Keeping this order matters, because the three string parameters would
 * accept each other's values without any compile error.
 */
fun openVaultWithPasswordSecurityKey(path: String, password: String, keyMaterial: kotlin.ByteArray, deviceId: String): MdbxVault {
    return FfiConverterTypeMdbxVault.lift(
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_open_vault_with_password_security_key(
                FfiConverterString.lower(path),
                FfiConverterString.lower(password),
                FfiConverterByteArray.lower(keyMaterial),
                FfiConverterString.lower(deviceId), _status,)
        },
    )
}



/**
 * Same as openVaultWithPasswordSecurityKey but with no password: path, keyMaterial and deviceId
 * are lowered in that order, and the result is lifted into the same MdbxVault type. Failures
 * surface through MdbxFfiException.ErrorHandler.
 */
fun openVaultWithSecurityKey(path: String, keyMaterial: kotlin.ByteArray, deviceId: String): MdbxVault {
    return FfiConverterTypeMdbxVault.lift(
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_open_vault_with_security_key(
                FfiConverterString.lower(path),
                FfiConverterByteArray.lower(keyMaterial),
                FfiConverterString.lower(deviceId), _status,)
        },
    )
}



/**
 * Compares the checksum of every exported function with the value these
 * bindings were generated for.
 */
internal fun uniffiCheckApiChecksums(lib: IntegrityCheckingUniffiLib) {
    // Each check asks the loaded library for one function's checksum and compares it with the
    // expected literal. Int.toShort() keeps the low 16 bits, so a literal above 32767 becomes
    // negative: 53319.toShort() is -12217, and that is what the native Short must equal. The first
    // mismatch throws, so later checks do not run. Every failure carries the same message, which
    // does not say which function differed.
    if (lib.uniffi_mdbx_ffi_checksum_func_default_attachment_batch_limits() != 53319.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_default_attachment_content_limits() != 13003.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_default_attachment_presentation_limits() != 55869.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_mdbx_build_capability_manifest() != 8973.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_default_presentation_metadata_limits() != 13118.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_default_conflict_summary_limits() != 13144.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_default_commit_action_limits() != 41361.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_inspect_vault_integrity_root() != 7332.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_default_object_disclosure_limits() != 59220.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_default_object_metadata_disclosure_limits() != 53558.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_default_snapshot_lifecycle_limits() != 18211.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_default_snapshot_management_limits() != 13658.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_default_snapshot_summary_limits() != 7482.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_create_blob_sync_session() != 27191.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_create_integrity_root_sync_session() != 58340.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_create_sync_wire_session() != 10885.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_default_sync_wire_payload_bytes() != 58555.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_create_portable_backup() != 5856.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_create_vault() != 53196.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_create_vault_with_tiga_mode() != 24508.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_inspect_vault_migration() != 41233.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_open_vault() != 51234.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_open_vault_with_password_security_key() != 32410.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_open_vault_with_security_key() != 59481.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_upgrade_vault() != 47257.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_default_composite_write_operation_limits() != 64570.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_func_default_write_operation_limits() != 25181.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // From here on the checks cover MdbxVault methods rather than free functions. A library whose
    // vault-method checksums differ fails here even when every free-function checksum above
    // matched.
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_create_attachment_with_content() != 62473.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_create_attachment_with_external_content() != 49999.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_delete_attachment() != 36945.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // A literal inside the Short range, such as 130, converts to the same value, unlike the
    // literals above 32767, which wrap to negatives.
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_attachment_batch() != 130.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_attachment_batch_with_limits() != 43568.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_get_attachment() != 39839.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_attachments() != 41848.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_deleted_attachments() != 31581.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_read_attachment_content() != 49738.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_rename_attachment() != 63710.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_replace_attachment_content() != 22542.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_replace_attachment_external_content() != 32237.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_verify_attachment_integrity() != 60826.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_get_attachment_summary() != 28887.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_attachment_summaries() != 61493.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_deleted_attachment_summaries() != 62816.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_get_collection_summary() != 56276.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_collection_summaries() != 51507.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_deleted_collection_summaries() != 18104.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_unresolved_conflict_summaries() != 31955.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_unresolved_conflicts() != 1844.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_attachment_conflict_custom() != 47558.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_conflict() != 49075.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_entry_conflict_custom_payload() != 54060.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_object_label_assignment_conflict_custom() != 9174.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_object_label_conflict_custom() != 60752.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_object_relation_conflict_custom() != 25926.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_project_conflict_custom() != 18116.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_create_payload_migration_plan() != 22992.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_create_payload_migration_plan_with_device_context() != 7754.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_payload_migration() != 51708.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_payload_migration_with_device_context() != 30018.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_get_collection_profile() != 42962.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_get_extension_profile() != 64968.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_extension_profiles() != 53602.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_register_extension_profile() != 55582.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_replace_extension_profiles() != 42016.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_set_collection_profile() != 51573.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_set_extension_capabilities() != 3806.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_unregister_extension_profile() != 62848.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_commit_diff() != 16054.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_revert_commit() != 59663.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_get_commit_history() != 12892.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_get_commit_history_v2() != 55910.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_branches() != 46386.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_commit_history() != 37108.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_commit_history_v2() != 17682.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_compare_integrity_root_checkpoints() != 10368.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_create_integrity_root_checkpoint() != 22872.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_enable_integrity_root() != 15113.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_integrity_root_status() != 10533.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_rebuild_integrity_root() != 17180.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_verify_integrity_root() != 65164.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_verify_integrity_root_checkpoint() != 26904.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_apply_health_repair() != 41364.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_create_backup() != 14222.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_diagnostics_summary() != 40298.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_evaluate_tombstone_purge_eligibility() != 12243.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_find_permanent_purge_receipt_by_target() != 12247.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_find_permanent_purge_receipt_by_tombstone() != 21768.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_find_tombstone_by_target() != 7021.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_health_check() != 6761.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_info() != 46826.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_plan_health_repair() != 4622.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_purge_tombstone() != 40625.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_schedule_tombstone_purge() != 9634.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_assign_object_label() != 15359.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_create_entry() != 35814.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_create_object() != 10405.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_create_object_label() != 34574.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_create_object_relation() != 58888.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_create_project() != 13978.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_delete_entry() != 36821.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_delete_object_label() != 13378.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_delete_object_relation() != 2308.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_get_object() != 64227.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_get_object_label_summary() != 13299.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_get_object_relation() != 44240.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_get_object_relation_summary() != 53352.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_get_object_summary() != 12962.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_all_deleted_object_summaries() != 6825.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_deleted_entries() != 12758.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_deleted_object_summaries() != 52196.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_entries() != 11002.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_label_assignment_summaries_by_label() != 4653.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_label_assignment_summaries_by_object() != 3927.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_label_assignments() != 13237.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_label_summaries() != 33286.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_labels() != 17880.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_relation_summaries_from() != 23915.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_relation_summaries_to() != 7839.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_relations_from() != 63572.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_relations_to() != 48225.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_summaries() != 58459.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_objects() != 17619.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_move_entry() != 18709.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_remove_object_label_assignment() != 22594.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_restore_entry() != 24090.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object() != 18744.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_label() != 56306.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_label_with_device_context() != 46483.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_label_with_device_context_and_limits() != 56249.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_label_with_limits() != 27786.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_relation() != 9586.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_relation_with_device_context() != 53718.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_relation_with_device_context_and_limits() != 51582.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_relation_with_limits() != 63929.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_with_device_context() != 14730.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_with_device_context_and_limits() != 34591.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_with_limits() != 52470.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_update_entry() != 20514.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_update_object() != 14797.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_update_object_label() != 34030.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_update_object_relation() != 11180.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_active_session_info() != 13273.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_assess_tiga_unlock_policy() != 64114.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_authorize_tiga_operation() != 34198.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_create_content_manifest() != 56071.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_create_rollback_anchor() != 52770.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_security_audit_events() != 29990.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_security_audit_events_v2() != 23236.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_unlock_methods() != 42444.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_remove_unlock_method() != 1858.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_reset_master_password() != 17017.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_reset_master_password_with_tiga_mode() != 37412.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_reset_master_password_with_tiga_mode_and_device_context() != 15212.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_tiga_policy() != 35409.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_rotate_key_epoch() != 1807.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_set_tiga_profile() != 26397.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_setup_local_security_key_unlock() != 30383.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_setup_local_security_key_unlock_with_device_context() != 13498.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_setup_password_security_key_unlock() != 2905.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_verify_content_manifest() != 2094.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_verify_rollback_anchor() != 41276.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_create_automatic_snapshot() != 40434.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_get_snapshot_lifecycle() != 56620.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_plan_automatic_snapshot_prune() != 53321.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_prune_automatic_snapshots() != 25056.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_create_manual_snapshot() != 41206.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_delete_snapshot() != 61535.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_get_snapshot_structure_preview() != 26445.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_managed_snapshots() != 46471.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_restore_snapshot() != 48217.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_get_snapshot_summary() != 19721.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_snapshot_summaries() != 18765.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_abort_external_blob_transfer() != 26794.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_acquire_external_blob_lease() != 48038.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_apply_incremental_sync_segment() != 61829.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_apply_manual_sync_bundle() != 911.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_create_incremental_sync_bootstrap() != 61702.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_export_incremental_sync_segment() != 17655.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_export_manual_sync_bundle() != 29404.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_has_external_blob() != 57388.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_incremental_sync_checkpoint() != 56930.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_inspect_incremental_sync_segment() != 36300.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_list_external_blob_references() != 10846.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_read_external_blob_chunk() != 11116.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_release_external_blob_lease() != 20134.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_renew_external_blob_lease() != 18166.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_run_metadata_benchmark() != 33494.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_write_external_blob_chunk() != 52956.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_composite_write_operation() != 45814.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_composite_write_operation_on_branch() != 62822.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_composite_write_operation_on_branch_with_limits() != 15104.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_composite_write_operation_with_limits() != 63169.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_write_operation() != 52107.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_write_operation_on_branch() != 56729.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_write_operation_on_branch_with_limits() != 65530.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_write_operation_with_limits() != 15920.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // The checks from here cover MdbxBlobSyncSession methods, the object that
    // createBlobSyncSession returns.
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_accept_hello() != 57519.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_accept_hello_ack() != 57671.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_acknowledge_blob_chunk() != 18331.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_acknowledge_blob_manifest_page() != 50419.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_begin_blob_sync() != 46705.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_blob_chunk_request() != 111.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_blob_manifest_request() != 23863.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_blob_replication_is_negotiated() != 10641.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_blob_resume() != 37325.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_blob_sync_phase() != 56758.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_hello() != 1618.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_restart_blob_transfer_after_abort() != 1963.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_restore_blob_sync() != 49030.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_validate_blob_chunk_response() != 43865.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_validate_blob_manifest_response() != 39234.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // The checks from here cover MdbxIntegrityRootSyncSession methods, the object that
    // createIntegrityRootSyncSession returns.
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxintegrityrootsyncsession_accept_hello() != 4843.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxintegrityrootsyncsession_accept_hello_ack() != 33692.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxintegrityrootsyncsession_hello() != 54673.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxintegrityrootsyncsession_integrity_root_is_negotiated() != 61430.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxintegrityrootsyncsession_remote_integrity_root_checkpoint() != 44473.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // The checks from here cover MdbxSyncWireSession methods, the object that
    // createSyncWireSession returns.
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_blob_chunk_request() != 15190.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_blob_chunk_response() != 24446.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_blob_manifest_page_request() != 39314.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_blob_manifest_page_response() != 24290.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_hello() != 29344.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_hello_ack() != 24582.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_integrity_root_hello() != 24014.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_integrity_root_hello_ack() != 36559.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_acknowledge_inbound() != 52978.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_discard_inbound() != 49223.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_blob_chunk_request() != 57968.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_blob_chunk_response() != 12153.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_blob_manifest_page_request() != 32699.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_blob_manifest_page_response() != 4883.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_hello() != 22129.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_hello_ack() != 37652.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_integrity_root_hello() != 26870.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_integrity_root_hello_ack() != 19071.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_pending_inbound_sequence() != 20059.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_restore_resume() != 58883.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_resume() != 33533.toShort()) {
        // If this last comparison passes, the function returns normally, with no value; success is
        // shown only by the absence of an exception.
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
}

/**
 * Checks that the native library uses the same UniFFI contract version
 * as these bindings.
 */
internal fun uniffiCheckContractApiVersion(lib: IntegrityCheckingUniffiLib) {
    // The contract version is a fixed integer compared for exact equality, so a library reporting
    // any other version, higher or lower, is rejected.
    val expectedContractVersion = 30
    if (expectedContractVersion != lib.ffi_mdbx_ffi_uniffi_contract_version()) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}

/**
 * Ensures that all static components of the UniFFI-generated scaffolding
 * are initialized and ready for immediate use.
 */
fun uniffiEnsureInitialized() {
    // Reading INSTANCE forces IntegrityCheckingUniffiLib to initialize; the value itself is thrown
    // away.
    IntegrityCheckingUniffiLib.INSTANCE
    // Naming the UniffiLib object likewise initializes it, after IntegrityCheckingUniffiLib. An
    // exception from either initializer reaches the caller here, wrapped by the JVM, instead of at
    // the first native call.
    UniffiLib
}

// Helpers for calling Rust

// Call a rust function that returns a Result<>.  Pass in the Error class companion that corresponds to the Err
internal inline fun <U, E : Exception> uniffiRustCallWithError(errorHandler: UniffiRustCallStatusErrorHandler<E>, callback: (UniffiRustCallStatus) -> U): U {
    // A new status object is made for each call, so nested or concurrent calls never share one.
    // The callback passes it to the native function, which fills in the code and error_buf.
    var status = UniffiRustCallStatus()
    // The raw return value is captured before the status is looked at. When the call failed, this
    // value is never lifted, because the check below throws first.
    val returnValue = callback(status)
    // The status check must come after the callback and before the return; returning first would
    // hand callers a value from a failed call.
    uniffiCheckCallStatus(errorHandler, status)
    // Reached only when the status reported success, so callers may lift the value without
    // checking again.
    return returnValue
}

// Check UniffiRustCallStatus and throw an error if the call wasn't successful
internal fun<E: Exception> uniffiCheckCallStatus(errorHandler: UniffiRustCallStatusErrorHandler<E>, status: UniffiRustCallStatus) {
    // Success returns at once and leaves error_buf untouched, so nothing is lifted or built on the
    // normal path.
    if (status.isSuccess()) {
        return
    } else if (status.isError()) {
        // An expected error is turned into an exception by the handler passed in. With
        // MdbxFfiException.ErrorHandler, the caller receives whatever exception that handler's
        // lift builds from the buffer.
        throw errorHandler.lift(status.error_buf)
    } else if (status.isPanic()) {
        // a panic may carry its message in the error buffer
        if (status.error_buf.len > 0) {
            // A non-empty buffer is lifted as a string, so the panic text becomes the message of
            // the InternalException.
            throw InternalException(FfiConverterString.lift(status.error_buf))
        } else {
            // An empty buffer gets the fixed text Rust panic; the length check avoids lifting a
            // zero-length buffer as a message.
            throw InternalException("Rust panic")
        }
    } else {
        // Any code that is not success, error or panic ends up here with the number in the
        // message; a status of 5, for example, produces Unknown rust call status: 5.
        throw InternalException("Unknown rust call status: ${status.code}")
    }
}

// Call a rust function that returns a plain value
internal inline fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U {
    // Delegates to uniffiRustCallWithError with UniffiNullRustCallStatusErrorHandler, so the
    // status is checked on the same path as every other call. Only what an error status is lifted
    // into differs.
    return uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler, callback)
}


/**
 * Runs a Kotlin implementation for a caller across the FFI and reports failure through callStatus
 * instead of throwing. On success, writeReturn receives the result and callStatus stays as the
 * caller set it. On an exception, the code becomes UNIFFI_CALL_UNEXPECTED_ERROR and error_buf
 * holds the stack trace text.
 */
internal inline fun <T> uniffiTraitInterfaceCall(
    callStatus: UniffiRustCallStatus,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
) {
    // Only kotlin.Exception and its subclasses are caught here; other Throwables propagate out of
    // this function to its caller.
    try {
        // makeCall runs before writeReturn, and an exception thrown by writeReturn itself is
        // caught and reported exactly like one from makeCall.
        writeReturn(makeCall())
    } catch(e: kotlin.Exception) {
        // Building the stack trace string has its own guard, so a failure while formatting it
        // still leaves a status code set; the message then falls back to empty.
        val message = try {
            e.stackTraceToString()
        } catch(t: Throwable) {
            ""
        }
        // Writing the code is what tells the native side the call failed; error_buf only carries
        // the text that goes with it.
        callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
        // The message is lowered into an FFI string buffer and stored in the status, which is how
        // the text crosses back.
        callStatus.error_buf = FfiConverterString.lower(message)
    }
}

/**
 * Like uniffiTraitInterfaceCall, but it splits exceptions into two kinds. The declared error type
 * E is lowered with lowerError and reported as UNIFFI_CALL_ERROR, and anything else is reported as
 * UNIFFI_CALL_UNEXPECTED_ERROR with its stack trace. On success, callStatus is left untouched and
 * writeReturn gets the result.
 */
internal inline fun <T, reified E: Throwable> uniffiTraitInterfaceCallWithError(
    callStatus: UniffiRustCallStatus,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
    lowerError: (E) -> RustBuffer.ByValue
) {
    try {
        writeReturn(makeCall())
    } catch(e: kotlin.Exception) {
        // Because E is reified, e is E is a real type test at runtime, and subclasses of E match
        // too. For example, with E set to IllegalStateException, an IllegalStateException is
        // lowered through lowerError, while an IOException takes the else branch.
        if (e is E) {
            callStatus.code = UNIFFI_CALL_ERROR
            // lowerError receives the exception already smart-cast to E and must return a buffer
            // the native side can read as its error type. If it throws, the exception escapes,
            // because this code is already inside the catch block.
            callStatus.error_buf = lowerError(e)
        } else {
            // The same guarded stack trace formatting as in uniffiTraitInterfaceCall, used only
            // for exceptions that are not an E.
            val message = try {
                e.stackTraceToString()
            } catch(t: Throwable) {
                ""
            }
            // An unexpected exception gets the same code and stack trace text as in
            // uniffiTraitInterfaceCall, so the native side cannot tell which helper reported it.
            callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            callStatus.error_buf = FfiConverterString.lower(message)
        }
    }
}

/**
 * Takes only a path and lifts the native result into MdbxMigrationInfo, the same type
 * inspectVaultMigration returns. An error status becomes an exception from
 * MdbxFfiException.ErrorHandler before any lift happens.
 */
fun upgradeVault(path: String): MdbxMigrationInfo {
    return FfiConverterTypeMdbxMigrationInfo.lift(
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
            UniffiLib.uniffi_mdbx_ffi_fn_func_upgrade_vault(
                FfiConverterString.lower(path), _status,)
        },
    )
}



/**
 * Runs block with the receiver and then calls destroy on it, whether block returned or threw;
 * block's return value becomes the result. A null receiver is passed to block as null, and nothing
 * is destroyed.
 */
inline fun <T : Disposable?, R> T.use(block: (T) -> R) =
    try {
        // An exception from block propagates only after finally has run, so the receiver is
        // already destroyed when the caller sees the failure.
        block(this)
    } finally {
        // Errors from destroy are caught and dropped, so they neither replace an exception thrown
        // by block nor turn a successful result into a failure.
        try {
            // N.B. our implementation is on the nullable type `Disposable?`.
            this?.destroy()
        } catch (e: Throwable) {
            // swallow
        }
    }
