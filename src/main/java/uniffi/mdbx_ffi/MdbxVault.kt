/*
 * Wraps one native vault handle in a Kotlin object; each operation lowers any arguments through
 * FfiConverter objects, calls the matching UniffiLib function with a fresh clone of the handle and
 * a call-status slot, and lifts any result back into Kotlin types. Lifetime rests on two shared
 * fields. callCounter starts at 1 for the object's own reference, and each call raises it while
 * the call runs. destroy or close drops that first unit, and whichever decrement reaches zero
 * invokes the Cleanable that frees the native handle. After that, calls fail with
 * IllegalStateException before any native code runs, and MdbxVaultInterface declares the same
 * operations for callers.
 */
package uniffi.mdbx_ffi

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Handle to an open vault held by the native library.
 *
 * Each method below passes this object's pointer and its lowered arguments to a native function,
 * then lifts the native result back into a Kotlin type. Failures reach the caller as
 * MdbxFfiException.
 *
 * Implementing AutoCloseable as well as Disposable lets callers release the vault with Kotlin's
 * use { } block.
 */
public open class MdbxVault : Disposable, AutoCloseable, MdbxVaultInterface
{

    // The withHandle parameter carries no data and only selects this overload. This constructor
    // stores the native handle and registers a UniffiCleanAction for it with UniffiLib.CLEANER.
    // The returned Cleanable is what callWithHandle and destroy invoke when the counter reaches
    // zero.
    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        // The handle is kept exactly as given. Later method calls work on clones from
        // uniffiCloneHandle; only the clone call and the free action use this stored value
        // directly.
        this.handle = handle
        // UniffiCleanAction is a nested class, not an inner one, and captures only the Long
        // handle. Registering it therefore keeps no reference from the action back to this
        // MdbxVault.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * @suppress
     */
    constructor(noHandle: NoHandle) {
        // An object built this way has no native side. handle 0 makes uniffiCloneHandle throw
        // InternalException, so any method that reaches native code fails there. The null
        // cleanable turns the clean() calls in callWithHandle and destroy into no-ops.
        this.handle = 0
        this.cleanable = null
    }

    // Set by the first destroy or close so later ones do not decrement callCounter again. Without
    // it, a repeated close could take a running call's unit: with one call in flight the counter
    // is 2, the first destroy makes it 1, and a second would make it 0 and release the handle
    // under that call.
    private val wasDestroyed = AtomicBoolean(false)
    // Holds the object's own reference (the initial 1) plus one per call in flight. Example: idle
    // it is 1, two concurrent calls make it 3, and after both finish it is 1 again; destroy then
    // takes it to 0. Zero is terminal, because every increment path refuses to raise it from 0.
    private val callCounter = AtomicLong(1L)

    // Native handle value for this vault, or 0 for an object built with NoHandle;
    // UniffiCleanAction and uniffiCloneHandle both test for 0.
    private val handle: Long
    // Null only for NoHandle objects. Every path that brings callCounter to zero calls clean() on
    // it through ?., so the null case needs no separate branch.
    private val cleanable: UniffiCleaner.Cleanable?

