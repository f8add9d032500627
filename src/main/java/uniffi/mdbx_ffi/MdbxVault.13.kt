package uniffi.mdbx_ffi

import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicLong

/**
 * Each method throws MdbxFfiException when the native call reports an error.
 */
public interface MdbxVaultInterface {
    
    @Throws(MdbxFfiException::class)
    fun `revealObjectWithLimits`(`objectId`: kotlin.String, `limits`: MdbxObjectDisclosureLimits): MdbxObjectDisclosureResult
    
    @Throws(MdbxFfiException::class)
    fun `revertCommit`(`commitId`: kotlin.String, `operationId`: kotlin.String, `device`: MdbxDeviceContext): MdbxCommitRevertResult
    
    @Throws(MdbxFfiException::class)
    fun `rotateKeyEpoch`(`device`: MdbxDeviceContext): MdbxKeyEpochRotationResult
    
    @Throws(MdbxFfiException::class)
    fun `runMetadataBenchmark`(`count`: kotlin.UInt): MdbxMetadataBenchmarkResult
    
    @Throws(MdbxFfiException::class)
    fun `scheduleTombstonePurge`(`tombstoneId`: kotlin.String, `purgeEligibleAt`: kotlin.String, `device`: MdbxDeviceContext): MdbxTombstonePurgeScheduleResult
    
    @Throws(MdbxFfiException::class)
    fun `setCollectionProfile`(`collectionId`: kotlin.String, `collectionTypeId`: kotlin.String, `payload`: kotlin.ByteArray, `profileVersion`: kotlin.UInt, `allowedObjectTypeIds`: List<kotlin.String>, `requiredCapabilityIds`: List<kotlin.String>): MdbxCollectionProfile
    
    @Throws(MdbxFfiException::class)
    fun `setExtensionCapabilities`(`capabilityIds`: List<kotlin.String>)
    
    @Throws(MdbxFfiException::class)
    fun `setTigaProfile`(`mode`: MdbxTigaMode, `profileName`: kotlin.String?, `profileVersion`: kotlin.Long?, `device`: MdbxDeviceContext): MdbxResolvedTigaPolicy
    
    @Throws(MdbxFfiException::class)
    fun `setupLocalSecurityKeyUnlock`(`keyMaterial`: kotlin.ByteArray)
    
    @Throws(MdbxFfiException::class)
    fun `setupLocalSecurityKeyUnlockWithDeviceContext`(`keyMaterial`: kotlin.ByteArray, `device`: MdbxDeviceContext)
    
    @Throws(MdbxFfiException::class)
    fun `setupPasswordSecurityKeyUnlock`(`password`: kotlin.String, `keyMaterial`: kotlin.ByteArray, `device`: MdbxDeviceContext)
    
    @Throws(MdbxFfiException::class)
    fun `unregisterExtensionProfile`(`extensionId`: kotlin.String): MdbxExtensionProfile?
    
    companion object
}

public open class MdbxVault: Disposable, AutoCloseable, MdbxVaultInterface
{

    private val handle: Long
    private val cleanable: UniffiCleaner.Cleanable?
    private val callCounter: AtomicLong

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(withHandle: NoHandle) {
        // A handle of 0 marks an object with no native side and no cleaner. Every method on it
        // fails in uniffiCloneHandle.
        this.handle = 0
        this.cleanable =  null
        // Starts at 1, the owner's reference, so calls can proceed until destroy drops it to 0.
        this.callCounter = AtomicLong(1L)
    }

    /**
     * @suppress
     */
    constructor(pointer: Long) {
        this.handle = pointer
        // The cleaner frees the native object when this wrapper becomes unreachable, even if close
        // is never called. Calling destroy first runs the same action early.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
        this.callCounter = AtomicLong(1L)
    }

    /**
     * @suppress
     */
    override fun destroy() {
        // Only the first close call should do anything
        if (this.callCounter.compareAndSet(1L, 0L)) {
            // cleanable is null for NoHandle objects, so destroy frees nothing for them.
            this.cleanable?.clean()
        }
    }

    // Lets the vault be used with use { }, and closing twice has the same effect as closing once.
    override fun close() {
        this.destroy()
    }

