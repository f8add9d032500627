package uniffi.mdbx_ffi

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

@Suppress("NAME_SHADOWING")
open class MdbxVault : Disposable, AutoCloseable, MdbxVaultInterface
{

    @Suppress("UNUSED_PRIVATE_PROPERTY")
    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // The property is already null here, so the registered action does nothing when it runs.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed = AtomicBoolean(false)
    // Starts at 1 for the object's own reference, which destroy() drops. Each call in flight adds
    // 1. When the count reaches 0 the native object is freed. Example: with one call running the
    // count is 2; destroy() makes it 1, and the call's finally makes it 0 and runs the cleaner.
    private val callCounter = AtomicLong(1)

    // destroy() and close() never call this; they release the object through the cleaner instead.
    // This call throws on an instance built from NoPointer.
    open protected fun freeRustArcPtr() {
        uniffiRustCall() { status ->
            UniffiLib.uniffi_mdbx_ffi_fn_free_mdbxvault(this.pointer!!, status)
        }
    }

    // Can be called any number of times and from any thread. Only the first call drops the initial
    // count.
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // The free happens here only if no call is in flight. Otherwise the last call to
                // finish frees the object in callWithPointer's finally block.
                cleanable?.clean()
            }
        }
    }

    // Lets the vault be used with use { }. Repeated close() calls do nothing after the first,
    // because destroy() guards itself.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // The retry loop makes sure the check and the increment act on the same value. Without
            // it, a concurrent destroy could drop the count to 0 between the two, and the handle
            // would be used after it was freed.
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // This keeps c + 1 from wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // The counter is only released after block returns or throws, so the object stays
            // alive for the whole native call.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // If the pointer is null, as for the NoPointer constructor, nothing is freed.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_free_mdbxvault(ptr, status)
                }
            }
        }
    }

    // Each method follows the same shape. It lowers the arguments, calls native code while holding
    // the call counter, throws a failure status as MdbxFfiException, and lifts the result. A
    // nullable deviceId goes through the optional-string converter, so null is passed on as
    // absent.
    @Throws(MdbxFfiException::class) override fun createPayloadMigrationPlan(`collectionId`: kotlin.String, `objectTypeId`: kotlin.String, `fromPayloadVersion`: kotlin.UInt, `toPayloadVersion`: kotlin.UInt, `targetVaultSchemaVersion`: kotlin.UInt, `deviceId`: kotlin.String?): MdbxPayloadMigrationPlan =
        FfiConverterTypeMdbxPayloadMigrationPlan.lift(
        callWithPointer {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_payload_migration_plan(it,
        FfiConverterString.lower(`collectionId`),FfiConverterString.lower(`objectTypeId`),FfiConverterUInt.lower(`fromPayloadVersion`),FfiConverterUInt.lower(`toPayloadVersion`),FfiConverterUInt.lower(`targetVaultSchemaVersion`),FfiConverterOptionalString.lower(`deviceId`),uniffiRustCallStatus)
    }
        }
        )


    @Throws(MdbxFfiException::class) override fun createPayloadMigrationPlanWithDeviceContext(`collectionId`: kotlin.String, `objectTypeId`: kotlin.String, `fromPayloadVersion`: kotlin.UInt, `toPayloadVersion`: kotlin.UInt, `targetVaultSchemaVersion`: kotlin.UInt, `deviceId`: kotlin.String?, `device`: MdbxDeviceContext): MdbxPayloadMigrationPlan =
        FfiConverterTypeMdbxPayloadMigrationPlan.lift(
        callWithPointer {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_payload_migration_plan_with_device_context(it,
        FfiConverterString.lower(`collectionId`),FfiConverterString.lower(`objectTypeId`),FfiConverterUInt.lower(`fromPayloadVersion`),FfiConverterUInt.lower(`toPayloadVersion`),FfiConverterUInt.lower(`targetVaultSchemaVersion`),FfiConverterOptionalString.lower(`deviceId`),FfiConverterTypeMdbxDeviceContext.lower(`device`),uniffiRustCallStatus)
    }
        }
        )


    @Throws(MdbxFfiException::class) override fun createProject(`title`: kotlin.String): ProjectRecord =
        FfiConverterTypeProjectRecord.lift(
        callWithPointer {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_project(it,
        FfiConverterString.lower(`title`),uniffiRustCallStatus)
    }
        }
        )


    // The anchor comes back as raw bytes with no conversion beyond the byte-array lift.
    @Throws(MdbxFfiException::class) override fun createRollbackAnchor(): kotlin.ByteArray =
        FfiConverterByteArray.lift(
        callWithPointer {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_create_rollback_anchor(it,uniffiRustCallStatus)
    }
        }
        )


    // Returns Unit; a failure is reported only by the exception.
    @Throws(MdbxFfiException::class) override fun deleteAttachment(`attachmentId`: kotlin.String)
        =
    callWithPointer {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_delete_attachment(it,
        FfiConverterString.lower(`attachmentId`),uniffiRustCallStatus)
    }
    }


    @Throws(MdbxFfiException::class) override fun deleteEntry(`projectId`: kotlin.String, `entryId`: kotlin.String)
        =
    callWithPointer {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_delete_entry(it,
        FfiConverterString.lower(`projectId`),FfiConverterString.lower(`entryId`),uniffiRustCallStatus)
    }
    }


    @Throws(MdbxFfiException::class) override fun deleteObjectLabel(`labelId`: kotlin.String)
        =
    callWithPointer {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_delete_object_label(it,
        FfiConverterString.lower(`labelId`),uniffiRustCallStatus)
    }
    }


    @Throws(MdbxFfiException::class) override fun deleteObjectRelation(`relationId`: kotlin.String)
        =
    callWithPointer {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_delete_object_relation(it,
        FfiConverterString.lower(`relationId`),uniffiRustCallStatus)
    }
    }


    @Throws(MdbxFfiException::class) override fun deleteSnapshot(`snapshotId`: kotlin.String, `device`: MdbxDeviceContext): MdbxSnapshotDeleteResult =
        FfiConverterTypeMdbxSnapshotDeleteResult.lift(
        callWithPointer {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_delete_snapshot(it,
        FfiConverterString.lower(`snapshotId`),FfiConverterTypeMdbxDeviceContext.lower(`device`),uniffiRustCallStatus)
    }
        }
        )


    @Throws(MdbxFfiException::class) override fun diagnosticsSummary(): MdbxVaultDiagnosticsSummary =
        FfiConverterTypeMdbxVaultDiagnosticsSummary.lift(
        callWithPointer {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_diagnostics_summary(it,uniffiRustCallStatus)
    }
        }
        )


    @Throws(MdbxFfiException::class) override fun enableIntegrityRoot(): MdbxIntegrityRootStatus =
        FfiConverterTypeMdbxIntegrityRootStatus.lift(
        callWithPointer {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_enable_integrity_root(it,uniffiRustCallStatus)
    }
        }
        )


    @Throws(MdbxFfiException::class) override fun evaluateTombstonePurgeEligibility(`tombstoneId`: kotlin.String, `now`: kotlin.String): MdbxTombstonePurgeEligibility =
        FfiConverterTypeMdbxTombstonePurgeEligibility.lift(
        callWithPointer {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_evaluate_tombstone_purge_eligibility(it,
        FfiConverterString.lower(`tombstoneId`),FfiConverterString.lower(`now`),uniffiRustCallStatus)
    }
        }
        )


    // The whole command list is lowered into a single native call, so all commands are sent
    // together under one operationId.
    @Throws(MdbxFfiException::class) override fun executeAttachmentBatch(`operationId`: kotlin.String, `commands`: kotlin.collections.List<MdbxAttachmentBatchCommand>): MdbxAttachmentBatchResult =
        FfiConverterTypeMdbxAttachmentBatchResult.lift(
        callWithPointer {
    uniffiRustCallWithError(MdbxFfiException) { uniffiRustCallStatus ->
        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_execute_attachment_batch(it,
        FfiConverterString.lower(`operationId`),FfiConverterSequenceTypeMdbxAttachmentBatchCommand.lower(`commands`),uniffiRustCallStatus)
    }
        }
        )

}
