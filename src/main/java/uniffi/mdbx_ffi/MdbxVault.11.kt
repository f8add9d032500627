package uniffi.mdbx_ffi

import java.util.concurrent.atomic.AtomicLong

// This file shows part 11 of 14 of the class MdbxVault. The other parts hold its other members.
// This part implements the master password reset calls and the conflict resolution and
// restore calls, each guarded by the shared call counter. It uses the member declared elsewhere:
//   fun uniffiCloneHandle(): Long
@Suppress("NAME_SHADOWING")
open class MdbxVault: Disposable, AutoCloseable, MdbxVaultInterface {

    /**
     * When null, the counter reaching zero releases nothing here.
     */
    protected val cleanable: UniffiCleaner.Cleanable?

    private val callCounter: AtomicLong = AtomicLong(1)

    /**
     * Runs block while the counter is raised, so the handle cannot be released during the call.
     * Throws IllegalStateException if the object is already destroyed or the counter is at
     * Long.MAX_VALUE.
     */
    internal inline fun <R> callWithPointer(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // If another thread changes the counter between this read and the compareAndSet, the
            // set fails and the checks repeat on the fresh value.
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Incrementing Long.MAX_VALUE would wrap to a negative count and break the zero test.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // The handle is obtained only after the increment succeeds, so every call made through
            // block sees a live object.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Whichever decrement reaches zero runs the cleanup. If the object was destroyed
                // while this call was in flight, release is deferred until this call finishes.
                cleanable?.clean()
            }
        }
    }

    override fun resetMasterPassword(newPassword: kotlin.String) =
        
    callWithPointer {
    // An error status from the native call is thrown as MdbxFfiException through this handler. In
    // that case the finally block above still decrements the counter.
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_reset_master_password(
            it,
            FfiConverterString.lower(newPassword),_status)
}
    }
    
    override fun resetMasterPasswordWithTigaMode(newPassword: kotlin.String, mode: MdbxTigaMode) =
        
    callWithPointer {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_reset_master_password_with_tiga_mode(
            it,
            FfiConverterString.lower(newPassword),FfiConverterTypeMdbxTigaMode.lower(mode),_status)
}
    }
    
    override fun resetMasterPasswordWithTigaModeAndDeviceContext(newPassword: kotlin.String, mode: MdbxTigaMode, device: MdbxDeviceContext) =
        
    callWithPointer {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_reset_master_password_with_tiga_mode_and_device_context(
            it,
            FfiConverterString.lower(newPassword),FfiConverterTypeMdbxTigaMode.lower(mode),FfiConverterTypeMdbxDeviceContext.lower(device),_status)
}
    }
    
    override fun resolveAttachmentConflictCustom(conflictId: kotlin.String, merged: MdbxAttachmentConflictMerge): MdbxConflictRecord =
        
    callWithPointer {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_attachment_conflict_custom(
            it,
            FfiConverterString.lower(conflictId),FfiConverterTypeMdbxAttachmentConflictMerge.lower(merged),_status)
}
    }.let {
        // Lifting runs after callWithPointer has returned, so the counter is already decremented
        // when the result is converted.
        FfiConverterTypeMdbxConflictRecord.lift(it)
    }
    
    override fun resolveConflict(conflictId: kotlin.String, choice: MdbxConflictChoice): MdbxConflictRecord =
        
    callWithPointer {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_conflict(
            it,
            FfiConverterString.lower(conflictId),FfiConverterTypeMdbxConflictChoice.lower(choice),_status)
}
    }.let {
        FfiConverterTypeMdbxConflictRecord.lift(it)
    }
    
    override fun resolveEntryConflictCustomPayload(conflictId: kotlin.String, payloadJson: kotlin.String): MdbxConflictRecord =
        
    callWithPointer {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_entry_conflict_custom_payload(
            it,
            FfiConverterString.lower(conflictId),FfiConverterString.lower(payloadJson),_status)
}
    }.let {
        FfiConverterTypeMdbxConflictRecord.lift(it)
    }
    
    override fun resolveObjectLabelAssignmentConflictCustom(conflictId: kotlin.String, contentChanged: kotlin.Boolean): MdbxConflictRecord =
        
    callWithPointer {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_object_label_assignment_conflict_custom(
            it,
            FfiConverterString.lower(conflictId),FfiConverterBoolean.lower(contentChanged),_status)
}
    }.let {
        FfiConverterTypeMdbxConflictRecord.lift(it)
    }
    
    /**
     * displayMode is passed through as an unsigned 32-bit value with no range check on this side.
     */
    override fun resolveObjectLabelConflictCustom(conflictId: kotlin.String, name: kotlin.String, payloadJson: kotlin.String, displayMode: kotlin.UInt, icon: kotlin.Boolean): MdbxConflictRecord =
        
    callWithPointer {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_object_label_conflict_custom(
            it,
            FfiConverterString.lower(conflictId),FfiConverterString.lower(name),FfiConverterString.lower(payloadJson),FfiConverterUInt.lower(displayMode),FfiConverterBoolean.lower(icon),_status)
}
    }.let {
        FfiConverterTypeMdbxConflictRecord.lift(it)
    }
    
    /**
     * confidenceBp is lowered as given. No bound is checked here, and any limit is enforced by the
     * native call.
     */
    override fun resolveObjectRelationConflictCustom(conflictId: kotlin.String, sourceObjectId: kotlin.String, targetObjectId: kotlin.String, relationKind: kotlin.String, payloadJson: kotlin.String, confidenceBp: kotlin.UInt, targetIsFolder: kotlin.Boolean): MdbxConflictRecord =
        
    callWithPointer {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_object_relation_conflict_custom(
            it,
            FfiConverterString.lower(conflictId),FfiConverterString.lower(sourceObjectId),FfiConverterString.lower(targetObjectId),FfiConverterString.lower(relationKind),FfiConverterString.lower(payloadJson),FfiConverterUInt.lower(confidenceBp),FfiConverterBoolean.lower(targetIsFolder),_status)
}
    }.let {
        FfiConverterTypeMdbxConflictRecord.lift(it)
    }
    
    override fun resolveProjectConflictCustom(conflictId: kotlin.String, merged: MdbxProjectConflictMerge): MdbxConflictRecord =
        
    callWithPointer {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_project_conflict_custom(
            it,
            FfiConverterString.lower(conflictId),FfiConverterTypeMdbxProjectConflictMerge.lower(merged),_status)
}
    }.let {
        FfiConverterTypeMdbxConflictRecord.lift(it)
    }
    
    override fun resolveTigaPolicy(scope: MdbxTigaScope): MdbxResolvedTigaPolicy =
        
    callWithPointer {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_tiga_policy(
            it,
            FfiConverterTypeMdbxTigaScope.lower(scope),_status)
}
    }.let {
        FfiConverterTypeMdbxResolvedTigaPolicy.lift(it)
    }
    
    override fun restoreEntry(projectId: kotlin.String, entryId: kotlin.String): EntryRecord =
        
    callWithPointer {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_restore_entry(
            it,
            FfiConverterString.lower(projectId),FfiConverterString.lower(entryId),_status)
}
    }.let {
        FfiConverterTypeEntryRecord.lift(it)
    }
    

    
}