    // Holds a reference for the whole call: the count starts at 1 for the owner, each call adds
    // one, and the finally block removes it again. A count of 0 means destroy has already run, so
    // the call is refused rather than using a freed handle.
    internal inline fun <R> callWithPointer(block: (ptr: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException(this.javaClass.simpleName + " object has already been destroyed")
            }
            // Refuse here, because c + 1 would wrap to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException(this.javaClass.simpleName + " call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block gets the result of uniffiCloneHandle, not the stored handle. On a NoHandle
            // object this throws InternalException, and the finally block still undoes the
            // increment.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable?.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Long) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_free_mdbxvault(ptr, status)
                }
            }
        }
    }

    // All methods follow one pattern: arguments are lowered, the native function is called with
    // the handle and a status, and the result is lifted. The whole call runs inside
    // callWithPointer, so the handle stays alive for its duration.
    @Throws(MdbxFfiException::class) override fun `revealObjectWithLimits`(`objectId`: kotlin.String, `limits`: MdbxObjectDisclosureLimits): MdbxObjectDisclosureResult =
        callWithPointer {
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
    

    @Throws(MdbxFfiException::class) override fun `revertCommit`(`commitId`: kotlin.String, `operationId`: kotlin.String, `device`: MdbxDeviceContext): MdbxCommitRevertResult =
        
    callWithPointer {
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
    

    @Throws(MdbxFfiException::class) override fun `rotateKeyEpoch`(`device`: MdbxDeviceContext): MdbxKeyEpochRotationResult =
        
    callWithPointer {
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
    

    @Throws(MdbxFfiException::class) override fun `runMetadataBenchmark`(`count`: kotlin.UInt): MdbxMetadataBenchmarkResult =
        
    callWithPointer {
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
    

    @Throws(MdbxFfiException::class) override fun `scheduleTombstonePurge`(`tombstoneId`: kotlin.String, `purgeEligibleAt`: kotlin.String, `device`: MdbxDeviceContext): MdbxTombstonePurgeScheduleResult =
        
    callWithPointer {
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
    

    // The two lists are lowered as string sequences, so their order and any duplicates pass
    // through unchanged.
    @Throws(MdbxFfiException::class) override fun `setCollectionProfile`(`collectionId`: kotlin.String, `collectionTypeId`: kotlin.String, `payload`: kotlin.ByteArray, `profileVersion`: kotlin.UInt, `allowedObjectTypeIds`: List<kotlin.String>, `requiredCapabilityIds`: List<kotlin.String>): MdbxCollectionProfile =
        
    callWithPointer {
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
    

    // This returns Unit, and any native error still surfaces as MdbxFfiException.
    @Throws(MdbxFfiException::class) override fun `setExtensionCapabilities`(`capabilityIds`: List<kotlin.String>) =
        callWithPointer {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_set_extension_capabilities(
        it,
        FfiConverterSequenceString.lower(`capabilityIds`),
        _status
    )
}
    }
    

    // profileName and profileVersion may be null. The optional converters pass the absence through
    // instead of a default value.
    @Throws(MdbxFfiException::class) override fun `setTigaProfile`(`mode`: MdbxTigaMode, `profileName`: kotlin.String?, `profileVersion`: kotlin.Long?, `device`: MdbxDeviceContext): MdbxResolvedTigaPolicy =
        
    callWithPointer {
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
    

    @Throws(MdbxFfiException::class) override fun `setupLocalSecurityKeyUnlock`(`keyMaterial`: kotlin.ByteArray) =
        callWithPointer {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_setup_local_security_key_unlock(
        it,
        FfiConverterByteArray.lower(`keyMaterial`),
        _status
    )
}
    }
    

    @Throws(MdbxFfiException::class) override fun `setupLocalSecurityKeyUnlockWithDeviceContext`(`keyMaterial`: kotlin.ByteArray, `device`: MdbxDeviceContext) =
        callWithPointer {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_setup_local_security_key_unlock_with_device_context(
        it,
        FfiConverterByteArray.lower(`keyMaterial`),
        FfiConverterTypeMdbxDeviceContext.lower(`device`),
        _status
    )
}
    }
    

    @Throws(MdbxFfiException::class) override fun `setupPasswordSecurityKeyUnlock`(`password`: kotlin.String, `keyMaterial`: kotlin.ByteArray, `device`: MdbxDeviceContext) =
        callWithPointer {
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
    


    /**
     * @suppress
     */
    fun uniffiCloneHandle(): Long {
        // Zero is the NoHandle marker and must never reach the native clone call.
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        return uniffiRustCall { status ->
            UniffiLib.uniffi_mdbx_ffi_fn_clone_mdbxvault(handle, status)
        }
    }

    // The result is nullable, so callers must handle a missing profile.
    @Throws(MdbxFfiException::class) override fun `unregisterExtensionProfile`(`extensionId`: kotlin.String): MdbxExtensionProfile? =
        callWithPointer {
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
    companion object

}

/**
 * Converts between MdbxVault and the raw Long handle that crosses the native boundary.
 */
public object FfiConverterTypeMdbxVault: FfiConverter<MdbxVault, Long> {
    override fun lower(value: MdbxVault): Long {
        // Passes a clone, so the Kotlin object keeps its own handle and stays usable after the
        // value is lowered.
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): MdbxVault {
        // The new wrapper registers its own cleaner, so it takes over freeing this handle.
        return MdbxVault(value)
    }

    override fun read(buf: ByteBuffer): MdbxVault {
        // The Rust code always writes pointers as 8 bytes, and will
        // fail to compile if they don't fit.
        return lift(buf.getLong())
    }

    /**
     * Always 8, the size of the Long that write puts into the buffer.
     */
    override fun allocationSize(value: MdbxVault) = 8UL

    override fun write(value: MdbxVault, buf: ByteBuffer) {
        // The Rust code always expects pointers written as 8 bytes,
        // and will fail to compile if they don't fit.
        buf.putLong(lower(value))
    }
}
