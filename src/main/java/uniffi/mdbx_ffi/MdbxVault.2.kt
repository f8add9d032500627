package uniffi.mdbx_ffi

import java.util.concurrent.atomic.AtomicLong

/**
 * Each method below passes this object's pointer and its lowered arguments to a native function,
 * then lifts the native result back into a Kotlin type. Failures reach the caller as
 * MdbxFfiException.
 */
open class MdbxVault : Disposable, AutoCloseable, MdbxVaultInterface {

    protected val cleanable: UniffiCleaner.Cleanable?

    private val callCounter: AtomicLong = AtomicLong(1)

    override fun `createAttachmentWithContent`(`operationId`: kotlin.String, `request`: MdbxAttachmentCreateRequest, `content`: kotlin.ByteArray, `limits`: MdbxAttachmentContentLimits): MdbxAttachmentWriteResult =
        callWithPointer {
            // The native call records any failure in _status. uniffiRustCallWithError checks it
            // and throws MdbxFfiException instead of returning, so the lift below runs only on
            // success.
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_attachment_with_content(it, FfiConverterString.lower(`operationId`), FfiConverterTypeMdbxAttachmentCreateRequest.lower(`request`), FfiConverterByteArray.lower(`content`), FfiConverterTypeMdbxAttachmentContentLimits.lower(`limits`), _status)
            }
        }.let {
            // The lift happens in .let, after callWithPointer has returned. Decoding the result
            // therefore takes place outside the pointer block.
            FfiConverterTypeMdbxAttachmentWriteResult.lift(it)
        }

    /**
     * This has the same parameters and result type as createAttachmentWithContent, and the content
     * still goes over as a ByteArray. Only the native function called is different.
     */
    override fun `createAttachmentWithExternalContent`(`operationId`: kotlin.String, `request`: MdbxAttachmentCreateRequest, `content`: kotlin.ByteArray, `limits`: MdbxAttachmentContentLimits): MdbxAttachmentWriteResult =
        callWithPointer {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_attachment_with_external_content(it, FfiConverterString.lower(`operationId`), FfiConverterTypeMdbxAttachmentCreateRequest.lower(`request`), FfiConverterByteArray.lower(`content`), FfiConverterTypeMdbxAttachmentContentLimits.lower(`limits`), _status)
            }
        }.let {
            FfiConverterTypeMdbxAttachmentWriteResult.lift(it)
        }

    override fun `createAutomaticSnapshot`(`retentionEligibleAt`: kotlin.String, `device`: MdbxDeviceContext): MdbxSnapshotSummary =
        callWithPointer {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_automatic_snapshot(it, FfiConverterString.lower(`retentionEligibleAt`), FfiConverterTypeMdbxDeviceContext.lower(`device`), _status)
            }
        }.let {
            FfiConverterTypeMdbxSnapshotSummary.lift(it)
        }

    override fun `createBackup`(`destination`: kotlin.String): MdbxBackupInfo =
        callWithPointer {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_backup(it, FfiConverterString.lower(`destination`), _status)
            }
        }.let {
            FfiConverterTypeMdbxBackupInfo.lift(it)
        }

    /**
     * The manifest comes back as raw bytes and is not decoded on this side.
     */
    override fun `createContentManifest`(): kotlin.ByteArray =
        callWithPointer {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_content_manifest(it, _status)
            }
        }.let {
            FfiConverterByteArray.lift(it)
        }

    /**
     * payloadJson is lowered as a plain string. Nothing here parses or checks it as JSON before
     * the native call.
     */
    override fun `createEntry`(`projectId`: kotlin.String, `entryType`: kotlin.String, `title`: kotlin.String, `payloadJson`: kotlin.String): EntryRecord =
        callWithPointer {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_entry(it, FfiConverterString.lower(`projectId`), FfiConverterString.lower(`entryType`), FfiConverterString.lower(`title`), FfiConverterString.lower(`payloadJson`), _status)
            }
        }.let {
            FfiConverterTypeEntryRecord.lift(it)
        }

    override fun `createIncrementalSyncBootstrap`(`destination`: kotlin.String): MdbxIncrementalSyncBootstrapInfo =
        callWithPointer {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_incremental_sync_bootstrap(it, FfiConverterString.lower(`destination`), _status)
            }
        }.let {
            FfiConverterTypeMdbxIncrementalSyncBootstrapInfo.lift(it)
        }

    override fun `createIntegrityRootCheckpoint`(): MdbxAuthenticatedStateRootCheckpoint =
        callWithPointer {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_integrity_root_checkpoint(it, _status)
            }
        }.let {
            FfiConverterTypeMdbxAuthenticatedStateRootCheckpoint.lift(it)
        }

    override fun `createManualSnapshot`(`displayName`: kotlin.String, `device`: MdbxDeviceContext): MdbxManagedSnapshotSummary =
        callWithPointer {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_manual_snapshot(it, FfiConverterString.lower(`displayName`), FfiConverterTypeMdbxDeviceContext.lower(`device`), _status)
            }
        }.let {
            FfiConverterTypeMdbxManagedSnapshotSummary.lift(it)
        }

    /**
     * updatedAtUnixSeconds is a UInt, so it holds 0 to 4294967295 seconds and cannot carry a
     * negative time. For example, 1 is one second after the epoch.
     */
    override fun `createObject`(`collectionId`: kotlin.String, `objectTypeId`: kotlin.String, `title`: kotlin.String, `payloadJson`: kotlin.String, `updatedAtUnixSeconds`: kotlin.UInt): MdbxObjectRecord =
        callWithPointer {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_object(it, FfiConverterString.lower(`collectionId`), FfiConverterString.lower(`objectTypeId`), FfiConverterString.lower(`title`), FfiConverterString.lower(`payloadJson`), FfiConverterUInt.lower(`updatedAtUnixSeconds`), _status)
            }
        }.let {
            FfiConverterTypeMdbxObjectRecord.lift(it)
        }

    /**
     * The timestamp rule is the same as in createObject: a UInt, lowered through FfiConverterUInt.
     */
    override fun `createObjectLabel`(`collectionId`: kotlin.String, `name`: kotlin.String, `payloadJson`: kotlin.String, `updatedAtUnixSeconds`: kotlin.UInt): MdbxObjectLabelRecord =
        callWithPointer {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_object_label(it, FfiConverterString.lower(`collectionId`), FfiConverterString.lower(`name`), FfiConverterString.lower(`payloadJson`), FfiConverterUInt.lower(`updatedAtUnixSeconds`), _status)
            }
        }.let {
            FfiConverterTypeMdbxObjectLabelRecord.lift(it)
        }

    /**
     * The two object ids and relationKind are passed as separate strings, and none of them is
     * checked on this side.
     */
    override fun `createObjectRelation`(`sourceObjectId`: kotlin.String, `targetObjectId`: kotlin.String, `relationKind`: kotlin.String, `payloadJson`: kotlin.String, `updatedAtUnixSeconds`: kotlin.UInt): MdbxObjectRelationRecord =
        callWithPointer {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_object_relation(it, FfiConverterString.lower(`sourceObjectId`), FfiConverterString.lower(`targetObjectId`), FfiConverterString.lower(`relationKind`), FfiConverterString.lower(`payloadJson`), FfiConverterUInt.lower(`updatedAtUnixSeconds`), _status)
            }
        }.let {
            FfiConverterTypeMdbxObjectRelationRecord.lift(it)
        }
}
