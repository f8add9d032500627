package uniffi.mdbx_ffi

import java.util.concurrent.atomic.AtomicLong

/**
 * Implementing AutoCloseable as well as Disposable lets callers release the vault with Kotlin's
 * use { } block.
 */
open class MdbxVault : Disposable, AutoCloseable, MdbxVaultInterface {
    // Number of calls in flight plus one; reaching zero releases the native handle.
    private val callCounter: AtomicLong
    private val cleanable: UniffiCleaner.Cleanable?

    /** List the object relations that point to one target object, with an optional relation-type filter. */
    @Throws(MdbxFfiException::class) override fun `listObjectRelationsTo`(`targetObjectId`: kotlin.String, `relationType`: kotlin.String?): List<MdbxObjectRelationRecord> = FfiConverterSequenceTypeMdbxObjectRelationRecord.lift(
        callWithHandle {
            // The native call reports failure through _status. ErrorHandler turns that into
            // MdbxFfiException before lift runs, so a failed call never reaches the converter.
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_relations_to(
                    it,
                    FfiConverterString.lower(`targetObjectId`),
                    FfiConverterOptionalString.lower(`relationType`),
                    _status
                )
            }
        }
    )
    /** List one page of object summaries in one collection. */
    @Throws(MdbxFfiException::class) override fun `listObjectSummaries`(`collectionId`: kotlin.String, `cursor`: kotlin.String?, `limit`: kotlin.UInt, `filter`: kotlin.String?): MdbxObjectSummaryPage = FfiConverterTypeMdbxObjectSummaryPage.lift(
        callWithHandle {
            // Arguments are positional: collectionId, cursor, limit, filter. cursor and filter are
            // both String?, so swapping them still compiles and is not caught here. A null is
            // lowered as an absent optional, not as an empty string.
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_summaries(
                    it,
                    FfiConverterString.lower(`collectionId`),
                    FfiConverterOptionalString.lower(`cursor`),
                    FfiConverterUInt.lower(`limit`),
                    FfiConverterOptionalString.lower(`filter`),
                    _status
                )
            }
        }
    )
    /** List the objects in one collection. */
    @Throws(MdbxFfiException::class) override fun `listObjects`(`collectionId`: kotlin.String, `cursor`: kotlin.String?): List<MdbxObjectRecord> = FfiConverterSequenceTypeMdbxObjectRecord.lift(
        callWithHandle {
            // Takes a cursor but no limit, so the caller cannot set the size of the returned list
            // here.
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_list_objects(
                    it,
                    FfiConverterString.lower(`collectionId`),
                    FfiConverterOptionalString.lower(`cursor`),
                    _status
                )
            }
        }
    )
    /** List security audit events. */
    @Throws(MdbxFfiException::class) override fun `listSecurityAuditEvents`(`limit`: kotlin.UInt): List<MdbxSecurityAuditEvent> = FfiConverterSequenceTypeMdbxSecurityAuditEvent.lift(
        callWithHandle {
            // limit is unsigned, so negative values cannot be passed. No other range check happens
            // on this side, and zero is passed through unchanged.
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_list_security_audit_events(
                    it,
                    FfiConverterUInt.lower(`limit`),
                    _status
                )
            }
        }
    )
    /** List v2 security audit events. */
    @Throws(MdbxFfiException::class) override fun `listSecurityAuditEventsV2`(`limit`: kotlin.UInt): List<MdbxSecurityAuditEventV2> = FfiConverterSequenceTypeMdbxSecurityAuditEventV2.lift(
        callWithHandle {
            // Same limit handling as listSecurityAuditEvents: no range check, and zero is passed
            // through.
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_list_security_audit_events_v2(
                    it,
                    FfiConverterUInt.lower(`limit`),
                    _status
                )
            }
        }
    )
    /** List one page of snapshot summaries. */
    @Throws(MdbxFfiException::class) override fun `listSnapshotSummaries`(`limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxSnapshotSummaryPage = FfiConverterTypeMdbxSnapshotSummaryPage.lift(
        callWithHandle {
            // limit comes before cursor here, the reverse of the other paged calls in this class.
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_list_snapshot_summaries(
                    it,
                    FfiConverterUInt.lower(`limit`),
                    FfiConverterOptionalString.lower(`cursor`),
                    _status
                )
            }
        }
    )
    /** List the unlock methods. */
    @Throws(MdbxFfiException::class) override fun `listUnlockMethods`(): List<MdbxUnlockMethod> = FfiConverterSequenceTypeMdbxUnlockMethod.lift(
        callWithHandle {
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_list_unlock_methods(
                    it,
                    _status
                )
            }
        }
    )
    /** Page through unresolved conflict summaries. */
    @Throws(MdbxFfiException::class) override fun `listUnresolvedConflictSummaries`(`cursor`: kotlin.String?, `limit`: kotlin.UInt, `filter`: kotlin.String?): MdbxConflictSummaryPage = FfiConverterTypeMdbxConflictSummaryPage.lift(
        callWithHandle {
            // cursor comes before limit, unlike listSnapshotSummaries. cursor and filter share the
            // type String?, so an accidental swap compiles silently.
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_list_unresolved_conflict_summaries(
                    it,
                    FfiConverterOptionalString.lower(`cursor`),
                    FfiConverterUInt.lower(`limit`),
                    FfiConverterOptionalString.lower(`filter`),
                    _status
                )
            }
        }
    )
    /** List unresolved conflict records. */
    @Throws(MdbxFfiException::class) override fun `listUnresolvedConflicts`(): List<MdbxConflictRecord> = FfiConverterSequenceTypeMdbxConflictRecord.lift(
        callWithHandle {
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_list_unresolved_conflicts(
                    it,
                    _status
                )
            }
        }
    )
    /** Move one entry to another project. */
    @Throws(MdbxFfiException::class) override fun `moveEntry`(`projectId`: kotlin.String, `entryId`: kotlin.String, `targetProjectId`: kotlin.String): EntryRecord = FfiConverterTypeEntryRecord.lift(
        callWithHandle {
            // All three IDs are plain strings passed by position. Exchanging projectId and
            // targetProjectId compiles and is not caught on this side.
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_move_entry(
                    it,
                    FfiConverterString.lower(`projectId`),
                    FfiConverterString.lower(`entryId`),
                    FfiConverterString.lower(`targetProjectId`),
                    _status
                )
            }
        }
    )
    /** Plan automatic snapshot pruning. */
    @Throws(MdbxFfiException::class) override fun `planAutomaticSnapshotPrune`(`limit`: kotlin.UInt): MdbxSnapshotPrunePlan = FfiConverterTypeMdbxSnapshotPrunePlan.lift(
        callWithHandle {
            // The limit given here is not stored on the Kotlin side. pruneAutomaticSnapshots takes
            // its own limit, and nothing here checks that the two match.
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_plan_automatic_snapshot_prune(
                    it,
                    FfiConverterUInt.lower(`limit`),
                    _status
                )
            }
        }
    )
    /** Create a health-repair plan. */
    @Throws(MdbxFfiException::class) override fun `planHealthRepair`(): MdbxHealthRepairPlan = FfiConverterTypeMdbxHealthRepairPlan.lift(
        callWithHandle {
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_plan_health_repair(
                    it,
                    _status
                )
            }
        }
    )
    /** Confirm a pruning plan by its token and prune automatic snapshots. */
    @Throws(MdbxFfiException::class) override fun `pruneAutomaticSnapshots`(`planToken`: kotlin.String, `limit`: kotlin.UInt, `device`: MdbxDeviceContext): MdbxSnapshotPruneResult {
        // planToken and limit are passed through unchecked. Any validation against a plan happens
        // only in the native call.
        return FfiConverterTypeMdbxSnapshotPruneResult.lift(
            callWithHandle {
                // device is lowered into the call's arguments when the call is made, so changes to
                // it afterwards do not affect this call.
                uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                    UniffiLib.INSTANCE.uniffi_mdbx_ffi_fn_method_mdbxvault_prune_automatic_snapshots(
                        it,
                        FfiConverterString.lower(`planToken`),
                        FfiConverterUInt.lower(`limit`),
                        FfiConverterTypeMdbxDeviceContext.lower(`device`),
                        _status
                    )
                }
            }
        )
    }
}
