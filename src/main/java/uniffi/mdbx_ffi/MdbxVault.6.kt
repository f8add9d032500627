package uniffi.mdbx_ffi

// Each method runs a native call on a counted handle and lifts the returned value.
open class MdbxVault :
    Disposable,
    AutoCloseable,
    MdbxVaultInterface
{

    // The optional converter turns a missing record into null rather than an exception;
    // collectionId and objectId are lowered in the order the native function takes them.
    override fun getObject(collectionId: kotlin.String, objectId: kotlin.String): MdbxObjectRecord? {
            return FfiConverterOptionalTypeMdbxObjectRecord.lift(
    callWithHandle {
    // The status slot always goes last; the error handler maps a failed status into
    // MdbxFfiException.
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_get_object(
        it,
        FfiConverterString.lower(collectionId),
        FfiConverterString.lower(objectId),status)
}
    }
            )
    }
    

    override fun getObjectLabelSummary(labelId: kotlin.String): MdbxObjectLabelSummary? {
            return FfiConverterOptionalTypeMdbxObjectLabelSummary.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_get_object_label_summary(
        it,
        FfiConverterString.lower(labelId),status)
}
    }
            )
    }
    

    override fun getObjectRelation(relationId: kotlin.String): MdbxObjectRelationRecord? {
            return FfiConverterOptionalTypeMdbxObjectRelationRecord.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_get_object_relation(
        it,
        FfiConverterString.lower(relationId),status)
}
    }
            )
    }
    

    override fun getObjectRelationSummary(relationId: kotlin.String): MdbxObjectRelationSummary? {
            return FfiConverterOptionalTypeMdbxObjectRelationSummary.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_get_object_relation_summary(
        it,
        FfiConverterString.lower(relationId),status)
}
    }
            )
    }
    

    override fun getObjectSummary(objectId: kotlin.String): MdbxObjectSummary? {
            return FfiConverterOptionalTypeMdbxObjectSummary.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_get_object_summary(
        it,
        FfiConverterString.lower(objectId),status)
}
    }
            )
    }
    

    override fun getSnapshotLifecycle(snapshotId: kotlin.String): MdbxSnapshotLifecycleSummary? {
            return FfiConverterOptionalTypeMdbxSnapshotLifecycleSummary.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_get_snapshot_lifecycle(
        it,
        FfiConverterString.lower(snapshotId),status)
}
    }
            )
    }
    

    // The preview is lifted with a non-optional converter, unlike getSnapshotSummary, so it never
    // returns null; the result is either a preview or an MdbxFfiException.
    override fun getSnapshotStructurePreview(snapshotId: kotlin.String): MdbxSnapshotStructurePreview {
            return FfiConverterTypeMdbxSnapshotStructurePreview.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_get_snapshot_structure_preview(
        it,
        FfiConverterString.lower(snapshotId),status)
}
    }
            )
    }
    

    override fun getSnapshotSummary(snapshotId: kotlin.String): MdbxSnapshotSummary? {
            return FfiConverterOptionalTypeMdbxSnapshotSummary.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_get_snapshot_summary(
        it,
        FfiConverterString.lower(snapshotId),status)
}
    }
            )
    }
    

    // size crosses as an unsigned 64-bit value, so callers pass a ULong such as 1024uL rather than
    // a signed Long.
    override fun hasExternalBlob(blobId: kotlin.String, size: kotlin.ULong): kotlin.Boolean {
            return FfiConverterBoolean.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_has_external_blob(
        it,
        FfiConverterString.lower(blobId),
        FfiConverterULong.lower(size),status)
}
    }
            )
    }
    

    // Needs no argument beyond the handle; any failure surfaces as MdbxFfiException, not as a
    // false result.
    override fun healthCheck(): MdbxHealthCheckResult {
            return FfiConverterTypeMdbxHealthCheckResult.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_health_check(
        it,status)
}
    }
            )
    }
    

    override fun incrementalSyncCheckpoint(): MdbxIncrementalSyncCheckpoint {
            return FfiConverterTypeMdbxIncrementalSyncCheckpoint.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_incremental_sync_checkpoint(
        it,status)
}
    }
            )
    }
    

    // Unlike every other method here, this call passes no MdbxFfiException error handler, so a
    // native failure is not lifted into MdbxFfiException.
    override fun info(): VaultInfo {
            return FfiConverterTypeVaultInfo.lift(
    callWithHandle {
    uniffiRustCall() { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_info(
        it,status)
}
    }
            )
    }
    

    // source is lowered as a plain string, and the result is never null.
    override fun inspectIncrementalSyncSegment(source: kotlin.String): MdbxIncrementalSyncSegmentInfo {
            return FfiConverterTypeMdbxIncrementalSyncSegmentInfo.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_inspect_incremental_sync_segment(
        it,
        FfiConverterString.lower(source),status)
}
    }
            )
    }
    

    override fun integrityRootStatus(): MdbxIntegrityRootStatus {
            return FfiConverterTypeMdbxIntegrityRootStatus.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_integrity_root_status(
        it,status)
}
    }
            )
    }
    

}
