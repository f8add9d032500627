package uniffi.mdbx_ffi

import java.util.concurrent.atomic.AtomicLong

open class MdbxVault: Disposable, AutoCloseable, MdbxVaultInterface
{

    // The object takes ownership of handle. withHandle only selects this overload.
    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // If destroy() is never called, the cleaner runs the same clean action once this object
        // becomes unreachable.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * @suppress
     *
     * Creates an object that has no connected native handle.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noHandle: NoHandle) {
        // Handle 0 tells UniffiCleanAction there is nothing to free. With no cleanable, clean() is
        // never reached.
        this.handle = 0
        this.cleanable = null
    }

    // uniffiRustCall fails if the native clone reports an error status.
    fun uniffiCloneHandle(): Long {
        return uniffiRustCall() { status ->
            UniffiLib.uniffi_mdbx_ffi_fn_clone_mdbxvault(handle, status)
        }
    }

    internal val handle: Long
    internal val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed: kotlinx.atomicfu.AtomicBoolean = kotlinx.atomicfu.atomic(false)
    private val callCounter: AtomicLong = AtomicLong(1L)

    override fun destroy() {
        // Call # 1 always represents the implicit strong reference
        if (this.wasDestroyed.getAndSet(true)) {
            // A repeated destroy() returns here, so the implicit reference is released only once
            // and the counter cannot drop for it twice.
            return
        }
        // Whichever of destroy() or the last in-flight call brings the counter to zero runs
        // clean(). For example, the counter is 1, a call starts and it becomes 2, destroy() makes
        // it 1, and the call ends at 0, so the free happens only then.
        if (this.callCounter.decrementAndGet() == 0L) {
            cleanable?.clean()
        }
    }

    override fun close() {
        // close() does the same as destroy(), so a use {} block releases the implicit reference on
        // exit.
        destroy()
    }

    // Every native call must go through here so the handle cannot be freed while the call is
    // running.
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero is reached only after the implicit reference is dropped and no call is in
            // flight, so the object can never be used again.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refusing at Long.MAX_VALUE stops c + 1 from wrapping to a negative count, which
            // would break the zero test.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // The block gets a fresh handle from uniffiCloneHandle(), never the stored one. The
            // stored handle stays owned by this object until the clean action frees it.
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
    private class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0.toLong()) {
                // Fake object created with `NoHandle`, don't try to free.
                return;
            }
            uniffiRustCall { status ->
                UniffiLib.uniffi_mdbx_ffi_fn_free_mdbxvault(handle, status)
            }
        }
    }

    // Arguments are lowered inside the counted call. An error status becomes MdbxFfiException
    // through ErrorHandler. The result is lifted after callWithHandle returns, when the counter
    // has already been decremented. The reveal methods below follow the same pattern.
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
    

    // Unlike the label and relation variants, this one takes MdbxObjectDisclosureLimits, not
    // MdbxObjectMetadataDisclosureLimits.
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
    

    

    
}
