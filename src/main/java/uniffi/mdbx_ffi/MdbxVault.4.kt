package uniffi.mdbx_ffi

import java.util.concurrent.atomic.AtomicLong

/**
 * Wraps a handle to a native vault. The handle is freed once, by UniffiCleanAction, after
 * destroy() has run and every in-flight call has finished.
 */
class MdbxVault : Disposable, AutoCloseable, MdbxVaultInterface
{

    // Takes ownership of an existing handle and registers the cleanup action that will free it.
    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @kotlin.Suppress("UNUSED_PARAMETER")
    constructor(noHandle: NoHandle) {
        // Zero marks a fake object: UniffiCleanAction skips it and uniffiCloneHandle() throws, so
        // every method call on it fails.
        this.handle = 0
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(0))
    }

    private val handle: Long
    private val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed: kotlinx.atomicfu.AtomicBoolean = kotlinx.atomicfu.atomic(false)
    // Starts at 1, the owner's reference, which destroy() removes. Each call through
    // callWithHandle adds 1 while it runs. Cleanup happens only when the count reaches 0.
    private val callCounter: AtomicLong = AtomicLong(1L)

    // Calling it more than once does nothing, because the compare-and-set lets only the first call
    // decrement.
    override fun destroy() {
        // Only allow a single call to this method.
        // TODO: maybe we should log a warning if called more than once?
        if (this.wasDestroyed.compareAndSet(expect=false,update=true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reached only if no call is in flight. Otherwise the last call's finally block
                // performs the cleanup.
                cleanable?.clean()
            }
        }
    }

    // destroy() already guards against repeated calls, so this lock only serialises concurrent
    // close() calls.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    // Worked example: the count is 1 before a call and 2 during it. If destroy() runs meanwhile,
    // the count drops to 1, and the call's finally block takes it to 0 and frees the handle. The
    // handle is never freed under a running call.
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // A count of 0 means destroy() has finished and nothing is running, so the handle may
            // already be freed.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Guards the c + 1 below from wrapping around to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // The block gets a handle from the clone function, not the stored one, so the stored
            // handle stays owned by the cleanup action.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // This can be the final reference if destroy() ran during the call.
                cleanable?.clean()
            }
        }
    }

    // Holds only the handle, so the cleaner's action keeps no reference to this object.
    private class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            // Zero comes only from the NoHandle constructor.
            if (handle == 0.toLong()) {
                // Fake object created with `NoHandle`, don't try to free.
                return;
            }
            uniffiRustCall { status ->
                UniffiLib.uniffi_mdbx_ffi_fn_free_mdbxvault(handle, status)
            }
        }
    }

    fun uniffiCloneHandle(): Long {
        // Fails early instead of passing 0 across the boundary.
        if (handle == 0.toLong()) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        return uniffiRustCall() { status ->
            UniffiLib.uniffi_mdbx_ffi_fn_clone_mdbxvault(handle, status)
        }
    }

    // Arguments are lowered inside callWithHandle, so a destroyed vault throws
    // IllegalStateException before any conversion happens. Errors reported by the Rust side
    // surface as MdbxFfiException. Every method below follows this same lift, callWithHandle,
    // lower pattern.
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
    
    // Same as executeCompositeWriteOperationWithLimits without the limits argument.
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
    
    // Branch-scoped variant. The branch id is passed first, ahead of the operation id.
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
    
    // Plain write path. It takes no attachment commands and returns MdbxWriteOperationResult, not
    // the composite result.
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
    

    
    
}