    private class UniffiCleanAction(private val handle: Long) : Runnable {
        // Runs when the Cleanable is cleaned. It receives the handle captured at construction, so
        // it frees the stored handle and not any of the clones handed to methods.
        override fun run() {
            if (handle == 0L) {
                // Object made without a native handle
                return
            }
            // The free call is given UniffiNullRustCallStatusErrorHandler rather than
            // MdbxFfiException's handler, so it does not raise the vault's domain exception type.
            uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler) { status ->
                UniffiLib.uniffi_mdbx_ffi_fn_free_mdbxvault(handle, status)
            }
        }
    }

    // Keeps the object alive for the duration of the call by raising the call
    // counter, and releases the native handle if the counter drops to zero.
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Retries until the increment lands: read, validate, then compareAndSet. If another thread
        // changes the counter between the read and the swap, the swap fails and the loop reads
        // again. A call therefore cannot raise a counter that destroy has already taken to zero.
        do {
            val c = callCounter.get()
            // Zero means clean() has already been invoked through destroy or a finishing call. The
            // call is refused here, before uniffiCloneHandle would touch the released handle.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refuses rather than let c + 1 wrap from 9223372036854775807 to Long.MIN_VALUE. A
            // wrapped value would never compare equal to zero on the way down.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(c, c + 1L))
        // The try begins only after the increment succeeded, and the finally pairs with it. An
        // exception from argument lowering, uniffiCloneHandle or the native call inside block
        // therefore still gives the unit back.
        try {
            // Each call obtains its own clone through uniffiCloneHandle and passes it as `it` into
            // block. That is why every method body below uses `it` as the first native argument.
            return block(uniffiCloneHandle())
        } finally {
            // If destroy ran while this call was in flight, this decrement is the one that reaches
            // zero, and the calling thread performs the release. Example: the counter is 2 during
            // the call, destroy makes it 1, and this finally makes it 0 and runs clean().
            if (callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    // Gives up the unit that stands for the object's own reference. It neither waits for nor
    // interrupts running calls; the last of them completes the release in its finally block.
    override fun destroy() {
        // Call # 1 always represents the implicit strong reference
        if (this.wasDestroyed.getAndSet(true)) {
            return
        }
        // With no call in flight the counter goes from 1 to 0 here and clean() runs immediately.
        // With calls in flight it only drops by one, and release happens when the last call
        // finishes.
        if (this.callCounter.decrementAndGet() == 0L) {
            cleanable?.clean()
        }
    }

    // Produces the handle passed to each native method by calling the native clone function. It
    // does not touch callCounter, so it must run only while the caller holds a unit;
    // callWithHandle and the list loops take one before calling it.
    fun uniffiCloneHandle(): Long {
        // 0 marks a NoHandle object, which has nothing to clone. Throwing InternalException keeps
        // 0 from being passed to the native clone function.
        if (handle == 0.toLong()) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        // The clone goes through uniffiRustCall with no error-handler argument, so a clone failure
        // is not routed through MdbxFfiException's handler.
        return uniffiRustCall() { status ->
            UniffiLib.uniffi_mdbx_ffi_fn_clone_mdbxvault(handle, status)
        }
    }

    /**
     * Implement the [AutoCloseable] interface
     *
     * This simply calls [destroy()](#destroy) under-the-hood.
     */
    @Synchronized
    @Suppress("NOTHING_TO_OVERRIDE")
    override fun close() = destroy()
    // blobId and ownerId are lowered in that order after the cloned handle. The result type is
    // Unit, so no lift follows the native call.
    @Throws(MdbxFfiException::class)
    override fun `abortExternalBlobTransfer`(`blobId`: kotlin.String, `ownerId`: kotlin.String): kotlin.Unit =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_abort_external_blob_transfer(
            it,
            FfiConverterString.lower(`blobId`),FfiConverterString.lower(`ownerId`),uniffiRustCallStatus,
        )
    }
        }
    
    // offset and length are signed Long values lowered by FfiConverterLong, unlike
    // writeExternalBlobChunk, which takes ULong. A negative value is passed through without any
    // check on this side.
    @Throws(MdbxFfiException::class)
    override fun `acquireExternalBlobLease`(`blobId`: kotlin.String, `ownerId`: kotlin.String, `offset`: kotlin.Long, `length`: kotlin.Long): MdbxExternalBlobLease =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_acquire_external_blob_lease(
            it,
            FfiConverterString.lower(`blobId`),FfiConverterString.lower(`ownerId`),FfiConverterLong.lower(`offset`),FfiConverterLong.lower(`length`),uniffiRustCallStatus,
        )
    }
        }.let {
            // Runs in .let after callWithHandle has returned. By this point the native call has
            // finished and its counter unit is back, so the buffer is lifted without holding the
            // handle.
            FfiConverterTypeMdbxExternalBlobLease.lift(it)
        }
    
    
    // Takes no input besides the cloned handle.
    @Throws(MdbxFfiException::class)
    override fun `activeSessionInfo`(): MdbxSessionInfo? =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_active_session_info(
            it,
            uniffiRustCallStatus,
        )
    }
        }.let {
            // The optional converter lifts an absent value as null, so having no active session is
            // a normal return and not an exception.
            FfiConverterOptionalTypeMdbxSessionInfo.lift(it)
        }
    
    
    // decisions is lowered as one sequence by its sequence converter, and an empty list is passed
    // on with no check here. planToken and operationId are plain strings placed before it.
    @Throws(MdbxFfiException::class)
    override fun `applyHealthRepair`(`planToken`: kotlin.String, `operationId`: kotlin.String, `decisions`: List<MdbxHealthRepairDecision>): MdbxHealthRepairApplyResult =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_apply_health_repair(
            it,
            FfiConverterString.lower(`planToken`),FfiConverterString.lower(`operationId`),FfiConverterSequenceTypeMdbxHealthRepairDecision.lower(`decisions`),uniffiRustCallStatus,
        )
    }
        }.let {
            FfiConverterTypeMdbxHealthRepairApplyResult.lift(it)
        }
    
    
    // resume is nullable and goes through the optional converter, while expectedBase is required.
    // The order source, expectedBase, resume must match the native function's parameter order.
    @Throws(MdbxFfiException::class)
    override fun `applyIncrementalSyncSegment`(`source`: kotlin.String, `expectedBase`: MdbxIncrementalSyncCheckpoint, `resume`: MdbxIncrementalSyncResume?): MdbxIncrementalSyncApplyResult =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_apply_incremental_sync_segment(
            it,
            FfiConverterString.lower(`source`),FfiConverterTypeMdbxIncrementalSyncCheckpoint.lower(`expectedBase`),FfiConverterOptionalTypeMdbxIncrementalSyncResume.lower(`resume`),uniffiRustCallStatus,
        )
    }
        }.let {
            FfiConverterTypeMdbxIncrementalSyncApplyResult.lift(it)
        }
    
    
    // source is passed as a string and nothing here reads or opens what it names. The native
    // result is lifted into MdbxManualSyncApplyResult.
    @Throws(MdbxFfiException::class)
    override fun `applyManualSyncBundle`(`source`: kotlin.String): MdbxManualSyncApplyResult =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_apply_manual_sync_bundle(
            it,
            FfiConverterString.lower(`source`),uniffiRustCallStatus,
        )
    }
        }.let {
            FfiConverterTypeMdbxManualSyncApplyResult.lift(it)
        }
    
    
    // Needs only the handle. The assessment record is built natively and lifted after the counter
    // unit is returned.
    @Throws(MdbxFfiException::class)
    override fun `assessTigaUnlockPolicy`(): MdbxTigaUnlockAssessment =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_assess_tiga_unlock_policy(
            it,
            uniffiRustCallStatus,
        )
    }
        }.let {
            FfiConverterTypeMdbxTigaUnlockAssessment.lift(it)
        }
    
    
    // objectId precedes labelId in both the Kotlin signature and the native call. Because both are
    // strings, swapping them at a call site still compiles.
    @Throws(MdbxFfiException::class)
    override fun `assignObjectLabel`(`objectId`: kotlin.String, `labelId`: kotlin.String): MdbxObjectLabelAssignmentRecord =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_assign_object_label(
            it,
            FfiConverterString.lower(`objectId`),FfiConverterString.lower(`labelId`),uniffiRustCallStatus,
        )
    }
        }.let {
            FfiConverterTypeMdbxObjectLabelAssignmentRecord.lift(it)
        }
    
    
    // scope, operation and device each have their own converter and are lowered in that order. The
    // decision comes back as a lifted MdbxAuthorizationDecision value.
    @Throws(MdbxFfiException::class)
    override fun `authorizeTigaOperation`(`scope`: MdbxTigaScope, `operation`: MdbxTigaOperation, `device`: MdbxDeviceContext): MdbxAuthorizationDecision =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_authorize_tiga_operation(
            it,
            FfiConverterTypeMdbxTigaScope.lower(`scope`),FfiConverterTypeMdbxTigaOperation.lower(`operation`),FfiConverterTypeMdbxDeviceContext.lower(`device`),uniffiRustCallStatus,
        )
    }
        }.let {
            FfiConverterTypeMdbxAuthorizationDecision.lift(it)
        }
    
    
    // Both checkpoints use the same converter, so only their position tells previous from
    // candidate. Passing them reversed compiles and hands native code the pair in the other order.
    @Throws(MdbxFfiException::class)
    override fun `compareIntegrityRootCheckpoints`(`previous`: MdbxAuthenticatedStateRootCheckpoint, `candidate`: MdbxAuthenticatedStateRootCheckpoint): MdbxIntegrityRootCheckpointRelation =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_compare_integrity_root_checkpoints(
            it,
            FfiConverterTypeMdbxAuthenticatedStateRootCheckpoint.lower(`previous`),FfiConverterTypeMdbxAuthenticatedStateRootCheckpoint.lower(`candidate`),uniffiRustCallStatus,
        )
    }
        }.let {
            FfiConverterTypeMdbxIntegrityRootCheckpointRelation.lift(it)
        }
    
    // The whole content array is lowered by FfiConverterByteArray and passed in this single call,
    // together with limits. From here through the first list methods, MdbxFfiException itself, not
    // MdbxFfiException.ErrorHandler, is passed as the error-handler argument.
    override fun `createAttachmentWithContent`(`operationId`: kotlin.String, `request`: MdbxAttachmentCreateRequest, `content`: kotlin.ByteArray, `limits`: MdbxAttachmentContentLimits): MdbxAttachmentWriteResult =
        callWithHandle {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_attachment_with_content(it, FfiConverterString.lower(`operationId`), FfiConverterTypeMdbxAttachmentCreateRequest.lower(`request`), FfiConverterByteArray.lower(`content`), FfiConverterTypeMdbxAttachmentContentLimits.lower(`limits`), _status)
            }
        }.let {
            FfiConverterTypeMdbxAttachmentWriteResult.lift(it)
        }

    // Has the same argument list and result type as createAttachmentWithContent; only the native
    // function differs. Which path is taken is decided solely by which method the caller picks.
    override fun `createAttachmentWithExternalContent`(`operationId`: kotlin.String, `request`: MdbxAttachmentCreateRequest, `content`: kotlin.ByteArray, `limits`: MdbxAttachmentContentLimits): MdbxAttachmentWriteResult =
        callWithHandle {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_attachment_with_external_content(it, FfiConverterString.lower(`operationId`), FfiConverterTypeMdbxAttachmentCreateRequest.lower(`request`), FfiConverterByteArray.lower(`content`), FfiConverterTypeMdbxAttachmentContentLimits.lower(`limits`), _status)
            }
        }.let {
            FfiConverterTypeMdbxAttachmentWriteResult.lift(it)
        }

    // retentionEligibleAt is a string, not a time type. Its format is whatever the native side
    // parses, and no parsing happens here.
    override fun `createAutomaticSnapshot`(`retentionEligibleAt`: kotlin.String, `device`: MdbxDeviceContext): MdbxSnapshotSummary =
        callWithHandle {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_automatic_snapshot(it, FfiConverterString.lower(`retentionEligibleAt`), FfiConverterTypeMdbxDeviceContext.lower(`device`), _status)
            }
        }.let {
            FfiConverterTypeMdbxSnapshotSummary.lift(it)
        }

    // destination is passed as a string. The MdbxBackupInfo is lifted after the counter unit is
    // returned.
    override fun `createBackup`(`destination`: kotlin.String): MdbxBackupInfo =
        callWithHandle {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_backup(it, FfiConverterString.lower(`destination`), _status)
            }
        }.let {
            FfiConverterTypeMdbxBackupInfo.lift(it)
        }

    // Returns the manifest as raw bytes through FfiConverterByteArray, with no interpretation on
    // this side.
    override fun `createContentManifest`(): kotlin.ByteArray =
        callWithHandle {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_content_manifest(it, _status)
            }
        }.let {
            FfiConverterByteArray.lift(it)
        }

    // projectId, entryType, title and payloadJson are four strings lowered in this order. Nothing
    // here checks that payloadJson is valid JSON; any such check belongs to native code.
    override fun `createEntry`(`projectId`: kotlin.String, `entryType`: kotlin.String, `title`: kotlin.String, `payloadJson`: kotlin.String): EntryRecord =
        callWithHandle {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_entry(it, FfiConverterString.lower(`projectId`), FfiConverterString.lower(`entryType`), FfiConverterString.lower(`title`), FfiConverterString.lower(`payloadJson`), _status)
            }
        }.let {
            FfiConverterTypeEntryRecord.lift(it)
        }

    // destination is a string; the resulting bootstrap record is lifted after the call completes.
    override fun `createIncrementalSyncBootstrap`(`destination`: kotlin.String): MdbxIncrementalSyncBootstrapInfo =
        callWithHandle {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_incremental_sync_bootstrap(it, FfiConverterString.lower(`destination`), _status)
            }
        }.let {
            FfiConverterTypeMdbxIncrementalSyncBootstrapInfo.lift(it)
        }

    // The result type, MdbxAuthenticatedStateRootCheckpoint, is also what
    // compareIntegrityRootCheckpoints and verifyIntegrityRootCheckpoint accept.
    override fun `createIntegrityRootCheckpoint`(): MdbxAuthenticatedStateRootCheckpoint =
        callWithHandle {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_integrity_root_checkpoint(it, _status)
            }
        }.let {
            FfiConverterTypeMdbxAuthenticatedStateRootCheckpoint.lift(it)
        }

    // Returns MdbxManagedSnapshotSummary, a different type from the MdbxSnapshotSummary returned
    // by createAutomaticSnapshot.
    override fun `createManualSnapshot`(`displayName`: kotlin.String, `device`: MdbxDeviceContext): MdbxManagedSnapshotSummary =
        callWithHandle {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_manual_snapshot(it, FfiConverterString.lower(`displayName`), FfiConverterTypeMdbxDeviceContext.lower(`device`), _status)
            }
        }.let {
            FfiConverterTypeMdbxManagedSnapshotSummary.lift(it)
        }

    // updatedAtUnixSeconds is a UInt, so it cannot be negative and its largest value is 4294967295
    // seconds. It is lowered last, before the status slot.
    override fun `createObject`(`collectionId`: kotlin.String, `objectTypeId`: kotlin.String, `title`: kotlin.String, `payloadJson`: kotlin.String, `updatedAtUnixSeconds`: kotlin.UInt): MdbxObjectRecord =
        callWithHandle {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_object(it, FfiConverterString.lower(`collectionId`), FfiConverterString.lower(`objectTypeId`), FfiConverterString.lower(`title`), FfiConverterString.lower(`payloadJson`), FfiConverterUInt.lower(`updatedAtUnixSeconds`), _status)
            }
        }.let {
            FfiConverterTypeMdbxObjectRecord.lift(it)
        }

    // collectionId, name and payloadJson are strings and updatedAtUnixSeconds is unsigned. All
    // four are lowered in declaration order.
    override fun `createObjectLabel`(`collectionId`: kotlin.String, `name`: kotlin.String, `payloadJson`: kotlin.String, `updatedAtUnixSeconds`: kotlin.UInt): MdbxObjectLabelRecord =
        callWithHandle {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_object_label(it, FfiConverterString.lower(`collectionId`), FfiConverterString.lower(`name`), FfiConverterString.lower(`payloadJson`), FfiConverterUInt.lower(`updatedAtUnixSeconds`), _status)
            }
        }.let {
            FfiConverterTypeMdbxObjectLabelRecord.lift(it)
        }

    // sourceObjectId and targetObjectId are both strings lowered in that order, followed by
    // relationKind, payloadJson and the unsigned timestamp.
    override fun `createObjectRelation`(`sourceObjectId`: kotlin.String, `targetObjectId`: kotlin.String, `relationKind`: kotlin.String, `payloadJson`: kotlin.String, `updatedAtUnixSeconds`: kotlin.UInt): MdbxObjectRelationRecord =
        callWithHandle {
            uniffiRustCallWithError(MdbxFfiException) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_object_relation(it, FfiConverterString.lower(`sourceObjectId`), FfiConverterString.lower(`targetObjectId`), FfiConverterString.lower(`relationKind`), FfiConverterString.lower(`payloadJson`), FfiConverterUInt.lower(`updatedAtUnixSeconds`), _status)
            }
        }.let {
            FfiConverterTypeMdbxObjectRelationRecord.lift(it)
        }
    
    // The lift wraps callWithHandle here instead of following it in .let, but the order is the
    // same: lower, call, return the unit, then lift. deviceId is nullable and lowered with the
    // optional string converter.
    @Throws(MdbxFfiException::class) override fun createPayloadMigrationPlan(`collectionId`: kotlin.String, `objectTypeId`: kotlin.String, `fromPayloadVersion`: kotlin.UInt, `toPayloadVersion`: kotlin.UInt, `targetVaultSchemaVersion`: kotlin.UInt, `deviceId`: kotlin.String?): MdbxPayloadMigrationPlan =
        FfiConverterTypeMdbxPayloadMigrationPlan.lift(
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_payload_migration_plan(it,
        FfiConverterString.lower(`collectionId`),FfiConverterString.lower(`objectTypeId`),FfiConverterUInt.lower(`fromPayloadVersion`),FfiConverterUInt.lower(`toPayloadVersion`),FfiConverterUInt.lower(`targetVaultSchemaVersion`),FfiConverterOptionalString.lower(`deviceId`),uniffiRustCallStatus)
    }
        }
        )


    // Takes the same inputs as createPayloadMigrationPlan plus device, which is lowered last. The
    // nullable deviceId and the device context are separate arguments, and both are passed.
    @Throws(MdbxFfiException::class) override fun createPayloadMigrationPlanWithDeviceContext(`collectionId`: kotlin.String, `objectTypeId`: kotlin.String, `fromPayloadVersion`: kotlin.UInt, `toPayloadVersion`: kotlin.UInt, `targetVaultSchemaVersion`: kotlin.UInt, `deviceId`: kotlin.String?, `device`: MdbxDeviceContext): MdbxPayloadMigrationPlan =
        FfiConverterTypeMdbxPayloadMigrationPlan.lift(
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_payload_migration_plan_with_device_context(it,
        FfiConverterString.lower(`collectionId`),FfiConverterString.lower(`objectTypeId`),FfiConverterUInt.lower(`fromPayloadVersion`),FfiConverterUInt.lower(`toPayloadVersion`),FfiConverterUInt.lower(`targetVaultSchemaVersion`),FfiConverterOptionalString.lower(`deviceId`),FfiConverterTypeMdbxDeviceContext.lower(`device`),uniffiRustCallStatus)
    }
        }
        )


    // A single string argument; the ProjectRecord is lifted once the native call has returned.
    @Throws(MdbxFfiException::class) override fun createProject(`title`: kotlin.String): ProjectRecord =
        FfiConverterTypeProjectRecord.lift(
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_project(it,
        FfiConverterString.lower(`title`),uniffiRustCallStatus)
    }
        }
        )


    // Returns raw bytes from native code. verifyRollbackAnchor accepts a ByteArray of the same
    // kind as its token argument.
    @Throws(MdbxFfiException::class) override fun createRollbackAnchor(): kotlin.ByteArray =
        FfiConverterByteArray.lift(
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_rollback_anchor(it,uniffiRustCallStatus)
    }
        }
        )


    // No return type is declared, so the type comes from callWithHandle's block. Nothing is
    // lifted, and completion without an exception is the only signal of success.
    @Throws(MdbxFfiException::class) override fun deleteAttachment(`attachmentId`: kotlin.String)
        =
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_delete_attachment(it,
        FfiConverterString.lower(`attachmentId`),uniffiRustCallStatus)
    }
    }


    // projectId precedes entryId in the native call. No result is lifted.
    @Throws(MdbxFfiException::class) override fun deleteEntry(`projectId`: kotlin.String, `entryId`: kotlin.String)
        =
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_delete_entry(it,
        FfiConverterString.lower(`projectId`),FfiConverterString.lower(`entryId`),uniffiRustCallStatus)
    }
    }


    // Takes only labelId. Like the other deletes, it lifts nothing.
    @Throws(MdbxFfiException::class) override fun deleteObjectLabel(`labelId`: kotlin.String)
        =
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_delete_object_label(it,
        FfiConverterString.lower(`labelId`),uniffiRustCallStatus)
    }
    }


    // relationId is the only argument and nothing is returned to the caller.
    @Throws(MdbxFfiException::class) override fun deleteObjectRelation(`relationId`: kotlin.String)
        =
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_delete_object_relation(it,
        FfiConverterString.lower(`relationId`),uniffiRustCallStatus)
    }
    }


    // Unlike the other deletes it returns a record, lifted into MdbxSnapshotDeleteResult. It also
    // takes a device context after snapshotId.
    @Throws(MdbxFfiException::class) override fun deleteSnapshot(`snapshotId`: kotlin.String, `device`: MdbxDeviceContext): MdbxSnapshotDeleteResult =
        FfiConverterTypeMdbxSnapshotDeleteResult.lift(
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_delete_snapshot(it,
        FfiConverterString.lower(`snapshotId`),FfiConverterTypeMdbxDeviceContext.lower(`device`),uniffiRustCallStatus)
    }
        }
        )


    // Needs only the handle and returns a lifted summary record.
    @Throws(MdbxFfiException::class) override fun diagnosticsSummary(): MdbxVaultDiagnosticsSummary =
        FfiConverterTypeMdbxVaultDiagnosticsSummary.lift(
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_diagnostics_summary(it,uniffiRustCallStatus)
    }
        }
        )


    // Returns MdbxIntegrityRootStatus, the same type that integrityRootStatus and
    // rebuildIntegrityRoot return.
    @Throws(MdbxFfiException::class) override fun enableIntegrityRoot(): MdbxIntegrityRootStatus =
        FfiConverterTypeMdbxIntegrityRootStatus.lift(
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_enable_integrity_root(it,uniffiRustCallStatus)
    }
        }
        )


    // The caller supplies the current time as the string now; nothing here reads a clock. The
    // result therefore depends on the value passed.
    @Throws(MdbxFfiException::class) override fun evaluateTombstonePurgeEligibility(`tombstoneId`: kotlin.String, `now`: kotlin.String): MdbxTombstonePurgeEligibility =
        FfiConverterTypeMdbxTombstonePurgeEligibility.lift(
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_evaluate_tombstone_purge_eligibility(it,
        FfiConverterString.lower(`tombstoneId`),FfiConverterString.lower(`now`),uniffiRustCallStatus)
    }
        }
        )


    // commands is lowered as one sequence. The result comes back as a single
    // MdbxAttachmentBatchResult for the whole batch, not one value per command.
    @Throws(MdbxFfiException::class) override fun executeAttachmentBatch(`operationId`: kotlin.String, `commands`: kotlin.collections.List<MdbxAttachmentBatchCommand>): MdbxAttachmentBatchResult =
        FfiConverterTypeMdbxAttachmentBatchResult.lift(
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_execute_attachment_batch(it,
        FfiConverterString.lower(`operationId`),FfiConverterSequenceTypeMdbxAttachmentBatchCommand.lower(`commands`),uniffiRustCallStatus)
    }
        }
        )
    
    // Uses a block body with an explicit return, but behaves like the expression-bodied methods
    // above. limits is lowered after the command sequence.
    override fun `executeAttachmentBatchWithLimits`(`operationId`: kotlin.String, `commands`: List<MdbxAttachmentBatchCommand>, `limits`: MdbxAttachmentBatchLimits): MdbxAttachmentBatchResult {
            return FfiConverterTypeMdbxAttachmentBatchResult.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_execute_attachment_batch_with_limits(
        it,
        FfiConverterString.lower(`operationId`),
        FfiConverterSequenceTypeMdbxAttachmentBatchCommand.lower(`commands`),
        FfiConverterTypeMdbxAttachmentBatchLimits.lower(`limits`),
        _status)
}
    }
    )
    }
    
    // commands and attachmentCommands use two different sequence converters and are lowered as
    // separate arguments. An empty list in either is passed on as an empty sequence.
    override fun `executeCompositeWriteOperation`(`operationId`: kotlin.String, `operationKind`: kotlin.String, `commands`: List<MdbxWriteCommand>, `attachmentCommands`: List<MdbxAttachmentBatchCommand>): MdbxCompositeWriteOperationResult {
            return FfiConverterTypeMdbxCompositeWriteOperationResult.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_execute_composite_write_operation(
        it,
        FfiConverterString.lower(`operationId`),
        FfiConverterString.lower(`operationKind`),
        FfiConverterSequenceTypeMdbxWriteCommand.lower(`commands`),
        FfiConverterSequenceTypeMdbxAttachmentBatchCommand.lower(`attachmentCommands`),
        _status)
}
    }
    )
    }
    
    // Adds branchId as the first argument after the handle; the remaining four are lowered in the
    // same order as executeCompositeWriteOperation.
    override fun `executeCompositeWriteOperationOnBranch`(`branchId`: kotlin.String, `operationId`: kotlin.String, `operationKind`: kotlin.String, `commands`: List<MdbxWriteCommand>, `attachmentCommands`: List<MdbxAttachmentBatchCommand>): MdbxCompositeWriteOperationResult {
            return FfiConverterTypeMdbxCompositeWriteOperationResult.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_execute_composite_write_operation_on_branch(
        it,
        FfiConverterString.lower(`branchId`),
        FfiConverterString.lower(`operationId`),
        FfiConverterString.lower(`operationKind`),
        FfiConverterSequenceTypeMdbxWriteCommand.lower(`commands`),
        FfiConverterSequenceTypeMdbxAttachmentBatchCommand.lower(`attachmentCommands`),
        _status)
}
    }
    )
    }
    
    // Combines the branch and limits variants: branchId first and limits last, with the same
    // composite result type.
    override fun `executeCompositeWriteOperationOnBranchWithLimits`(`branchId`: kotlin.String, `operationId`: kotlin.String, `operationKind`: kotlin.String, `commands`: List<MdbxWriteCommand>, `attachmentCommands`: List<MdbxAttachmentBatchCommand>, `limits`: MdbxCompositeWriteOperationLimits): MdbxCompositeWriteOperationResult {
            return FfiConverterTypeMdbxCompositeWriteOperationResult.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_execute_composite_write_operation_on_branch_with_limits(
        it,
        FfiConverterString.lower(`branchId`),
        FfiConverterString.lower(`operationId`),
        FfiConverterString.lower(`operationKind`),
        FfiConverterSequenceTypeMdbxWriteCommand.lower(`commands`),
        FfiConverterSequenceTypeMdbxAttachmentBatchCommand.lower(`attachmentCommands`),
        FfiConverterTypeMdbxCompositeWriteOperationLimits.lower(`limits`),
        _status)
}
    }
    )
    }
    
    // Same as executeCompositeWriteOperation with limits lowered after attachmentCommands.
    override fun `executeCompositeWriteOperationWithLimits`(`operationId`: kotlin.String, `operationKind`: kotlin.String, `commands`: List<MdbxWriteCommand>, `attachmentCommands`: List<MdbxAttachmentBatchCommand>, `limits`: MdbxCompositeWriteOperationLimits): MdbxCompositeWriteOperationResult {
            return FfiConverterTypeMdbxCompositeWriteOperationResult.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_execute_composite_write_operation_with_limits(
        it,
        FfiConverterString.lower(`operationId`),
        FfiConverterString.lower(`operationKind`),
        FfiConverterSequenceTypeMdbxWriteCommand.lower(`commands`),
        FfiConverterSequenceTypeMdbxAttachmentBatchCommand.lower(`attachmentCommands`),
        FfiConverterTypeMdbxCompositeWriteOperationLimits.lower(`limits`),
        _status)
}
    }
    )
    }
    
    // plan is a Kotlin record that is lowered again through its converter, so native code receives
    // it as the caller passes it, including any changes. outputs follows as a sequence.
    override fun `executePayloadMigration`(`plan`: MdbxPayloadMigrationPlan, `outputs`: List<MdbxPayloadMigrationOutput>): MdbxPayloadMigrationExecution {
            return FfiConverterTypeMdbxPayloadMigrationExecution.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_execute_payload_migration(
        it,
        FfiConverterTypeMdbxPayloadMigrationPlan.lower(`plan`),
        FfiConverterSequenceTypeMdbxPayloadMigrationOutput.lower(`outputs`),
        _status)
}
    }
    )
    }
    
    // Same as executePayloadMigration with the device context lowered last.
    override fun `executePayloadMigrationWithDeviceContext`(`plan`: MdbxPayloadMigrationPlan, `outputs`: List<MdbxPayloadMigrationOutput>, `device`: MdbxDeviceContext): MdbxPayloadMigrationExecution {
            return FfiConverterTypeMdbxPayloadMigrationExecution.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_execute_payload_migration_with_device_context(
        it,
        FfiConverterTypeMdbxPayloadMigrationPlan.lower(`plan`),
        FfiConverterSequenceTypeMdbxPayloadMigrationOutput.lower(`outputs`),
        FfiConverterTypeMdbxDeviceContext.lower(`device`),
        _status)
}
    }
    )
    }
    
    // operationId, operationKind and the command sequence are lowered in that order and produce
    // one MdbxWriteOperationResult.
    override fun `executeWriteOperation`(`operationId`: kotlin.String, `operationKind`: kotlin.String, `commands`: List<MdbxWriteCommand>): MdbxWriteOperationResult {
            return FfiConverterTypeMdbxWriteOperationResult.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_execute_write_operation(
        it,
        FfiConverterString.lower(`operationId`),
        FfiConverterString.lower(`operationKind`),
        FfiConverterSequenceTypeMdbxWriteCommand.lower(`commands`),
        _status)
}
    }
    )
    }
    
    // branchId comes before operationId; otherwise it matches executeWriteOperation.
    override fun `executeWriteOperationOnBranch`(`branchId`: kotlin.String, `operationId`: kotlin.String, `operationKind`: kotlin.String, `commands`: List<MdbxWriteCommand>): MdbxWriteOperationResult {
            return FfiConverterTypeMdbxWriteOperationResult.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_execute_write_operation_on_branch(
        it,
        FfiConverterString.lower(`branchId`),
        FfiConverterString.lower(`operationId`),
        FfiConverterString.lower(`operationKind`),
        FfiConverterSequenceTypeMdbxWriteCommand.lower(`commands`),
        _status)
}
    }
    )
    }
    
    // Lowers branchId, operationId, operationKind, commands and limits in that order.
    override fun `executeWriteOperationOnBranchWithLimits`(`branchId`: kotlin.String, `operationId`: kotlin.String, `operationKind`: kotlin.String, `commands`: List<MdbxWriteCommand>, `limits`: MdbxWriteOperationLimits): MdbxWriteOperationResult {
            return FfiConverterTypeMdbxWriteOperationResult.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_execute_write_operation_on_branch_with_limits(
        it,
        FfiConverterString.lower(`branchId`),
        FfiConverterString.lower(`operationId`),
        FfiConverterString.lower(`operationKind`),
        FfiConverterSequenceTypeMdbxWriteCommand.lower(`commands`),
        FfiConverterTypeMdbxWriteOperationLimits.lower(`limits`),
        _status)
}
    }
    )
    }
    
    // From here on the error-handler argument is MdbxFfiException.ErrorHandler again. Apart from
    // that, this matches executeWriteOperation with limits added last.
    override fun `executeWriteOperationWithLimits`(`operationId`: kotlin.String, `operationKind`: kotlin.String, `commands`: List<MdbxWriteCommand>, `limits`: MdbxWriteOperationLimits): MdbxWriteOperationResult {
            return FfiConverterTypeMdbxWriteOperationResult.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_execute_write_operation_with_limits(
        it,
    FfiConverterString.lower(`operationId`),FfiConverterString.lower(`operationKind`),FfiConverterSequenceTypeMdbxWriteCommand.lower(`commands`),FfiConverterTypeMdbxWriteOperationLimits.lower(`limits`),_status)
}
    }
    )
    }
    
    // resume is nullable and count is unsigned, so a count of 0 is the smallest value that can be
    // passed. base is required.
    override fun `exportIncrementalSyncSegment`(`destination`: kotlin.String, `base`: MdbxIncrementalSyncCheckpoint, `resume`: MdbxIncrementalSyncResume?, `count`: kotlin.UInt): MdbxIncrementalSyncSegmentInfo {
            return FfiConverterTypeMdbxIncrementalSyncSegmentInfo.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_export_incremental_sync_segment(
        it,
    FfiConverterString.lower(`destination`),FfiConverterTypeMdbxIncrementalSyncCheckpoint.lower(`base`),FfiConverterOptionalTypeMdbxIncrementalSyncResume.lower(`resume`),FfiConverterUInt.lower(`count`),_status)
}
    }
    )
    }
    
    // destination is passed as a string, and the bundle description is lifted into
    // MdbxManualSyncBundleInfo.
    override fun `exportManualSyncBundle`(`destination`: kotlin.String): MdbxManualSyncBundleInfo {
            return FfiConverterTypeMdbxManualSyncBundleInfo.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_export_manual_sync_bundle(
        it,
    FfiConverterString.lower(`destination`),_status)
}
    }
    )
    }
    
    // The optional converter turns an absent receipt into null. targetObjectType precedes
    // targetObjectId.
    override fun `findPermanentPurgeReceiptByTarget`(`targetObjectType`: kotlin.String, `targetObjectId`: kotlin.String): MdbxPermanentPurgeReceipt? {
            return FfiConverterOptionalTypeMdbxPermanentPurgeReceipt.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_find_permanent_purge_receipt_by_target(
        it,
    FfiConverterString.lower(`targetObjectType`),FfiConverterString.lower(`targetObjectId`),_status)
}
    }
    )
    }
    
    // Looks a receipt up by tombstoneId; an absent one comes back as null rather than an
    // exception.
    override fun `findPermanentPurgeReceiptByTombstone`(`tombstoneId`: kotlin.String): MdbxPermanentPurgeReceipt? {
            return FfiConverterOptionalTypeMdbxPermanentPurgeReceipt.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_find_permanent_purge_receipt_by_tombstone(
        it,
    FfiConverterString.lower(`tombstoneId`),_status)
}
    }
    )
    }
    
    // Returns null when native code reports no tombstone for targetObjectId.
    override fun `findTombstoneByTarget`(`targetObjectId`: kotlin.String): MdbxTombstoneRecord? {
            return FfiConverterOptionalTypeMdbxTombstoneRecord.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_find_tombstone_by_target(
        it,
    FfiConverterString.lower(`targetObjectId`),_status)
}
    }
    )
    }
    
    // A nullable result, so a missing attachment is a normal null return.
    override fun `getAttachment`(`attachmentId`: kotlin.String): MdbxAttachmentRecord? {
            return FfiConverterOptionalTypeMdbxAttachmentRecord.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_get_attachment(
        it,
    FfiConverterString.lower(`attachmentId`),_status)
}
    }
    )
    }
    
    // Returns a summary type rather than the full record that getAttachment returns; either can be
    // null.
    override fun `getAttachmentSummary`(`attachmentId`: kotlin.String): MdbxAttachmentSummary? {
            return FfiConverterOptionalTypeMdbxAttachmentSummary.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_get_attachment_summary(
        it,
    FfiConverterString.lower(`attachmentId`),_status)
}
    }
    )
    }
    
    // collectionId is the only argument, and the lifted profile may be null.
    override fun `getCollectionProfile`(`collectionId`: kotlin.String): MdbxCollectionProfile? {
            return FfiConverterOptionalTypeMdbxCollectionProfile.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_get_collection_profile(
        it,
    FfiConverterString.lower(`collectionId`),_status)
}
    }
    )
    }
    
    // The summary is optional and lifted as null when absent.
    override fun `getCollectionSummary`(`collectionId`: kotlin.String): MdbxCollectionSummary? {
            return FfiConverterOptionalTypeMdbxCollectionSummary.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_get_collection_summary(
        it,
    FfiConverterString.lower(`collectionId`),_status)
}
    }
    )
    }
    
    // commitId selects a single item; absent items lift to null.
    override fun `getCommitHistory`(`commitId`: kotlin.String): MdbxCommitHistoryItem? {
            return FfiConverterOptionalTypeMdbxCommitHistoryItem.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_get_commit_history(
        it,
    FfiConverterString.lower(`commitId`),_status)
}
    }
    )
    }
    
    // Same input as getCommitHistory but lifts into the V2 item type.
    override fun `getCommitHistoryV2`(`commitId`: kotlin.String): MdbxCommitHistoryItemV2? {
            return FfiConverterOptionalTypeMdbxCommitHistoryItemV2.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_get_commit_history_v2(
        it,
    FfiConverterString.lower(`commitId`),_status)
}
    }
    )
    }
    
    // extensionId selects a profile, and absence comes back as null.
    override fun `getExtensionProfile`(`extensionId`: kotlin.String): MdbxExtensionProfile? {
            return FfiConverterOptionalTypeMdbxExtensionProfile.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_get_extension_profile(
        it,
    FfiConverterString.lower(`extensionId`),_status)
}
    }
    )
    }
    
    // Each method runs a native call on a counted handle and lifts the returned value.
    // The optional converter turns a missing record into null rather than an exception;
    // collectionId and objectId are lowered in the order the native function takes them.
    override fun getObject(collectionId: kotlin.String, objectId: kotlin.String): MdbxObjectRecord? {
            return FfiConverterOptionalTypeMdbxObjectRecord.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_get_object(
        it,
        FfiConverterString.lower(collectionId),
        FfiConverterString.lower(objectId),status)
}
    }
            )
    }
    

    // One string argument; the summary may be null.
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
    

    // Returns the full relation record, or null.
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
    

    // Returns the relation summary rather than the record, or null.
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
    

    // Takes only objectId, with no collectionId, unlike getObject.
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
    

    // snapshotId selects a lifecycle summary, which may be null.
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
    

    // Unlike the other snapshot getters, the result type is not nullable, so the non-optional
    // converter is used.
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
    

    // The same snapshotId input as getSnapshotLifecycle, lifted into an optional
    // MdbxSnapshotSummary.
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
    

    // size is a ULong, from 0 to 18446744073709551615. The answer is lifted through
    // FfiConverterBoolean rather than a record type.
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
    

    // Needs only the handle and lifts an MdbxHealthCheckResult.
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
    

    // Returns the checkpoint record that exportIncrementalSyncSegment and
    // applyIncrementalSyncSegment accept as their base arguments.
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
    

    // Unlike its neighbors, the native call goes through uniffiRustCall with no MdbxFfiException
    // handler argument.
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
    

    // Takes source as a string and returns the same segment-info type that
    // exportIncrementalSyncSegment returns.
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
    

    // Reads the status only; enableIntegrityRoot and rebuildIntegrityRoot return the same type.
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
    
    // The list_* query methods of MdbxVault. Each one raises the call counter while the native
    // call runs, so the handle cannot be freed concurrently, and lifts the returned buffer afterwards.
    // Pages across all collections; cursor and filter may be null and go through the optional
    // string converter. limit is unsigned, so a negative value cannot be passed.
    override fun listAllDeletedObjectSummaries(`cursor`: kotlin.String?, `limit`: kotlin.UInt, `filter`: kotlin.String?): MdbxObjectSummaryPage {
        // Performs the same counting as callWithHandle, written out by hand. Reaching
        // Long.MAX_VALUE breaks out of the loop, and the overflow exception is thrown after the
        // loop.
        while (true) {
            // A fresh read on each pass, so a value changed by another thread is rechecked before
            // any increment.
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            // A failed compareAndSet falls through to the next pass of the loop, which reads the
            // counter again.
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    // The clone is taken inside the try, so a failing clone still reaches the
                    // finally and returns the unit.
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_all_deleted_object_summaries(
                            handle,
                            FfiConverterOptionalString.lower(`cursor`),
                            FfiConverterUInt.lower(`limit`),
                            FfiConverterOptionalString.lower(`filter`),_status)
                    }
                } finally {
                    // Mirrors the finally in callWithHandle: if destroy ran during the call, this
                    // thread performs the release.
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                // Lifting happens after the finally, so the counter unit is already given back
                // when the page is built.
                return FfiConverterTypeMdbxObjectSummaryPage.lift(value)
            }
        }
        // Reached only through the break above, when the counter equals Long.MAX_VALUE.
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // collectionId comes first, then cursor, limit and filter. Nullable cursor and filter use the
    // optional converter.
    override fun `listAttachmentSummaries`(`collectionId`: kotlin.String, `cursor`: kotlin.String?, `limit`: kotlin.UInt, `filter`: kotlin.String?): MdbxAttachmentSummaryPage {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    // The error-handler argument here is MdbxFfiException, not
                    // MdbxFfiException.ErrorHandler as in listAllDeletedObjectSummaries.
                    uniffiRustCallWithError(MdbxFfiException) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_attachment_summaries(
                            handle,
                            FfiConverterString.lower(`collectionId`),
                            FfiConverterOptionalString.lower(`cursor`),
                            FfiConverterUInt.lower(`limit`),
                            FfiConverterOptionalString.lower(`filter`),_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                // The page is lifted after the unit is returned, the same as in the other
                // hand-written loops.
                return FfiConverterTypeMdbxAttachmentSummaryPage.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // projectId is required and cursor is nullable. No limit is passed, and the result is a plain
    // List rather than a page type.
    override fun `listAttachments`(`projectId`: kotlin.String, `cursor`: kotlin.String?): List<MdbxAttachmentRecord> {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_attachments(
                            handle,
                            FfiConverterString.lower(`projectId`),
                            FfiConverterOptionalString.lower(`cursor`),_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                // The sequence converter builds the List; an empty native sequence lifts to an
                // empty list.
                return FfiConverterSequenceTypeMdbxAttachmentRecord.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // Takes no arguments besides the handle and lifts a List of MdbxBranchInfo.
    override fun `listBranches`(): List<MdbxBranchInfo> {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_branches(
                            handle,_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                return FfiConverterSequenceTypeMdbxBranchInfo.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // limit precedes cursor here, the reverse of the cursor-then-limit order in
    // listAttachmentSummaries.
    override fun listCollectionSummaries(`limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxCollectionSummaryPage {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_collection_summaries(
                            handle,
                            FfiConverterUInt.lower(`limit`),
                            FfiConverterOptionalString.lower(`cursor`),_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                return FfiConverterTypeMdbxCollectionSummaryPage.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // commitId is the only argument; the diff comes back as a List with no paging arguments.
    override fun `listCommitDiff`(`commitId`: kotlin.String): List<MdbxCommitDiffItem> {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_commit_diff(
                            handle,
                            FfiConverterString.lower(`commitId`),_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                return FfiConverterSequenceTypeMdbxCommitDiffItem.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // Uses limit then cursor and returns MdbxCommitHistoryPage.
    override fun listCommitHistory(`limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxCommitHistoryPage {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_commit_history(
                            handle,
                            FfiConverterUInt.lower(`limit`),
                            FfiConverterOptionalString.lower(`cursor`),_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                return FfiConverterTypeMdbxCommitHistoryPage.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // The same inputs as listCommitHistory, lifted into the V2 page type.
    override fun listCommitHistoryV2(`limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxCommitHistoryPageV2 {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_commit_history_v2(
                            handle,
                            FfiConverterUInt.lower(`limit`),
                            FfiConverterOptionalString.lower(`cursor`),_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                return FfiConverterTypeMdbxCommitHistoryPageV2.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // limit then cursor; it returns the same MdbxAttachmentSummaryPage type as
    // listAttachmentSummaries.
    override fun listDeletedAttachmentSummaries(`limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxAttachmentSummaryPage {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_deleted_attachment_summaries(
                            handle,
                            FfiConverterUInt.lower(`limit`),
                            FfiConverterOptionalString.lower(`cursor`),_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                return FfiConverterTypeMdbxAttachmentSummaryPage.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // Takes no arguments and returns a List of MdbxAttachmentRecord.
    override fun `listDeletedAttachments`(): List<MdbxAttachmentRecord> {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_deleted_attachments(
                            handle,_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                return FfiConverterSequenceTypeMdbxAttachmentRecord.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // The same argument order as listCollectionSummaries and the same page type.
    override fun listDeletedCollectionSummaries(`limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxCollectionSummaryPage {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_deleted_collection_summaries(
                            handle,
                            FfiConverterUInt.lower(`limit`),
                            FfiConverterOptionalString.lower(`cursor`),_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                return FfiConverterTypeMdbxCollectionSummaryPage.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // projectId then an optional cursor; it returns a List of EntryRecord.
    override fun `listDeletedEntries`(`projectId`: kotlin.String, `cursor`: kotlin.String?): List<EntryRecord> {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_deleted_entries(
                            handle,
                            FfiConverterString.lower(`projectId`),
                            FfiConverterOptionalString.lower(`cursor`),_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                return FfiConverterSequenceTypeEntryRecord.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // Same argument order as listAttachmentSummaries: collectionId, cursor, limit, filter.
    override fun `listDeletedObjectSummaries`(`collectionId`: kotlin.String, `cursor`: kotlin.String?, `limit`: kotlin.UInt, `filter`: kotlin.String?): MdbxObjectSummaryPage {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_deleted_object_summaries(
                            handle,
                            FfiConverterString.lower(`collectionId`),
                            FfiConverterOptionalString.lower(`cursor`),
                            FfiConverterUInt.lower(`limit`),
                            FfiConverterOptionalString.lower(`filter`),_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                return FfiConverterTypeMdbxObjectSummaryPage.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }
    
    // Back to callWithHandle. The lift wraps the whole call, so it runs after the unit has been
    // returned.
    override fun listEntries(projectId: kotlin.String, cursor: kotlin.String?): List<EntryRecord> =
        FfiConverterSequenceTypeEntryRecord.lift(
            callWithHandle {
                    // projectId is lowered as a required string and cursor through the optional
                    // converter.
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_entries(
                            it,
                        FfiConverterString.lower(projectId),
                        FfiConverterOptionalString.lower(cursor),
                        status,
                    )

                }
            }
        )


    // No arguments besides the handle; the result is a List that can be empty.
    override fun listExtensionProfiles(): List<MdbxExtensionProfile> =
        FfiConverterSequenceTypeMdbxExtensionProfile.lift(
            callWithHandle {
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_extension_profiles(
                            it,
                        status,
                    )

                }
            }
        )


    // prefix is nullable and precedes limit, the opposite of the cursor position in the page
    // methods above.
    override fun listExternalBlobReferences(prefix: kotlin.String?, limit: kotlin.UInt): MdbxExternalBlobReferencePage =
        FfiConverterTypeMdbxExternalBlobReferencePage.lift(
            callWithHandle {
                    // An empty result still lifts into a page object, not null, because the page
                    // converter is not optional.
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_external_blob_references(
                            it,
                        FfiConverterOptionalString.lower(prefix),
                        FfiConverterUInt.lower(limit),
                        status,
                    )

                }
            }
        )


    // limit then cursor; it lifts an MdbxManagedSnapshotPage.
    override fun listManagedSnapshots(limit: kotlin.UInt, cursor: kotlin.String?): MdbxManagedSnapshotPage =
        FfiConverterTypeMdbxManagedSnapshotPage.lift(
            callWithHandle {
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_managed_snapshots(
                            it,
                        FfiConverterUInt.lower(limit),
                        FfiConverterOptionalString.lower(cursor),
                        status,
                    )

                }
            }
        )


    // labelId selects the label; limit and cursor follow in that order.
    override fun listObjectLabelAssignmentSummariesByLabel(labelId: kotlin.String, limit: kotlin.UInt, cursor: kotlin.String?): MdbxObjectLabelAssignmentSummaryPage =
        FfiConverterTypeMdbxObjectLabelAssignmentSummaryPage.lift(
            callWithHandle {
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_label_assignment_summaries_by_label(
                            it,
                        FfiConverterString.lower(labelId),
                        FfiConverterUInt.lower(limit),
                        FfiConverterOptionalString.lower(cursor),
                        status,
                    )

                }
            }
        )


    // Mirrors the by-label variant, keyed by objectId instead.
    override fun listObjectLabelAssignmentSummariesByObject(objectId: kotlin.String, limit: kotlin.UInt, cursor: kotlin.String?): MdbxObjectLabelAssignmentSummaryPage =
        FfiConverterTypeMdbxObjectLabelAssignmentSummaryPage.lift(
            callWithHandle {
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_label_assignment_summaries_by_object(
                            it,
                        FfiConverterString.lower(objectId),
                        FfiConverterUInt.lower(limit),
                        FfiConverterOptionalString.lower(cursor),
                        status,
                    )

                }
            }
        )


    // objectId only, with no paging arguments; it returns every assignment as a List.
    override fun listObjectLabelAssignments(objectId: kotlin.String): List<MdbxObjectLabelAssignmentRecord> =
        FfiConverterSequenceTypeMdbxObjectLabelAssignmentRecord.lift(
            callWithHandle {
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_label_assignments(
                            it,
                        FfiConverterString.lower(objectId),
                        status,
                    )

                }
            }
        )


    // collectionId, limit, cursor; it lifts an MdbxObjectLabelSummaryPage.
    override fun listObjectLabelSummaries(collectionId: kotlin.String, limit: kotlin.UInt, cursor: kotlin.String?): MdbxObjectLabelSummaryPage =
        FfiConverterTypeMdbxObjectLabelSummaryPage.lift(
            callWithHandle {
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_label_summaries(
                            it,
                        FfiConverterString.lower(collectionId),
                        FfiConverterUInt.lower(limit),
                        FfiConverterOptionalString.lower(cursor),
                        status,
                    )

                }
            }
        )


    // collectionId only; it returns a List of label records.
    override fun listObjectLabels(collectionId: kotlin.String): List<MdbxObjectLabelRecord> =
        FfiConverterSequenceTypeMdbxObjectLabelRecord.lift(
            callWithHandle {
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_labels(
                            it,
                        FfiConverterString.lower(collectionId),
                        status,
                    )

                }
            }
        )


    // sourceObjectId, nullable prefix, limit, nullable cursor, in that order.
    override fun listObjectRelationSummariesFrom(sourceObjectId: kotlin.String, prefix: kotlin.String?, limit: kotlin.UInt, cursor: kotlin.String?): MdbxObjectRelationSummaryPage =
        FfiConverterTypeMdbxObjectRelationSummaryPage.lift(
            callWithHandle {
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_relation_summaries_from(
                            it,
                        FfiConverterString.lower(sourceObjectId),
                        FfiConverterOptionalString.lower(prefix),
                        FfiConverterUInt.lower(limit),
                        FfiConverterOptionalString.lower(cursor),
                        status,
                    )

                }
            }
        )


    // Same shape as listObjectRelationSummariesFrom but keyed by targetObjectId.
    override fun listObjectRelationSummariesTo(targetObjectId: kotlin.String, prefix: kotlin.String?, limit: kotlin.UInt, cursor: kotlin.String?): MdbxObjectRelationSummaryPage =
        FfiConverterTypeMdbxObjectRelationSummaryPage.lift(
            callWithHandle {
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_relation_summaries_to(
                            it,
                        FfiConverterString.lower(targetObjectId),
                        FfiConverterOptionalString.lower(prefix),
                        FfiConverterUInt.lower(limit),
                        FfiConverterOptionalString.lower(cursor),
                        status,
                    )

                }
            }
        )


    // sourceObjectId and an optional prefix, with no limit or cursor.
    override fun listObjectRelationsFrom(sourceObjectId: kotlin.String, prefix: kotlin.String?): List<MdbxObjectRelationRecord> =
        FfiConverterSequenceTypeMdbxObjectRelationRecord.lift(
            callWithHandle {
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_relations_from(
                            it,
                        FfiConverterString.lower(sourceObjectId),
                        FfiConverterOptionalString.lower(prefix),
                        status,
                    )

                }
            }
        )
    
    /** List the object relations that point to one target object, with an optional relation-type filter. */
    @Throws(MdbxFfiException::class) override fun `listObjectRelationsTo`(`targetObjectId`: kotlin.String, `relationType`: kotlin.String?): List<MdbxObjectRelationRecord> = FfiConverterSequenceTypeMdbxObjectRelationRecord.lift(
        callWithHandle {
            // relationType is nullable and lowered through the optional string converter after
            // targetObjectId.
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_relations_to(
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
            // Same argument order as listAttachmentSummaries: collectionId, cursor, limit, filter.
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_summaries(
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
            // collectionId and an optional cursor; it returns a List, not a page.
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_objects(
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
            // limit is the only input and is unsigned, so 0 is the smallest value.
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_security_audit_events(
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
            // Same input as listSecurityAuditEvents, lifted into the V2 event type.
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_security_audit_events_v2(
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
            // limit before cursor; the page type is MdbxSnapshotSummaryPage.
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_snapshot_summaries(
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
            // Takes no arguments besides the handle.
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_unlock_methods(
                    it,
                    _status
                )
            }
        }
    )
    /** Page through unresolved conflict summaries. */
    @Throws(MdbxFfiException::class) override fun `listUnresolvedConflictSummaries`(`cursor`: kotlin.String?, `limit`: kotlin.UInt, `filter`: kotlin.String?): MdbxConflictSummaryPage = FfiConverterTypeMdbxConflictSummaryPage.lift(
        callWithHandle {
            // cursor, limit and filter in that order, with no collection key.
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_unresolved_conflict_summaries(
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
            // No arguments; every unresolved conflict comes back in one List.
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_unresolved_conflicts(
                    it,
                    _status
                )
            }
        }
    )
    /** Move one entry to another project. */
    @Throws(MdbxFfiException::class) override fun `moveEntry`(`projectId`: kotlin.String, `entryId`: kotlin.String, `targetProjectId`: kotlin.String): EntryRecord = FfiConverterTypeEntryRecord.lift(
        callWithHandle {
            // projectId and entryId select the entry, and targetProjectId is lowered last. The
            // moved EntryRecord is lifted from the native result.
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_move_entry(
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
            // limit is unsigned and is the only input; the plan is lifted into
            // MdbxSnapshotPrunePlan.
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_plan_automatic_snapshot_prune(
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
            // Needs only the handle. The plan's record type differs from the token string that
            // applyHealthRepair takes.
            uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_plan_health_repair(
                    it,
                    _status
                )
            }
        }
    )
    /** Confirm a pruning plan by its token and prune automatic snapshots. */
    @Throws(MdbxFfiException::class) override fun `pruneAutomaticSnapshots`(`planToken`: kotlin.String, `limit`: kotlin.UInt, `device`: MdbxDeviceContext): MdbxSnapshotPruneResult {
        // planToken, limit and device are lowered in that order. The result is lifted after the
        // counter unit is returned.
        return FfiConverterTypeMdbxSnapshotPruneResult.lift(
            callWithHandle {
                uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_prune_automatic_snapshots(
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
    
    // tombstoneId and device are lowered together. The result type matches what the
    // findPermanentPurgeReceipt methods return, though here it is not optional.
    @Throws(MdbxFfiException::class)override fun `purgeTombstone`(`tombstoneId`: kotlin.String, `device`: MdbxDeviceContext): MdbxPermanentPurgeReceipt {
            return FfiConverterTypeMdbxPermanentPurgeReceipt.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_purge_tombstone(
        it,
        FfiConverterString.lower(`tombstoneId`),FfiConverterTypeMdbxDeviceContext.lower(`device`),_status)
}
    }
    )
        }
    
    // maxBytes is a ULong. A Long value needs conversion at the call site, for example
    // 1048576L.toULong().
    @Throws(MdbxFfiException::class)override fun `readAttachmentContent`(`attachmentId`: kotlin.String, `maxBytes`: kotlin.ULong): kotlin.ByteArray {
            return FfiConverterByteArray.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_read_attachment_content(
        it,
        FfiConverterString.lower(`attachmentId`),FfiConverterULong.lower(`maxBytes`),_status)
}
    }
    )
        }
    
    // chunkIndex and chunkBytes are ULong and maxChunks is UInt. Nothing here multiplies
    // chunkIndex by chunkBytes; each is passed as given.
    @Throws(MdbxFfiException::class)override fun `readExternalBlobChunk`(`blobId`: kotlin.String, `chunkIndex`: kotlin.ULong, `chunkBytes`: kotlin.ULong, `maxChunks`: kotlin.UInt): MdbxExternalBlobChunk {
            return FfiConverterTypeMdbxExternalBlobChunk.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_read_external_blob_chunk(
        it,
        FfiConverterString.lower(`blobId`),FfiConverterULong.lower(`chunkIndex`),FfiConverterULong.lower(`chunkBytes`),FfiConverterUInt.lower(`maxChunks`),_status)
}
    }
    )
        }
    
    // Needs only the handle and returns the same status type as enableIntegrityRoot.
    @Throws(MdbxFfiException::class)override fun `rebuildIntegrityRoot`(): MdbxIntegrityRootStatus {
            return FfiConverterTypeMdbxIntegrityRootStatus.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_rebuild_integrity_root(
        it,
        _status)
}
    }
    )
        }
    
    // profile is lowered as a whole record, and the registration result is lifted into
    // MdbxExtensionRegistration.
    @Throws(MdbxFfiException::class)override fun `registerExtensionProfile`(`profile`: MdbxExtensionProfile): MdbxExtensionRegistration {
            return FfiConverterTypeMdbxExtensionRegistration.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_register_extension_profile(
        it,
        FfiConverterTypeMdbxExtensionProfile.lower(`profile`),_status)
}
    }
    )
        }
    
    // blobId then ownerId, as in abortExternalBlobTransfer. Nothing is lifted.
    @Throws(MdbxFfiException::class)override fun `releaseExternalBlobLease`(`blobId`: kotlin.String, `ownerId`: kotlin.String) = 
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_release_external_blob_lease(
        it,
        FfiConverterString.lower(`blobId`),FfiConverterString.lower(`ownerId`),_status)
}
        }
    
    
    // assignmentId only; no result is lifted.
    @Throws(MdbxFfiException::class)override fun `removeObjectLabelAssignment`(`assignmentId`: kotlin.String) = 
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_remove_object_label_assignment(
        it,
        FfiConverterString.lower(`assignmentId`),_status)
}
        }
    
    
    // methodId is lowered before device, and nothing is returned.
    @Throws(MdbxFfiException::class)override fun `removeUnlockMethod`(`methodId`: kotlin.String, `device`: MdbxDeviceContext) = 
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_remove_unlock_method(
        it,
        FfiConverterString.lower(`methodId`),FfiConverterTypeMdbxDeviceContext.lower(`device`),_status)
}
        }
    
    
    // mediaType is nullable and lowered with the optional converter, while fileName is required.
    @Throws(MdbxFfiException::class)override fun `renameAttachment`(`attachmentId`: kotlin.String, `fileName`: kotlin.String, `mediaType`: kotlin.String?): MdbxAttachmentRecord {
            return FfiConverterTypeMdbxAttachmentRecord.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_rename_attachment(
        it,
        FfiConverterString.lower(`attachmentId`),FfiConverterString.lower(`fileName`),FfiConverterOptionalString.lower(`mediaType`),_status)
}
    }
    )
        }
    
    // ttlMs and ownerLivenessOverlapMs are signed Long values, so negative numbers are passed
    // through without a check here.
    @Throws(MdbxFfiException::class)override fun `renewExternalBlobLease`(`blobId`: kotlin.String, `ownerId`: kotlin.String, `ttlMs`: kotlin.Long, `ownerLivenessOverlapMs`: kotlin.Long): MdbxExternalBlobLease {
            return FfiConverterTypeMdbxExternalBlobLease.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_renew_external_blob_lease(
        it,
        FfiConverterString.lower(`blobId`),FfiConverterString.lower(`ownerId`),FfiConverterLong.lower(`ttlMs`),FfiConverterLong.lower(`ownerLivenessOverlapMs`),_status)
}
    }
    )
        }
    
    // Matches createAttachmentWithContent except that attachmentId replaces request.
    @Throws(MdbxFfiException::class)override fun `replaceAttachmentContent`(`operationId`: kotlin.String, `attachmentId`: kotlin.String, `content`: kotlin.ByteArray, `limits`: MdbxAttachmentContentLimits): MdbxAttachmentWriteResult {
            return FfiConverterTypeMdbxAttachmentWriteResult.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_replace_attachment_content(
        it,
        FfiConverterString.lower(`operationId`),FfiConverterString.lower(`attachmentId`),FfiConverterByteArray.lower(`content`),FfiConverterTypeMdbxAttachmentContentLimits.lower(`limits`),_status)
}
    }
    )
        }
    
    // Has the same arguments as replaceAttachmentContent; only the native function differs.
    @Throws(MdbxFfiException::class)override fun `replaceAttachmentExternalContent`(`operationId`: kotlin.String, `attachmentId`: kotlin.String, `content`: kotlin.ByteArray, `limits`: MdbxAttachmentContentLimits): MdbxAttachmentWriteResult {
            return FfiConverterTypeMdbxAttachmentWriteResult.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_replace_attachment_external_content(
        it,
        FfiConverterString.lower(`operationId`),FfiConverterString.lower(`attachmentId`),FfiConverterByteArray.lower(`content`),FfiConverterTypeMdbxAttachmentContentLimits.lower(`limits`),_status)
}
    }
    )
        }
    
    // profiles is lowered as one sequence. No result is returned, so success is known only by the
    // absence of an exception.
    @Throws(MdbxFfiException::class)override fun `replaceExtensionProfiles`(`profiles`: List<MdbxExtensionProfile>) = 
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_replace_extension_profiles(
        it,
        FfiConverterSequenceTypeMdbxExtensionProfile.lower(`profiles`),_status)
}
        }
    
    // newPassword is the only argument besides the handle, and no value is lifted from the native
    // call.
    override fun resetMasterPassword(newPassword: kotlin.String) =
        
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_reset_master_password(
            it,
            FfiConverterString.lower(newPassword),_status)
}
    }
    
    // Adds mode, lowered with the MdbxTigaMode converter after the password.
    override fun resetMasterPasswordWithTigaMode(newPassword: kotlin.String, mode: MdbxTigaMode) =
        
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_reset_master_password_with_tiga_mode(
            it,
            FfiConverterString.lower(newPassword),FfiConverterTypeMdbxTigaMode.lower(mode),_status)
}
    }
    
    // Adds device, lowered last, to the mode variant.
    override fun resetMasterPasswordWithTigaModeAndDeviceContext(newPassword: kotlin.String, mode: MdbxTigaMode, device: MdbxDeviceContext) =
        
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_reset_master_password_with_tiga_mode_and_device_context(
            it,
            FfiConverterString.lower(newPassword),FfiConverterTypeMdbxTigaMode.lower(mode),FfiConverterTypeMdbxDeviceContext.lower(device),_status)
}
    }
    
    // merged is a record lowered by its converter. The result is lifted in .let after
    // callWithHandle returns.
    override fun resolveAttachmentConflictCustom(conflictId: kotlin.String, merged: MdbxAttachmentConflictMerge): MdbxConflictRecord =
        
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_attachment_conflict_custom(
            it,
            FfiConverterString.lower(conflictId),FfiConverterTypeMdbxAttachmentConflictMerge.lower(merged),_status)
}
    }.let {
        FfiConverterTypeMdbxConflictRecord.lift(it)
    }
    
    // choice is lowered through the MdbxConflictChoice converter. Like each resolve method, it
    // returns the updated MdbxConflictRecord.
    override fun resolveConflict(conflictId: kotlin.String, choice: MdbxConflictChoice): MdbxConflictRecord =
        
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_conflict(
            it,
            FfiConverterString.lower(conflictId),FfiConverterTypeMdbxConflictChoice.lower(choice),_status)
}
    }.let {
        FfiConverterTypeMdbxConflictRecord.lift(it)
    }
    
    // payloadJson is passed as a string with no JSON check here.
    override fun resolveEntryConflictCustomPayload(conflictId: kotlin.String, payloadJson: kotlin.String): MdbxConflictRecord =
        
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_entry_conflict_custom_payload(
            it,
            FfiConverterString.lower(conflictId),FfiConverterString.lower(payloadJson),_status)
}
    }.let {
        FfiConverterTypeMdbxConflictRecord.lift(it)
    }
    
    // contentChanged is lowered through FfiConverterBoolean.
    override fun resolveObjectLabelAssignmentConflictCustom(conflictId: kotlin.String, contentChanged: kotlin.Boolean): MdbxConflictRecord =
        
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_object_label_assignment_conflict_custom(
            it,
            FfiConverterString.lower(conflictId),FfiConverterBoolean.lower(contentChanged),_status)
}
    }.let {
        FfiConverterTypeMdbxConflictRecord.lift(it)
    }
    
    // displayMode is a UInt and icon a Boolean; they are lowered after name and payloadJson.
    override fun resolveObjectLabelConflictCustom(conflictId: kotlin.String, name: kotlin.String, payloadJson: kotlin.String, displayMode: kotlin.UInt, icon: kotlin.Boolean): MdbxConflictRecord =
        
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_object_label_conflict_custom(
            it,
            FfiConverterString.lower(conflictId),FfiConverterString.lower(name),FfiConverterString.lower(payloadJson),FfiConverterUInt.lower(displayMode),FfiConverterBoolean.lower(icon),_status)
}
    }.let {
        FfiConverterTypeMdbxConflictRecord.lift(it)
    }
    
    // Seven inputs in a fixed order; confidenceBp is a UInt, so negative values cannot be
    // expressed.
    override fun resolveObjectRelationConflictCustom(conflictId: kotlin.String, sourceObjectId: kotlin.String, targetObjectId: kotlin.String, relationKind: kotlin.String, payloadJson: kotlin.String, confidenceBp: kotlin.UInt, targetIsFolder: kotlin.Boolean): MdbxConflictRecord =
        
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_object_relation_conflict_custom(
            it,
            FfiConverterString.lower(conflictId),FfiConverterString.lower(sourceObjectId),FfiConverterString.lower(targetObjectId),FfiConverterString.lower(relationKind),FfiConverterString.lower(payloadJson),FfiConverterUInt.lower(confidenceBp),FfiConverterBoolean.lower(targetIsFolder),_status)
}
    }.let {
        FfiConverterTypeMdbxConflictRecord.lift(it)
    }
    
    // merged is an MdbxProjectConflictMerge lowered as a whole record.
    override fun resolveProjectConflictCustom(conflictId: kotlin.String, merged: MdbxProjectConflictMerge): MdbxConflictRecord =
        
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_project_conflict_custom(
            it,
            FfiConverterString.lower(conflictId),FfiConverterTypeMdbxProjectConflictMerge.lower(merged),_status)
}
    }.let {
        FfiConverterTypeMdbxConflictRecord.lift(it)
    }
    
    // scope is the only input; the resolved policy is lifted after the unit is returned.
    override fun resolveTigaPolicy(scope: MdbxTigaScope): MdbxResolvedTigaPolicy =
        
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_tiga_policy(
            it,
            FfiConverterTypeMdbxTigaScope.lower(scope),_status)
}
    }.let {
        FfiConverterTypeMdbxResolvedTigaPolicy.lift(it)
    }
    
    // projectId and entryId select the entry, and the restored EntryRecord is lifted.
    override fun restoreEntry(projectId: kotlin.String, entryId: kotlin.String): EntryRecord =
        
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_restore_entry(
            it,
            FfiConverterString.lower(projectId),FfiConverterString.lower(entryId),_status)
}
    }.let {
        FfiConverterTypeEntryRecord.lift(it)
    }
    
    // snapshotId then device. The result is lifted outside the counted section.
    @Throws(MdbxFfiException::class) override fun restoreSnapshot(`snapshotId`: kotlin.String, `device`: MdbxDeviceContext): MdbxSnapshotRestoreResult {
    return FfiConverterTypeMdbxSnapshotRestoreResult.lift(
        callWithHandle {
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_restore_snapshot(
        it,

        FfiConverterString.lower(`snapshotId`),
                FfiConverterTypeMdbxDeviceContext.lower(`device`),
                
        status)
}
        })
}
    

    // objectId is the only argument; the disclosure result is a record, not null.
    @Throws(MdbxFfiException::class) override fun revealObject(`objectId`: kotlin.String): MdbxObjectDisclosureResult {
    return FfiConverterTypeMdbxObjectDisclosureResult.lift(
        callWithHandle {
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object(
        it,

        FfiConverterString.lower(`objectId`),
                
        status)
}
        })
}
    

    // labelId only; the result type is MdbxObjectLabelDisclosureResult.
    @Throws(MdbxFfiException::class) override fun revealObjectLabel(`labelId`: kotlin.String): MdbxObjectLabelDisclosureResult {
    return FfiConverterTypeMdbxObjectLabelDisclosureResult.lift(
        callWithHandle {
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_label(
        it,

        FfiConverterString.lower(`labelId`),
                
        status)
}
        })
}
    

    // Adds device after labelId.
    @Throws(MdbxFfiException::class) override fun revealObjectLabelWithDeviceContext(`labelId`: kotlin.String, `device`: MdbxDeviceContext): MdbxObjectLabelDisclosureResult {
    return FfiConverterTypeMdbxObjectLabelDisclosureResult.lift(
        callWithHandle {
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_label_with_device_context(
        it,

        FfiConverterString.lower(`labelId`),
                FfiConverterTypeMdbxDeviceContext.lower(`device`),
                
        status)
}
        })
}
    

    // Adds device and then metadata limits after labelId.
    @Throws(MdbxFfiException::class) override fun revealObjectLabelWithDeviceContextAndLimits(`labelId`: kotlin.String, `device`: MdbxDeviceContext, `limits`: MdbxObjectMetadataDisclosureLimits): MdbxObjectLabelDisclosureResult {
    return FfiConverterTypeMdbxObjectLabelDisclosureResult.lift(
        callWithHandle {
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_label_with_device_context_and_limits(
        it,

        FfiConverterString.lower(`labelId`),
                FfiConverterTypeMdbxDeviceContext.lower(`device`),
                FfiConverterTypeMdbxObjectMetadataDisclosureLimits.lower(`limits`),
                
        status)
}
        })
}
    

    // limits without a device context.
    @Throws(MdbxFfiException::class) override fun revealObjectLabelWithLimits(`labelId`: kotlin.String, `limits`: MdbxObjectMetadataDisclosureLimits): MdbxObjectLabelDisclosureResult {
    return FfiConverterTypeMdbxObjectLabelDisclosureResult.lift(
        callWithHandle {
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_label_with_limits(
        it,

        FfiConverterString.lower(`labelId`),
                FfiConverterTypeMdbxObjectMetadataDisclosureLimits.lower(`limits`),
                
        status)
}
        })
}
    

    // relationId only.
    @Throws(MdbxFfiException::class) override fun revealObjectRelation(`relationId`: kotlin.String): MdbxObjectRelationDisclosureResult {
    return FfiConverterTypeMdbxObjectRelationDisclosureResult.lift(
        callWithHandle {
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_relation(
        it,

        FfiConverterString.lower(`relationId`),
                
        status)
}
        })
}
    

    // Adds device after relationId.
    @Throws(MdbxFfiException::class) override fun revealObjectRelationWithDeviceContext(`relationId`: kotlin.String, `device`: MdbxDeviceContext): MdbxObjectRelationDisclosureResult {
    return FfiConverterTypeMdbxObjectRelationDisclosureResult.lift(
        callWithHandle {
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_relation_with_device_context(
        it,

        FfiConverterString.lower(`relationId`),
                FfiConverterTypeMdbxDeviceContext.lower(`device`),
                
        status)
}
        })
}
    

    // relationId, device and limits in that order.
    @Throws(MdbxFfiException::class) override fun revealObjectRelationWithDeviceContextAndLimits(`relationId`: kotlin.String, `device`: MdbxDeviceContext, `limits`: MdbxObjectMetadataDisclosureLimits): MdbxObjectRelationDisclosureResult {
    return FfiConverterTypeMdbxObjectRelationDisclosureResult.lift(
        callWithHandle {
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_relation_with_device_context_and_limits(
        it,

        FfiConverterString.lower(`relationId`),
                FfiConverterTypeMdbxDeviceContext.lower(`device`),
                FfiConverterTypeMdbxObjectMetadataDisclosureLimits.lower(`limits`),
                
        status)
}
        })
}
    

    // relationId and limits, with no device.
    @Throws(MdbxFfiException::class) override fun revealObjectRelationWithLimits(`relationId`: kotlin.String, `limits`: MdbxObjectMetadataDisclosureLimits): MdbxObjectRelationDisclosureResult {
    return FfiConverterTypeMdbxObjectRelationDisclosureResult.lift(
        callWithHandle {
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_relation_with_limits(
        it,

        FfiConverterString.lower(`relationId`),
                FfiConverterTypeMdbxObjectMetadataDisclosureLimits.lower(`limits`),
                
        status)
}
        })
}
    

    // Adds device after objectId; the result type matches revealObject.
    @Throws(MdbxFfiException::class) override fun revealObjectWithDeviceContext(`objectId`: kotlin.String, `device`: MdbxDeviceContext): MdbxObjectDisclosureResult {
    return FfiConverterTypeMdbxObjectDisclosureResult.lift(
        callWithHandle {
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_with_device_context(
        it,

        FfiConverterString.lower(`objectId`),
                FfiConverterTypeMdbxDeviceContext.lower(`device`),
                
        status)
}
        })
}
    

    // Uses MdbxObjectDisclosureLimits, a different limits type from the
    // MdbxObjectMetadataDisclosureLimits used by the label and relation variants.
    @Throws(MdbxFfiException::class) override fun revealObjectWithDeviceContextAndLimits(`objectId`: kotlin.String, `device`: MdbxDeviceContext, `limits`: MdbxObjectDisclosureLimits): MdbxObjectDisclosureResult {
    return FfiConverterTypeMdbxObjectDisclosureResult.lift(
        callWithHandle {
        uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_with_device_context_and_limits(
        it,

        FfiConverterString.lower(`objectId`),
                FfiConverterTypeMdbxDeviceContext.lower(`device`),
                FfiConverterTypeMdbxObjectDisclosureLimits.lower(`limits`),
                
        status)
}
        })
}
    
    // Here the lift runs inside callWithHandle, so the counter unit is still held while the result
    // is converted. The methods above lift after the unit is returned.
    @Throws(MdbxFfiException::class) override fun `revealObjectWithLimits`(`objectId`: kotlin.String, `limits`: MdbxObjectDisclosureLimits): MdbxObjectDisclosureResult =
        callWithHandle {
    FfiConverterTypeMdbxObjectDisclosureResult.lift(
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_with_limits(
        it,
        FfiConverterString.lower(`objectId`),
        FfiConverterTypeMdbxObjectDisclosureLimits.lower(`limits`),
        _status
    )
}
    )
}
    

    // commitId, operationId and device are lowered in that order, and the lift runs inside the
    // counted block.
    @Throws(MdbxFfiException::class) override fun `revertCommit`(`commitId`: kotlin.String, `operationId`: kotlin.String, `device`: MdbxDeviceContext): MdbxCommitRevertResult =
        
    callWithHandle {
    FfiConverterTypeMdbxCommitRevertResult.lift(
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_revert_commit(
        it,
        FfiConverterString.lower(`commitId`),
        FfiConverterString.lower(`operationId`),
        FfiConverterTypeMdbxDeviceContext.lower(`device`),
        _status
    )
}
    )
}
    

    // device is the only input.
    @Throws(MdbxFfiException::class) override fun `rotateKeyEpoch`(`device`: MdbxDeviceContext): MdbxKeyEpochRotationResult =
        
    callWithHandle {
    FfiConverterTypeMdbxKeyEpochRotationResult.lift(
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_rotate_key_epoch(
        it,
        FfiConverterTypeMdbxDeviceContext.lower(`device`),
        _status
    )
}
    )
}
    

    // count is a UInt, so its range is 0 to 4294967295.
    @Throws(MdbxFfiException::class) override fun `runMetadataBenchmark`(`count`: kotlin.UInt): MdbxMetadataBenchmarkResult =
        
    callWithHandle {
    FfiConverterTypeMdbxMetadataBenchmarkResult.lift(
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_run_metadata_benchmark(
        it,
        FfiConverterUInt.lower(`count`),
        _status
    )
}
    )
}
    

    // purgeEligibleAt is a string, so no time parsing happens here.
    @Throws(MdbxFfiException::class) override fun `scheduleTombstonePurge`(`tombstoneId`: kotlin.String, `purgeEligibleAt`: kotlin.String, `device`: MdbxDeviceContext): MdbxTombstonePurgeScheduleResult =
        
    callWithHandle {
    FfiConverterTypeMdbxTombstonePurgeScheduleResult.lift(
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_schedule_tombstone_purge(
        it,
        FfiConverterString.lower(`tombstoneId`),
        FfiConverterString.lower(`purgeEligibleAt`),
        FfiConverterTypeMdbxDeviceContext.lower(`device`),
        _status
    )
}
    )
}
    

    // payload is a ByteArray and the two id lists each go through FfiConverterSequenceString.
    // Empty lists pass as empty sequences.
    @Throws(MdbxFfiException::class) override fun `setCollectionProfile`(`collectionId`: kotlin.String, `collectionTypeId`: kotlin.String, `payload`: kotlin.ByteArray, `profileVersion`: kotlin.UInt, `allowedObjectTypeIds`: List<kotlin.String>, `requiredCapabilityIds`: List<kotlin.String>): MdbxCollectionProfile =
        
    callWithHandle {
    FfiConverterTypeMdbxCollectionProfile.lift(
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_set_collection_profile(
        it,
        FfiConverterString.lower(`collectionId`),
        FfiConverterString.lower(`collectionTypeId`),
        FfiConverterByteArray.lower(`payload`),
        FfiConverterUInt.lower(`profileVersion`),
        FfiConverterSequenceString.lower(`allowedObjectTypeIds`),
        FfiConverterSequenceString.lower(`requiredCapabilityIds`),
        _status
    )
}
    )
}
    

    // capabilityIds is lowered as a string sequence, and no value is returned.
    @Throws(MdbxFfiException::class) override fun `setExtensionCapabilities`(`capabilityIds`: List<kotlin.String>) =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_set_extension_capabilities(
        it,
        FfiConverterSequenceString.lower(`capabilityIds`),
        _status
    )
}
    }
    

    // profileName and profileVersion are both nullable. profileVersion uses
    // FfiConverterOptionalLong, so null and a Long value are distinct inputs.
    @Throws(MdbxFfiException::class) override fun `setTigaProfile`(`mode`: MdbxTigaMode, `profileName`: kotlin.String?, `profileVersion`: kotlin.Long?, `device`: MdbxDeviceContext): MdbxResolvedTigaPolicy =
        
    callWithHandle {
    FfiConverterTypeMdbxResolvedTigaPolicy.lift(
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_set_tiga_profile(
        it,
        FfiConverterTypeMdbxTigaMode.lower(`mode`),
        FfiConverterOptionalString.lower(`profileName`),
        FfiConverterOptionalLong.lower(`profileVersion`),
        FfiConverterTypeMdbxDeviceContext.lower(`device`),
        _status
    )
}
    )
}
    

    // keyMaterial is lowered as raw bytes, and nothing is returned.
    @Throws(MdbxFfiException::class) override fun `setupLocalSecurityKeyUnlock`(`keyMaterial`: kotlin.ByteArray) =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_setup_local_security_key_unlock(
        it,
        FfiConverterByteArray.lower(`keyMaterial`),
        _status
    )
}
    }
    

    // Adds device after keyMaterial.
    @Throws(MdbxFfiException::class) override fun `setupLocalSecurityKeyUnlockWithDeviceContext`(`keyMaterial`: kotlin.ByteArray, `device`: MdbxDeviceContext) =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_setup_local_security_key_unlock_with_device_context(
        it,
        FfiConverterByteArray.lower(`keyMaterial`),
        FfiConverterTypeMdbxDeviceContext.lower(`device`),
        _status
    )
}
    }
    

    // password, keyMaterial and device are lowered in that order.
    @Throws(MdbxFfiException::class) override fun `setupPasswordSecurityKeyUnlock`(`password`: kotlin.String, `keyMaterial`: kotlin.ByteArray, `device`: MdbxDeviceContext) =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_setup_password_security_key_unlock(
        it,
        FfiConverterString.lower(`password`),
        FfiConverterByteArray.lower(`keyMaterial`),
        FfiConverterTypeMdbxDeviceContext.lower(`device`),
        _status
    )
}
    }
    


    // The optional converter runs inside the counted block, and an absent profile lifts to null.
    @Throws(MdbxFfiException::class) override fun `unregisterExtensionProfile`(`extensionId`: kotlin.String): MdbxExtensionProfile? =
        callWithHandle {
    FfiConverterOptionalTypeMdbxExtensionProfile.lift(
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_unregister_extension_profile(
        it,
        FfiConverterString.lower(`extensionId`),
        _status
    )
}
    )
    }
    
    // Five strings in order: projectId, entryId, entryType, title and payloadJson.
    override fun updateEntry(projectId: String, entryId: String, entryType: String, title: String, payloadJson: String
    ): EntryRecord {
            return FfiConverterTypeEntryRecord.lift(
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_update_entry(
        it,
        FfiConverterString.lower(projectId),FfiConverterString.lower(entryId),FfiConverterString.lower(entryType),FfiConverterString.lower(title),FfiConverterString.lower(payloadJson),uniffiRustCallStatus)
}
    }
    )
    }

    // version is a UInt lowered last, after the five strings.
    override fun updateObject(collectionId: String, objectId: String, objectTypeId: String, title: String, payloadJson: String, version: UInt
    ): MdbxObjectRecord {
            return FfiConverterTypeMdbxObjectRecord.lift(
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_update_object(
        it,
        FfiConverterString.lower(collectionId),FfiConverterString.lower(objectId),FfiConverterString.lower(objectTypeId),FfiConverterString.lower(title),FfiConverterString.lower(payloadJson),FfiConverterUInt.lower(version),uniffiRustCallStatus)
}
    }
    )
    }

    // labelId, name and payloadJson, followed by the unsigned version.
    override fun updateObjectLabel(labelId: String, name: String, payloadJson: String, version: UInt
    ): MdbxObjectLabelRecord {
            return FfiConverterTypeMdbxObjectLabelRecord.lift(
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_update_object_label(
        it,
        FfiConverterString.lower(labelId),FfiConverterString.lower(name),FfiConverterString.lower(payloadJson),FfiConverterUInt.lower(version),uniffiRustCallStatus)
}
    }
    )
    }

    // relationId, relationKind and payloadJson, followed by the unsigned version.
    override fun updateObjectRelation(relationId: String, relationKind: String, payloadJson: String, version: UInt
    ): MdbxObjectRelationRecord {
            return FfiConverterTypeMdbxObjectRelationRecord.lift(
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_update_object_relation(
        it,
        FfiConverterString.lower(relationId),FfiConverterString.lower(relationKind),FfiConverterString.lower(payloadJson),FfiConverterUInt.lower(version),uniffiRustCallStatus)
}
    }
    )
    }

    // The answer is lifted through FfiConverterBoolean.
    override fun verifyAttachmentIntegrity(attachmentId: String): Boolean {
            return FfiConverterBoolean.lift(
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_verify_attachment_integrity(
        it,
        FfiConverterString.lower(attachmentId),uniffiRustCallStatus)
}
    }
    )
    }

    // token is passed as raw bytes, and the verification record is lifted.
    override fun verifyContentManifest(token: ByteArray
    ): MdbxVaultContentManifestVerification {
            return FfiConverterTypeMdbxVaultContentManifestVerification.lift(
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_verify_content_manifest(
        it,
        FfiConverterByteArray.lower(token),uniffiRustCallStatus)
}
    }
    )
    }

    // Needs only the handle.
    override fun verifyIntegrityRoot(): MdbxIntegrityRootVerification {
            return FfiConverterTypeMdbxIntegrityRootVerification.lift(
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_verify_integrity_root(
        it,uniffiRustCallStatus)
}
    }
    )
    }

    // checkpoint is lowered with the same converter that createIntegrityRootCheckpoint's result
    // uses.
    override fun verifyIntegrityRootCheckpoint(checkpoint: MdbxAuthenticatedStateRootCheckpoint
    ): MdbxIntegrityRootVerification {
            return FfiConverterTypeMdbxIntegrityRootVerification.lift(
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_verify_integrity_root_checkpoint(
        it,
        FfiConverterTypeMdbxAuthenticatedStateRootCheckpoint.lower(checkpoint),uniffiRustCallStatus)
}
    }
    )
    }

    // token is raw bytes; the verification result is lifted into MdbxRollbackAnchorVerification.
    override fun verifyRollbackAnchor(token: ByteArray
    ): MdbxRollbackAnchorVerification {
            return FfiConverterTypeMdbxRollbackAnchorVerification.lift(
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_verify_rollback_anchor(
        it,
        FfiConverterByteArray.lower(token),uniffiRustCallStatus)
}
    }
    )
    }

    // offset and length are ULong, and isFinal is a Boolean. length is passed separately, and
    // nothing here compares it with ciphertext.size.
    override fun writeExternalBlobChunk(blobId: String, offset: ULong, length: ULong, ciphertext: ByteArray, isFinal: Boolean
    ) =
        
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_write_external_blob_chunk(
        it,
        FfiConverterString.lower(blobId),FfiConverterULong.lower(offset),FfiConverterULong.lower(length),FfiConverterByteArray.lower(ciphertext),FfiConverterBoolean.lower(isFinal),
        uniffiRustCallStatus
    )
        // The block ends with Unit, so whatever the native call returns is discarded and the
        // method yields Unit.
        Unit
}
    }
    

    // An empty companion object, which still lets other code declare extensions on
    // MdbxVault.Companion.
    public companion object
    
}


/**
 * Opts in to the experimental unsigned-type APIs for this interface, whose signatures use UInt and
 * ULong.
 */
@kotlin.OptIn(ExperimentalUnsignedTypes::class)
public interface MdbxVaultInterface {
    @Throws(MdbxFfiException::class)
    fun `abortExternalBlobTransfer`(`blobId`: kotlin.String, `ownerId`: kotlin.String): kotlin.Unit
    
    /**
     * offset and length are declared as signed Long in the contract.
     */
    @Throws(MdbxFfiException::class)
    fun `acquireExternalBlobLease`(`blobId`: kotlin.String, `ownerId`: kotlin.String, `offset`: kotlin.Long, `length`: kotlin.Long): MdbxExternalBlobLease
    
    /**
     * The nullable return lets an implementation report an absent session without throwing.
     */
    @Throws(MdbxFfiException::class)
    fun `activeSessionInfo`(): MdbxSessionInfo?
    
    @Throws(MdbxFfiException::class)
    fun `applyHealthRepair`(`planToken`: kotlin.String, `operationId`: kotlin.String, `decisions`: List<MdbxHealthRepairDecision>): MdbxHealthRepairApplyResult
    
    /**
     * resume is nullable in the contract, while expectedBase is not.
     */
    @Throws(MdbxFfiException::class)
    fun `applyIncrementalSyncSegment`(`source`: kotlin.String, `expectedBase`: MdbxIncrementalSyncCheckpoint, `resume`: MdbxIncrementalSyncResume?): MdbxIncrementalSyncApplyResult
    
    /**
     * Takes one string and returns an apply-result record.
     */
    @Throws(MdbxFfiException::class)
    fun `applyManualSyncBundle`(`source`: kotlin.String): MdbxManualSyncApplyResult
    
    /**
     * Has no parameters.
     */
    @Throws(MdbxFfiException::class)
    fun `assessTigaUnlockPolicy`(): MdbxTigaUnlockAssessment
    
    /**
     * objectId precedes labelId in the contract.
     */
    @Throws(MdbxFfiException::class)
    fun `assignObjectLabel`(`objectId`: kotlin.String, `labelId`: kotlin.String): MdbxObjectLabelAssignmentRecord
    
    /**
     * Takes three inputs and returns a decision value.
     */
    @Throws(MdbxFfiException::class)
    fun `authorizeTigaOperation`(`scope`: MdbxTigaScope, `operation`: MdbxTigaOperation, `device`: MdbxDeviceContext): MdbxAuthorizationDecision
    
    /**
     * Takes two checkpoints of the same type; their order carries the meaning.
     */
    @Throws(MdbxFfiException::class)
    fun `compareIntegrityRootCheckpoints`(`previous`: MdbxAuthenticatedStateRootCheckpoint, `candidate`: MdbxAuthenticatedStateRootCheckpoint): MdbxIntegrityRootCheckpointRelation
    
    /**
     * content is a ByteArray paired with limits.
     */
    @Throws(MdbxFfiException::class)
    fun `createAttachmentWithContent`(`operationId`: kotlin.String, `request`: MdbxAttachmentCreateRequest, `content`: kotlin.ByteArray, `limits`: MdbxAttachmentContentLimits): MdbxAttachmentWriteResult
    
    /**
     * Has the same signature as createAttachmentWithContent.
     */
    @Throws(MdbxFfiException::class)
    fun `createAttachmentWithExternalContent`(`operationId`: kotlin.String, `request`: MdbxAttachmentCreateRequest, `content`: kotlin.ByteArray, `limits`: MdbxAttachmentContentLimits): MdbxAttachmentWriteResult
    
    /**
     * retentionEligibleAt is declared as a string.
     */
    @Throws(MdbxFfiException::class)
    fun `createAutomaticSnapshot`(`retentionEligibleAt`: kotlin.String, `device`: MdbxDeviceContext): MdbxSnapshotSummary
    
    /**
     * destination is a string.
     */
    @Throws(MdbxFfiException::class)
    fun `createBackup`(`destination`: kotlin.String): MdbxBackupInfo
    
    /**
     * Returns raw bytes.
     */
    @Throws(MdbxFfiException::class)
    fun `createContentManifest`(): kotlin.ByteArray
    
    /**
     * Takes four strings.
     */
    @Throws(MdbxFfiException::class)
    fun `createEntry`(`projectId`: kotlin.String, `entryType`: kotlin.String, `title`: kotlin.String, `payloadJson`: kotlin.String): EntryRecord
    
    /**
     * Returns bootstrap information.
     */
    @Throws(MdbxFfiException::class)
    fun `createIncrementalSyncBootstrap`(`destination`: kotlin.String): MdbxIncrementalSyncBootstrapInfo
    
    /**
     * Returns a checkpoint record.
     */
    @Throws(MdbxFfiException::class)
    fun `createIntegrityRootCheckpoint`(): MdbxAuthenticatedStateRootCheckpoint
    
    /**
     * Returns the managed summary type.
     */
    @Throws(MdbxFfiException::class)
    fun `createManualSnapshot`(`displayName`: kotlin.String, `device`: MdbxDeviceContext): MdbxManagedSnapshotSummary
    
    /**
     * The timestamp is declared as UInt.
     */
    @Throws(MdbxFfiException::class)
    fun `createObject`(`collectionId`: kotlin.String, `objectTypeId`: kotlin.String, `title`: kotlin.String, `payloadJson`: kotlin.String, `updatedAtUnixSeconds`: kotlin.UInt): MdbxObjectRecord
    
    /**
     * The timestamp is declared as UInt.
     */
    @Throws(MdbxFfiException::class)
    fun `createObjectLabel`(`collectionId`: kotlin.String, `name`: kotlin.String, `payloadJson`: kotlin.String, `updatedAtUnixSeconds`: kotlin.UInt): MdbxObjectLabelRecord
    
    /**
     * Takes source and target ids, then kind and payload.
     */
    @Throws(MdbxFfiException::class)
    fun `createObjectRelation`(`sourceObjectId`: kotlin.String, `targetObjectId`: kotlin.String, `relationKind`: kotlin.String, `payloadJson`: kotlin.String, `updatedAtUnixSeconds`: kotlin.UInt): MdbxObjectRelationRecord
    
    /**
     * deviceId is nullable in the contract.
     */
    @Throws(MdbxFfiException::class)
    fun `createPayloadMigrationPlan`(`collectionId`: kotlin.String, `objectTypeId`: kotlin.String, `fromPayloadVersion`: kotlin.UInt, `toPayloadVersion`: kotlin.UInt, `targetVaultSchemaVersion`: kotlin.UInt, `deviceId`: kotlin.String?): MdbxPayloadMigrationPlan
    
    /**
     * Adds a non-null device context.
     */
    @Throws(MdbxFfiException::class)
    fun `createPayloadMigrationPlanWithDeviceContext`(`collectionId`: kotlin.String, `objectTypeId`: kotlin.String, `fromPayloadVersion`: kotlin.UInt, `toPayloadVersion`: kotlin.UInt, `targetVaultSchemaVersion`: kotlin.UInt, `deviceId`: kotlin.String?, `device`: MdbxDeviceContext): MdbxPayloadMigrationPlan
    
    /**
     * Takes a title and returns a ProjectRecord.
     */
    @Throws(MdbxFfiException::class)
    fun `createProject`(`title`: kotlin.String): ProjectRecord
    
    /**
     * Returns raw bytes.
     */
    @Throws(MdbxFfiException::class)
    fun `createRollbackAnchor`(): kotlin.ByteArray
    
    /**
     * Declares no return type, so the result is Unit.
     */
    @Throws(MdbxFfiException::class)
    fun `deleteAttachment`(`attachmentId`: kotlin.String)
    
    /**
     * Returns Unit.
     */
    @Throws(MdbxFfiException::class)
    fun `deleteEntry`(`projectId`: kotlin.String, `entryId`: kotlin.String)
    
    /**
     * Returns Unit.
     */
    @Throws(MdbxFfiException::class)
    fun `deleteObjectLabel`(`labelId`: kotlin.String)
    
    /**
     * Returns Unit.
     */
    @Throws(MdbxFfiException::class)
    fun `deleteObjectRelation`(`relationId`: kotlin.String)
    
    /**
     * Returns a result record, unlike the other deletes.
     */
    @Throws(MdbxFfiException::class)
    fun `deleteSnapshot`(`snapshotId`: kotlin.String, `device`: MdbxDeviceContext): MdbxSnapshotDeleteResult
    
    /**
     * Has no parameters.
     */
    @Throws(MdbxFfiException::class)
    fun `diagnosticsSummary`(): MdbxVaultDiagnosticsSummary
    
    /**
     * Has no parameters.
     */
    @Throws(MdbxFfiException::class)
    fun `enableIntegrityRoot`(): MdbxIntegrityRootStatus
    
    /**
     * now is declared as a string.
     */
    @Throws(MdbxFfiException::class)
    fun `evaluateTombstonePurgeEligibility`(`tombstoneId`: kotlin.String, `now`: kotlin.String): MdbxTombstonePurgeEligibility
    
    /**
     * Takes a list of commands.
     */
    @Throws(MdbxFfiException::class)
    fun `executeAttachmentBatch`(`operationId`: kotlin.String, `commands`: kotlin.collections.List<MdbxAttachmentBatchCommand>): MdbxAttachmentBatchResult
    
    /**
     * Adds limits.
     */
    @Throws(MdbxFfiException::class)
    fun `executeAttachmentBatchWithLimits`(`operationId`: kotlin.String, `commands`: List<MdbxAttachmentBatchCommand>, `limits`: MdbxAttachmentBatchLimits): MdbxAttachmentBatchResult
    
    /**
     * Takes two command lists.
     */
    @Throws(MdbxFfiException::class)
    fun `executeCompositeWriteOperation`(`operationId`: kotlin.String, `operationKind`: kotlin.String, `commands`: List<MdbxWriteCommand>, `attachmentCommands`: List<MdbxAttachmentBatchCommand>): MdbxCompositeWriteOperationResult
    
    /**
     * Adds a branch id first.
     */
    @Throws(MdbxFfiException::class)
    fun `executeCompositeWriteOperationOnBranch`(`branchId`: kotlin.String, `operationId`: kotlin.String, `operationKind`: kotlin.String, `commands`: List<MdbxWriteCommand>, `attachmentCommands`: List<MdbxAttachmentBatchCommand>): MdbxCompositeWriteOperationResult
    
    /**
     * Adds a branch id and limits.
     */
    @Throws(MdbxFfiException::class)
    fun `executeCompositeWriteOperationOnBranchWithLimits`(`branchId`: kotlin.String, `operationId`: kotlin.String, `operationKind`: kotlin.String, `commands`: List<MdbxWriteCommand>, `attachmentCommands`: List<MdbxAttachmentBatchCommand>, `limits`: MdbxCompositeWriteOperationLimits): MdbxCompositeWriteOperationResult
    
    /**
     * Adds limits.
     */
    @Throws(MdbxFfiException::class)
    fun `executeCompositeWriteOperationWithLimits`(`operationId`: kotlin.String, `operationKind`: kotlin.String, `commands`: List<MdbxWriteCommand>, `attachmentCommands`: List<MdbxAttachmentBatchCommand>, `limits`: MdbxCompositeWriteOperationLimits): MdbxCompositeWriteOperationResult
    
    /**
     * Takes a plan and outputs.
     */
    @Throws(MdbxFfiException::class)
    fun `executePayloadMigration`(`plan`: MdbxPayloadMigrationPlan, `outputs`: List<MdbxPayloadMigrationOutput>): MdbxPayloadMigrationExecution
    
    /**
     * Adds a device context.
     */
    @Throws(MdbxFfiException::class)
    fun `executePayloadMigrationWithDeviceContext`(`plan`: MdbxPayloadMigrationPlan, `outputs`: List<MdbxPayloadMigrationOutput>, `device`: MdbxDeviceContext): MdbxPayloadMigrationExecution
    
    /**
     * Takes three inputs.
     */
    @Throws(MdbxFfiException::class)
    fun `executeWriteOperation`(`operationId`: kotlin.String, `operationKind`: kotlin.String, `commands`: List<MdbxWriteCommand>): MdbxWriteOperationResult
    
    /**
     * Adds a branch id first.
     */
    @Throws(MdbxFfiException::class)
    fun `executeWriteOperationOnBranch`(`branchId`: kotlin.String, `operationId`: kotlin.String, `operationKind`: kotlin.String, `commands`: List<MdbxWriteCommand>): MdbxWriteOperationResult
    
    /**
     * Adds a branch id and limits.
     */
    @Throws(MdbxFfiException::class)
    fun `executeWriteOperationOnBranchWithLimits`(`branchId`: kotlin.String, `operationId`: kotlin.String, `operationKind`: kotlin.String, `commands`: List<MdbxWriteCommand>, `limits`: MdbxWriteOperationLimits): MdbxWriteOperationResult
    
    
    /**
     * Executes a write operation under the given limits.
     */
    fun `executeWriteOperationWithLimits`(`operationId`: kotlin.String, `operationKind`: kotlin.String, `commands`: List<MdbxWriteCommand>, `limits`: MdbxWriteOperationLimits): MdbxWriteOperationResult
    
    /**
     * Exports one incremental sync segment, starting from base, to destination.
     */
    fun `exportIncrementalSyncSegment`(`destination`: kotlin.String, `base`: MdbxIncrementalSyncCheckpoint, `resume`: MdbxIncrementalSyncResume?, `count`: kotlin.UInt): MdbxIncrementalSyncSegmentInfo
    
    /**
     * Exports a manual sync bundle to destination.
     */
    fun `exportManualSyncBundle`(`destination`: kotlin.String): MdbxManualSyncBundleInfo
    
    /**
     * Finds a permanent purge receipt by target object type and id.
     */
    fun `findPermanentPurgeReceiptByTarget`(`targetObjectType`: kotlin.String, `targetObjectId`: kotlin.String): MdbxPermanentPurgeReceipt?
    
    /**
     * Finds a permanent purge receipt by tombstone id.
     */
    fun `findPermanentPurgeReceiptByTombstone`(`tombstoneId`: kotlin.String): MdbxPermanentPurgeReceipt?
    
    /**
     * Finds a tombstone record by target object id.
     */
    fun `findTombstoneByTarget`(`targetObjectId`: kotlin.String): MdbxTombstoneRecord?
    
    /**
     * Returns an attachment record by id when present.
     */
    fun `getAttachment`(`attachmentId`: kotlin.String): MdbxAttachmentRecord?
    
    /**
     * Returns the summary for an attachment id when present.
     */
    fun `getAttachmentSummary`(`attachmentId`: kotlin.String): MdbxAttachmentSummary?
    
    /**
     * Returns a collection profile when present.
     */
    fun `getCollectionProfile`(`collectionId`: kotlin.String): MdbxCollectionProfile?
    
    /**
     * Returns the summary for a collection id when present.
     */
    fun `getCollectionSummary`(`collectionId`: kotlin.String): MdbxCollectionSummary?
    
    /**
     * Returns the commit history item for a commit id when present.
     */
    fun `getCommitHistory`(`commitId`: kotlin.String): MdbxCommitHistoryItem?
    
    /**
     * Returns the v2 commit history item for a commit id when present.
     */
    fun `getCommitHistoryV2`(`commitId`: kotlin.String): MdbxCommitHistoryItemV2?
    
    /**
     * Returns an extension profile when present.
     */
    fun `getExtensionProfile`(`extensionId`: kotlin.String): MdbxExtensionProfile?
    
    @Throws(MdbxFfiException::class)
    fun `getObject`(`collectionId`: kotlin.String, `objectId`: kotlin.String): MdbxObjectRecord?
    
    @Throws(MdbxFfiException::class)
    fun `getObjectLabelSummary`(`labelId`: kotlin.String): MdbxObjectLabelSummary?
    
    @Throws(MdbxFfiException::class)
    fun `getObjectRelation`(`relationId`: kotlin.String): MdbxObjectRelationRecord?
    
    @Throws(MdbxFfiException::class)
    fun `getObjectRelationSummary`(`relationId`: kotlin.String): MdbxObjectRelationSummary?
    
    @Throws(MdbxFfiException::class)
    fun `getObjectSummary`(`objectId`: kotlin.String): MdbxObjectSummary?
    
    @Throws(MdbxFfiException::class)
    fun `getSnapshotLifecycle`(`snapshotId`: kotlin.String): MdbxSnapshotLifecycleSummary?
    
    @Throws(MdbxFfiException::class)
    fun `getSnapshotStructurePreview`(`snapshotId`: kotlin.String): MdbxSnapshotStructurePreview
    
    /**
     * The nullable return allows an absent summary.
     */
    @Throws(MdbxFfiException::class)
    fun `getSnapshotSummary`(`snapshotId`: kotlin.String): MdbxSnapshotSummary?
    
    @Throws(MdbxFfiException::class)
    fun `hasExternalBlob`(`blobId`: kotlin.String, `size`: kotlin.ULong): kotlin.Boolean
    
    /**
     * Has no parameters.
     */
    @Throws(MdbxFfiException::class)
    fun `healthCheck`(): MdbxHealthCheckResult
    
    /**
     * Returns a checkpoint.
     */
    @Throws(MdbxFfiException::class)
    fun `incrementalSyncCheckpoint`(): MdbxIncrementalSyncCheckpoint
    
    /**
     * Has no parameters.
     */
    @Throws(MdbxFfiException::class)
    fun `info`(): VaultInfo
    
    /**
     * Takes a source string.
     */
    @Throws(MdbxFfiException::class)
    fun `inspectIncrementalSyncSegment`(`source`: kotlin.String): MdbxIncrementalSyncSegmentInfo
    
    /**
     * Has no parameters.
     */
    @Throws(MdbxFfiException::class)
    fun `integrityRootStatus`(): MdbxIntegrityRootStatus
    
    /**
     * cursor and filter are nullable.
     */
    @Throws(MdbxFfiException::class)
    fun `listAllDeletedObjectSummaries`(`cursor`: kotlin.String?, `limit`: kotlin.UInt, `filter`: kotlin.String?): MdbxObjectSummaryPage
    
    /**
     * cursor and filter are nullable.
     */
    @Throws(MdbxFfiException::class)
    fun `listAttachmentSummaries`(`collectionId`: kotlin.String, `cursor`: kotlin.String?, `limit`: kotlin.UInt, `filter`: kotlin.String?): MdbxAttachmentSummaryPage
    
    /**
     * Returns a List.
     */
    @Throws(MdbxFfiException::class)
    fun `listAttachments`(`projectId`: kotlin.String, `cursor`: kotlin.String?): List<MdbxAttachmentRecord>
    
    /**
     * Returns a List.
     */
    @Throws(MdbxFfiException::class)
    fun `listBranches`(): List<MdbxBranchInfo>
    
    /**
     * limit precedes cursor.
     */
    @Throws(MdbxFfiException::class)
    fun `listCollectionSummaries`(`limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxCollectionSummaryPage
    
    /**
     * Returns a List.
     */
    @Throws(MdbxFfiException::class)
    fun `listCommitDiff`(`commitId`: kotlin.String): List<MdbxCommitDiffItem>
    
    /**
     * Returns a page.
     */
    @Throws(MdbxFfiException::class)
    fun `listCommitHistory`(`limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxCommitHistoryPage
    
    /**
     * Returns a V2 page.
     */
    @Throws(MdbxFfiException::class)
    fun `listCommitHistoryV2`(`limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxCommitHistoryPageV2
    
    /**
     * Returns a page.
     */
    @Throws(MdbxFfiException::class)
    fun `listDeletedAttachmentSummaries`(`limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxAttachmentSummaryPage
    
    /**
     * Returns a List.
     */
    @Throws(MdbxFfiException::class)
    fun `listDeletedAttachments`(): List<MdbxAttachmentRecord>
    
    /**
     * Returns a page.
     */
    @Throws(MdbxFfiException::class)
    fun `listDeletedCollectionSummaries`(`limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxCollectionSummaryPage
    
    /**
     * Returns a List.
     */
    @Throws(MdbxFfiException::class)
    fun `listDeletedEntries`(`projectId`: kotlin.String, `cursor`: kotlin.String?): List<EntryRecord>
    
    /**
     * cursor and filter are nullable.
     */
    @Throws(MdbxFfiException::class)
    fun `listDeletedObjectSummaries`(`collectionId`: kotlin.String, `cursor`: kotlin.String?, `limit`: kotlin.UInt, `filter`: kotlin.String?): MdbxObjectSummaryPage
    
    /**
     * cursor is nullable.
     */
    @Throws(MdbxFfiException::class)
    fun `listEntries`(`projectId`: kotlin.String, `cursor`: kotlin.String?): List<EntryRecord>
    
    /**
     * Returns a List.
     */
    @Throws(MdbxFfiException::class)
    fun `listExtensionProfiles`(): List<MdbxExtensionProfile>
    
    /**
     * prefix is nullable.
     */
    @Throws(MdbxFfiException::class)
    fun `listExternalBlobReferences`(`prefix`: kotlin.String?, `limit`: kotlin.UInt): MdbxExternalBlobReferencePage
    
    /**
     * cursor is nullable.
     */
    @Throws(MdbxFfiException::class)
    fun `listManagedSnapshots`(`limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxManagedSnapshotPage
    
    /**
     * cursor is nullable.
     */
    @Throws(MdbxFfiException::class)
    fun `listObjectLabelAssignmentSummariesByLabel`(`labelId`: kotlin.String, `limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxObjectLabelAssignmentSummaryPage
    
    /**
     * cursor is nullable.
     */
    @Throws(MdbxFfiException::class)
    fun `listObjectLabelAssignmentSummariesByObject`(`objectId`: kotlin.String, `limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxObjectLabelAssignmentSummaryPage
    
    /**
     * Returns a List.
     */
    @Throws(MdbxFfiException::class)
    fun `listObjectLabelAssignments`(`objectId`: kotlin.String): List<MdbxObjectLabelAssignmentRecord>
    
    /**
     * cursor is nullable.
     */
    @Throws(MdbxFfiException::class)
    fun `listObjectLabelSummaries`(`collectionId`: kotlin.String, `limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxObjectLabelSummaryPage
    
    /**
     * Returns a List.
     */
    @Throws(MdbxFfiException::class)
    fun `listObjectLabels`(`collectionId`: kotlin.String): List<MdbxObjectLabelRecord>
    
    /**
     * prefix and cursor are nullable.
     */
    @Throws(MdbxFfiException::class)
    fun `listObjectRelationSummariesFrom`(`sourceObjectId`: kotlin.String, `prefix`: kotlin.String?, `limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxObjectRelationSummaryPage
    
    /**
     * prefix and cursor are nullable.
     */
    @Throws(MdbxFfiException::class)
    fun `listObjectRelationSummariesTo`(`targetObjectId`: kotlin.String, `prefix`: kotlin.String?, `limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxObjectRelationSummaryPage
    
    /**
     * prefix is nullable.
     */
    @Throws(MdbxFfiException::class)
    fun `listObjectRelationsFrom`(`sourceObjectId`: kotlin.String, `prefix`: kotlin.String?): List<MdbxObjectRelationRecord>
    
    /**
     * relationType is nullable.
     */
    @Throws(MdbxFfiException::class)
    fun `listObjectRelationsTo`(`targetObjectId`: kotlin.String, `relationType`: kotlin.String?): List<MdbxObjectRelationRecord>
    
    /**
     * cursor and filter are nullable.
     */
    @Throws(MdbxFfiException::class)
    fun `listObjectSummaries`(`collectionId`: kotlin.String, `cursor`: kotlin.String?, `limit`: kotlin.UInt, `filter`: kotlin.String?): MdbxObjectSummaryPage
    
    /**
     * cursor is nullable.
     */
    @Throws(MdbxFfiException::class)
    fun `listObjects`(`collectionId`: kotlin.String, `cursor`: kotlin.String?): List<MdbxObjectRecord>
    
    /**
     * limit is a UInt.
     */
    @Throws(MdbxFfiException::class)
    fun `listSecurityAuditEvents`(`limit`: kotlin.UInt): List<MdbxSecurityAuditEvent>
    
    /**
     * limit is a UInt.
     */
    @Throws(MdbxFfiException::class)
    fun `listSecurityAuditEventsV2`(`limit`: kotlin.UInt): List<MdbxSecurityAuditEventV2>
    
    /**
     * cursor is nullable.
     */
    @Throws(MdbxFfiException::class)
    fun `listSnapshotSummaries`(`limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxSnapshotSummaryPage
    
    /**
     * Has no parameters.
     */
    @Throws(MdbxFfiException::class)
    fun `listUnlockMethods`(): List<MdbxUnlockMethod>
    
    /**
     * cursor and filter are nullable.
     */
    @Throws(MdbxFfiException::class)
    fun `listUnresolvedConflictSummaries`(`cursor`: kotlin.String?, `limit`: kotlin.UInt, `filter`: kotlin.String?): MdbxConflictSummaryPage
    
    /**
     * Has no parameters.
     */
    @Throws(MdbxFfiException::class)
    fun `listUnresolvedConflicts`(): List<MdbxConflictRecord>
    
    /**
     * Takes three ids.
     */
    @Throws(MdbxFfiException::class)
    fun `moveEntry`(`projectId`: kotlin.String, `entryId`: kotlin.String, `targetProjectId`: kotlin.String): EntryRecord
    
    /**
     * limit is a UInt.
     */
    @Throws(MdbxFfiException::class)
    fun `planAutomaticSnapshotPrune`(`limit`: kotlin.UInt): MdbxSnapshotPrunePlan
    
    /**
     * Has no parameters.
     */
    @Throws(MdbxFfiException::class)
    fun `planHealthRepair`(): MdbxHealthRepairPlan
    
    /**
     * Takes a token, a limit and a device.
     */
    @Throws(MdbxFfiException::class)
    fun `pruneAutomaticSnapshots`(`planToken`: kotlin.String, `limit`: kotlin.UInt, `device`: MdbxDeviceContext): MdbxSnapshotPruneResult
    
    /**
     * Returns a non-null receipt.
     */
    @Throws(MdbxFfiException::class)
    fun `purgeTombstone`(`tombstoneId`: kotlin.String, `device`: MdbxDeviceContext): MdbxPermanentPurgeReceipt
    
    /**
     * maxBytes is a ULong.
     */
    @Throws(MdbxFfiException::class)
    fun `readAttachmentContent`(`attachmentId`: kotlin.String, `maxBytes`: kotlin.ULong): kotlin.ByteArray
    
    /**
     * Takes two ULong values and a UInt.
     */
    @Throws(MdbxFfiException::class)
    fun `readExternalBlobChunk`(`blobId`: kotlin.String, `chunkIndex`: kotlin.ULong, `chunkBytes`: kotlin.ULong, `maxChunks`: kotlin.UInt): MdbxExternalBlobChunk
    
    /**
     * Has no parameters.
     */
    @Throws(MdbxFfiException::class)
    fun `rebuildIntegrityRoot`(): MdbxIntegrityRootStatus
    
    /**
     * Takes a profile record.
     */
    @Throws(MdbxFfiException::class)
    fun `registerExtensionProfile`(`profile`: MdbxExtensionProfile): MdbxExtensionRegistration
    
    /**
     * Returns Unit.
     */
    @Throws(MdbxFfiException::class)
    fun `releaseExternalBlobLease`(`blobId`: kotlin.String, `ownerId`: kotlin.String)
    
    /**
     * Returns Unit.
     */
    @Throws(MdbxFfiException::class)
    fun `removeObjectLabelAssignment`(`assignmentId`: kotlin.String)
    
    /**
     * Returns Unit.
     */
    @Throws(MdbxFfiException::class)
    fun `removeUnlockMethod`(`methodId`: kotlin.String, `device`: MdbxDeviceContext)
    
    /**
     * mediaType is nullable.
     */
    @Throws(MdbxFfiException::class)
    fun `renameAttachment`(`attachmentId`: kotlin.String, `fileName`: kotlin.String, `mediaType`: kotlin.String?): MdbxAttachmentRecord
    
    /**
     * The durations are signed Long values.
     */
    @Throws(MdbxFfiException::class)
    fun `renewExternalBlobLease`(`blobId`: kotlin.String, `ownerId`: kotlin.String, `ttlMs`: kotlin.Long, `ownerLivenessOverlapMs`: kotlin.Long): MdbxExternalBlobLease
    
    /**
     * Takes a ByteArray and limits.
     */
    @Throws(MdbxFfiException::class)
    fun `replaceAttachmentContent`(`operationId`: kotlin.String, `attachmentId`: kotlin.String, `content`: kotlin.ByteArray, `limits`: MdbxAttachmentContentLimits): MdbxAttachmentWriteResult
    
    /**
     * Has the same signature as replaceAttachmentContent.
     */
    @Throws(MdbxFfiException::class)
    fun `replaceAttachmentExternalContent`(`operationId`: kotlin.String, `attachmentId`: kotlin.String, `content`: kotlin.ByteArray, `limits`: MdbxAttachmentContentLimits): MdbxAttachmentWriteResult
    
    /**
     * Takes a List and returns Unit.
     */
    @Throws(MdbxFfiException::class)
    fun `replaceExtensionProfiles`(`profiles`: List<MdbxExtensionProfile>)
    
    /**
     * Returns Unit.
     */
    @Throws(MdbxFfiException::class)
    fun `resetMasterPassword`(`newPassword`: kotlin.String)
    
    /**
     * Adds a mode.
     */
    @Throws(MdbxFfiException::class)
    fun `resetMasterPasswordWithTigaMode`(`newPassword`: kotlin.String, `mode`: MdbxTigaMode)
    
    /**
     * Adds a mode and a device.
     */
    @Throws(MdbxFfiException::class)
    fun `resetMasterPasswordWithTigaModeAndDeviceContext`(`newPassword`: kotlin.String, `mode`: MdbxTigaMode, `device`: MdbxDeviceContext)
    
    /**
     * Takes a merge record.
     */
    @Throws(MdbxFfiException::class)
    fun `resolveAttachmentConflictCustom`(`conflictId`: kotlin.String, `merged`: MdbxAttachmentConflictMerge): MdbxConflictRecord
    
    /**
     * Takes a choice.
     */
    @Throws(MdbxFfiException::class)
    fun `resolveConflict`(`conflictId`: kotlin.String, `choice`: MdbxConflictChoice): MdbxConflictRecord
    
    /**
     * Takes a JSON string.
     */
    @Throws(MdbxFfiException::class)
    fun `resolveEntryConflictCustomPayload`(`conflictId`: kotlin.String, `payloadJson`: kotlin.String): MdbxConflictRecord
    
    /**
     * Takes a Boolean.
     */
    @Throws(MdbxFfiException::class)
    fun `resolveObjectLabelAssignmentConflictCustom`(`conflictId`: kotlin.String, `contentChanged`: kotlin.Boolean): MdbxConflictRecord
    
    /**
     * displayMode is a UInt.
     */
    @Throws(MdbxFfiException::class)
    fun `resolveObjectLabelConflictCustom`(`conflictId`: kotlin.String, `name`: kotlin.String, `payloadJson`: kotlin.String, `displayMode`: kotlin.UInt, `icon`: kotlin.Boolean): MdbxConflictRecord
    
    /**
     * confidenceBp is a UInt.
     */
    @Throws(MdbxFfiException::class)
    fun `resolveObjectRelationConflictCustom`(`conflictId`: kotlin.String, `sourceObjectId`: kotlin.String, `targetObjectId`: kotlin.String, `relationKind`: kotlin.String, `payloadJson`: kotlin.String, `confidenceBp`: kotlin.UInt, `targetIsFolder`: kotlin.Boolean): MdbxConflictRecord
    
    /**
     * Takes a merge record.
     */
    @Throws(MdbxFfiException::class)
    fun `resolveProjectConflictCustom`(`conflictId`: kotlin.String, `merged`: MdbxProjectConflictMerge): MdbxConflictRecord
    
    /**
     * Takes a scope.
     */
    @Throws(MdbxFfiException::class)
    fun `resolveTigaPolicy`(`scope`: MdbxTigaScope): MdbxResolvedTigaPolicy
    
    /**
     * Returns an EntryRecord.
     */
    @Throws(MdbxFfiException::class)
    fun `restoreEntry`(`projectId`: kotlin.String, `entryId`: kotlin.String): EntryRecord
    
    /**
     * Takes a device context.
     */
    @Throws(MdbxFfiException::class)
    fun `restoreSnapshot`(`snapshotId`: kotlin.String, `device`: MdbxDeviceContext): MdbxSnapshotRestoreResult
    
    /**
     * Takes only an id.
     */
    @Throws(MdbxFfiException::class)
    fun `revealObject`(`objectId`: kotlin.String): MdbxObjectDisclosureResult
    
    /**
     * Takes only an id.
     */
    @Throws(MdbxFfiException::class)
    fun `revealObjectLabel`(`labelId`: kotlin.String): MdbxObjectLabelDisclosureResult
    
    /**
     * Adds a device context.
     */
    @Throws(MdbxFfiException::class)
    fun `revealObjectLabelWithDeviceContext`(`labelId`: kotlin.String, `device`: MdbxDeviceContext): MdbxObjectLabelDisclosureResult
    
    /**
     * Adds a device context and limits.
     */
    @Throws(MdbxFfiException::class)
    fun `revealObjectLabelWithDeviceContextAndLimits`(`labelId`: kotlin.String, `device`: MdbxDeviceContext, `limits`: MdbxObjectMetadataDisclosureLimits): MdbxObjectLabelDisclosureResult
    
    /**
     * Adds limits.
     */
    @Throws(MdbxFfiException::class)
    fun `revealObjectLabelWithLimits`(`labelId`: kotlin.String, `limits`: MdbxObjectMetadataDisclosureLimits): MdbxObjectLabelDisclosureResult
    
    /**
     * Takes only an id.
     */
    @Throws(MdbxFfiException::class)
    fun `revealObjectRelation`(`relationId`: kotlin.String): MdbxObjectRelationDisclosureResult
    
    /**
     * Adds a device context.
     */
    @Throws(MdbxFfiException::class)
    fun `revealObjectRelationWithDeviceContext`(`relationId`: kotlin.String, `device`: MdbxDeviceContext): MdbxObjectRelationDisclosureResult
    
    /**
     * Adds a device context and limits.
     */
    @Throws(MdbxFfiException::class)
    fun `revealObjectRelationWithDeviceContextAndLimits`(`relationId`: kotlin.String, `device`: MdbxDeviceContext, `limits`: MdbxObjectMetadataDisclosureLimits): MdbxObjectRelationDisclosureResult
    
    /**
     * Adds limits.
     */
    @Throws(MdbxFfiException::class)
    fun `revealObjectRelationWithLimits`(`relationId`: kotlin.String, `limits`: MdbxObjectMetadataDisclosureLimits): MdbxObjectRelationDisclosureResult
    
    /**
     * Adds a device context.
     */
    @Throws(MdbxFfiException::class)
    fun `revealObjectWithDeviceContext`(`objectId`: kotlin.String, `device`: MdbxDeviceContext): MdbxObjectDisclosureResult
    
    /**
     * Adds a device context and limits.
     */
    @Throws(MdbxFfiException::class)
    fun `revealObjectWithDeviceContextAndLimits`(`objectId`: kotlin.String, `device`: MdbxDeviceContext, `limits`: MdbxObjectDisclosureLimits): MdbxObjectDisclosureResult
    
    
    /**
     * Adds limits.
     */
    @Throws(MdbxFfiException::class)
    fun `revealObjectWithLimits`(`objectId`: kotlin.String, `limits`: MdbxObjectDisclosureLimits): MdbxObjectDisclosureResult
    
    /**
     * Takes three inputs.
     */
    @Throws(MdbxFfiException::class)
    fun `revertCommit`(`commitId`: kotlin.String, `operationId`: kotlin.String, `device`: MdbxDeviceContext): MdbxCommitRevertResult
    
    /**
     * Takes a device context.
     */
    @Throws(MdbxFfiException::class)
    fun `rotateKeyEpoch`(`device`: MdbxDeviceContext): MdbxKeyEpochRotationResult
    
    /**
     * count is a UInt.
     */
    @Throws(MdbxFfiException::class)
    fun `runMetadataBenchmark`(`count`: kotlin.UInt): MdbxMetadataBenchmarkResult
    
    /**
     * purgeEligibleAt is a string.
     */
    @Throws(MdbxFfiException::class)
    fun `scheduleTombstonePurge`(`tombstoneId`: kotlin.String, `purgeEligibleAt`: kotlin.String, `device`: MdbxDeviceContext): MdbxTombstonePurgeScheduleResult
    
    /**
     * Takes two string lists.
     */
    @Throws(MdbxFfiException::class)
    fun `setCollectionProfile`(`collectionId`: kotlin.String, `collectionTypeId`: kotlin.String, `payload`: kotlin.ByteArray, `profileVersion`: kotlin.UInt, `allowedObjectTypeIds`: List<kotlin.String>, `requiredCapabilityIds`: List<kotlin.String>): MdbxCollectionProfile
    
    /**
     * Takes a string list.
     */
    @Throws(MdbxFfiException::class)
    fun `setExtensionCapabilities`(`capabilityIds`: List<kotlin.String>)
    
    /**
     * profileName and profileVersion are nullable.
     */
    @Throws(MdbxFfiException::class)
    fun `setTigaProfile`(`mode`: MdbxTigaMode, `profileName`: kotlin.String?, `profileVersion`: kotlin.Long?, `device`: MdbxDeviceContext): MdbxResolvedTigaPolicy
    
    /**
     * Takes a ByteArray.
     */
    @Throws(MdbxFfiException::class)
    fun `setupLocalSecurityKeyUnlock`(`keyMaterial`: kotlin.ByteArray)
    
    /**
     * Adds a device context.
     */
    @Throws(MdbxFfiException::class)
    fun `setupLocalSecurityKeyUnlockWithDeviceContext`(`keyMaterial`: kotlin.ByteArray, `device`: MdbxDeviceContext)
    
    /**
     * Takes a password, key bytes and a device.
     */
    @Throws(MdbxFfiException::class)
    fun `setupPasswordSecurityKeyUnlock`(`password`: kotlin.String, `keyMaterial`: kotlin.ByteArray, `device`: MdbxDeviceContext)
    
    /**
     * The return is nullable.
     */
    @Throws(MdbxFfiException::class)
    fun `unregisterExtensionProfile`(`extensionId`: kotlin.String): MdbxExtensionProfile?
    
    @Throws(MdbxFfiException::class)
    fun `updateEntry`(`projectId`: String, `entryId`: String, `entryType`: String, `title`: String, `payloadJson`: String): EntryRecord
    
    /**
     * version is a UInt.
     */
    @Throws(MdbxFfiException::class)
    fun `updateObject`(`collectionId`: String, `objectId`: String, `objectTypeId`: String, `title`: String, `payloadJson`: String, `version`: UInt): MdbxObjectRecord
    
    /**
     * version is a UInt.
     */
    @Throws(MdbxFfiException::class)
    fun `updateObjectLabel`(`labelId`: String, `name`: String, `payloadJson`: String, `version`: UInt): MdbxObjectLabelRecord
    
    /**
     * version is a UInt.
     */
    @Throws(MdbxFfiException::class)
    fun `updateObjectRelation`(`relationId`: String, `relationKind`: String, `payloadJson`: String, `version`: UInt): MdbxObjectRelationRecord
    
    /**
     * Returns a Boolean.
     */
    @Throws(MdbxFfiException::class)
    fun `verifyAttachmentIntegrity`(`attachmentId`: String): Boolean
    
    /**
     * token is a ByteArray.
     */
    @Throws(MdbxFfiException::class)
    fun `verifyContentManifest`(`token`: ByteArray): MdbxVaultContentManifestVerification
    
    /**
     * Has no parameters.
     */
    @Throws(MdbxFfiException::class)
    fun `verifyIntegrityRoot`(): MdbxIntegrityRootVerification
    
    /**
     * Takes a checkpoint record.
     */
    @Throws(MdbxFfiException::class)
    fun `verifyIntegrityRootCheckpoint`(`checkpoint`: MdbxAuthenticatedStateRootCheckpoint): MdbxIntegrityRootVerification
    
    /**
     * token is a ByteArray.
     */
    @Throws(MdbxFfiException::class)
    fun `verifyRollbackAnchor`(`token`: ByteArray): MdbxRollbackAnchorVerification
    
    /**
     * offset and length are ULong values.
     */
    @Throws(MdbxFfiException::class)
    fun `writeExternalBlobChunk`(`blobId`: String, `offset`: ULong, `length`: ULong, `ciphertext`: ByteArray, `isFinal`: Boolean)
    
    /**
     * An empty companion object, which lets other code declare extensions on
     * MdbxVaultInterface.Companion.
     */
    companion object
}
