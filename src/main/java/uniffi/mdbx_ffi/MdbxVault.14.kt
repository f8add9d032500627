package uniffi.mdbx_ffi

import java.util.concurrent.atomic.AtomicLong

open class MdbxVault(
    handle: Long
) : Disposable, AutoCloseable, MdbxVaultInterface {

    /**
     * Opens the vault in Rust and passes the returned handle to the primary constructor; a Rust
     * error is raised as MdbxFfiException, so no instance is created.
     */
    constructor(
        path: String,
        vaultId: String,
        vaultSecretId: String,
        password: String,
        persistenceMode: MdbxPersistenceMode,
        ) :
        this(
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
    UniffiLib.uniffi_mdbx_ffi_fn_constructor_mdbxvault_open_mdbx(FfiConverterString.lower(path), FfiConverterString.lower(vaultId),
        FfiConverterString.lower(vaultSecretId),
        FfiConverterString.lower(password),
        FfiConverterTypeMdbxPersistenceMode.lower(persistenceMode),uniffiRustCallStatus)
}
    )

    /**
     * Creates an instance from an existing handle; `withHandle` only selects this overload.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(withHandle: UniffiWithHandle, handle: Long) : this(handle)

    protected val handle: Long
    protected val cleanable: UniffiCleaner.Cleanable?

    private val callCounter = AtomicLong(1)

    /**
     * A zero handle is rejected before the cleaner is registered, so the free action never
     * receives a zero handle from this path.
     */
    init {
        if (handle == 0L) {
            throw RuntimeException("Pointer to Rust object is null") }
            this.handle = handle
                // The clean action captures only the handle value, not this instance, so it cannot
                // keep the vault reachable and stop the cleaner from running.
                this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    companion object {

    }

    // Keeps the Rust object alive for the duration of the call and frees it
    // once the last in-flight call finishes after destruction.
    private inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Increments with compare-and-set instead of incrementAndGet so a count that has already
        // reached 0 is never raised again.
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            // Refuses the increment at Long.MAX_VALUE so the count cannot wrap to a negative
            // value.
            if (count == Long.MAX_VALUE) {
                throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                break
            }
        }
        try {
            return block(uniffiCloneHandle())
        } finally {
            // Whichever release brings the count to 0 frees the Rust object, whether that is an
            // in-flight call or the object's own reference.
            if (callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    override fun updateEntry(projectId: String, entryId: String, entryType: String, title: String, payloadJson: String
    ): EntryRecord {
            // The result is lifted after callWithHandle returns and the call count has been
            // released, so lifting must not depend on the handle.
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

    override fun writeExternalBlobChunk(blobId: String, offset: ULong, length: ULong, ciphertext: ByteArray, isFinal: Boolean
    ) =
        
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { uniffiRustCallStatus ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_write_external_blob_chunk(
        it,
        FfiConverterString.lower(blobId),FfiConverterULong.lower(offset),FfiConverterULong.lower(length),FfiConverterByteArray.lower(ciphertext),FfiConverterBoolean.lower(isFinal),
        uniffiRustCallStatus
    )
        // Makes the lambda, and so this expression-bodied function, return Unit instead of the raw
        // FFI return value.
        Unit
}
    }

    /**
     * A nested class rather than an inner one, so it holds no reference to the enclosing vault.
     */
    private class UniffiCleanAction(
        private val handle: Long
    ) : Runnable {
        override fun run() {
            if (handle == 0L) {
                // A zero handle has no Rust object to free.
                return
            }
            uniffiRustCall(UniffiNullRustCallStatusErrorHandler) { status ->
        UniffiLib.uniffi_mdbx_ffi_fn_free_mdbxvault(handle, status)
    }
        }
    }
}
