/*
 * Kotlin binding for a native blob sync session object, reached through an opaque Long handle.
 * Each method converts its Kotlin arguments with FfiConverter objects, calls the matching
 * UniffiLib native function with a cloned handle inside uniffiRustCallWithError, and converts any
 * result back, so native failures surface as MdbxFfiException. Lifetime rests on callCounter: it
 * starts at 1 for the owner, each call raises it while running, and destroy or close drops the
 * owner's 1. Whichever decrement reaches zero runs the registered clean action, which frees the
 * native session.
 */
package uniffi.mdbx_ffi

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * The blob replication state machine of one peer.
 */
public interface MdbxBlobSyncSessionInterface {
    
    /**
     * Every member declares MdbxFfiException, which uniffiRustCallWithError throws in the
     * implementation when the native call reports an error.
     */
    @Throws(MdbxFfiException::class)
    fun `acceptHello`(`hello`: MdbxSyncHello): MdbxSyncHello
    
    @Throws(MdbxFfiException::class)
    fun `acceptHelloAck`(`hello`: MdbxSyncHello)
    
    @Throws(MdbxFfiException::class)
    fun `acknowledgeBlobChunk`(`response`: MdbxBlobChunkResponse)
    
    @Throws(MdbxFfiException::class)
    fun `acknowledgeBlobManifestPage`(`response`: MdbxBlobManifestPageResponse)
    
    @Throws(MdbxFfiException::class)
    fun `beginBlobSync`(`namespaceId`: kotlin.String)
    
    @Throws(MdbxFfiException::class)
    fun `blobChunkRequest`(`blobId`: kotlin.String, `offset`: kotlin.ULong, `index`: kotlin.UInt): MdbxBlobChunkRequest
    
    @Throws(MdbxFfiException::class)
    fun `blobManifestRequest`(`index`: kotlin.UInt): MdbxBlobManifestPageRequest
    
    @Throws(MdbxFfiException::class)
    fun `blobReplicationIsNegotiated`(): kotlin.Boolean
    
    /**
     * Nullable result, lifted through FfiConverterOptionalTypeMdbxBlobSyncResume, so null is a
     * normal answer here rather than an error.
     */
    @Throws(MdbxFfiException::class)
    fun `blobResume`(): MdbxBlobSyncResume?
    
    @Throws(MdbxFfiException::class)
    fun `blobSyncPhase`(): MdbxBlobSyncPhase
    
    @Throws(MdbxFfiException::class)
    fun `hello`(): MdbxSyncHello
    
    @Throws(MdbxFfiException::class)
    fun `restartBlobTransferAfterAbort`(`blobId`: kotlin.String, `offset`: kotlin.ULong)
    
    @Throws(MdbxFfiException::class)
    fun `restoreBlobSync`(`resume`: MdbxBlobSyncResume)
    
    @Throws(MdbxFfiException::class)
    fun `validateBlobChunkResponse`(`response`: MdbxBlobChunkResponse)
    
    @Throws(MdbxFfiException::class)
    fun `validateBlobManifestResponse`(`response`: MdbxBlobManifestPageResponse)
    
    companion object
}


open class MdbxBlobSyncSession:
    Disposable,
    AutoCloseable,
    MdbxBlobSyncSessionInterface {

    /**
     * Ensures destroy drops the owner's count only once, so repeated close or destroy calls cannot
     * push callCounter below the number of calls still running.
     */
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * One for the owner plus one per call in progress; zero means the native object has been
     * released. For example, 1 after construction, 2 during a call, 1 after it returns, and 0
     * after destroy, which triggers cleanup.
     */
    private val callCounter: AtomicLong = AtomicLong(1)

    /**
     * Zero only for instances built with NoHandle.
     */
    protected val handle: Long
    /**
     * Null for NoHandle instances, so the safe calls on it skip cleanup there.
     */
    protected val cleanable: UniffiCleaner.Cleanable?

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0.toLong()) {
                // Fake object created with `NoHandle`, don't try to free.
                return;
            }
            // Releases the native session this handle refers to.
            uniffiRustCall { status ->
                UniffiLib.uniffi_mdbx_ffi_fn_free_mdbxblobsyncsession(handle, status)
            }
        }
    }

    /**
     * The withHandle argument only selects this overload and is not otherwise read.
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // Registers this object with the cleaner, paired with an action that holds only the handle
        // value.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * This constructor can be used instead of `(UniffiWithHandle)` if subclasses
     * want to create their own needed handle type that doesn't match the list
     * of types added by UniFFI.
     *
     * @suppress
     */
    constructor(noHandle: NoHandle) {
        // With no native object, any method call still raises the counter, then fails in
        // uniffiCloneHandle with InternalException. The finally block restores the count.
        this.handle = 0L
        this.cleanable = null
    }

    override fun acceptHello(hello: MdbxSyncHello): MdbxSyncHello {
    // Lifting runs after callWithHandle returns, so the counter has already been decremented by
    // the time the result is converted.
    return FfiConverterTypeMdbxSyncHello.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_accept_hello(
        it, FfiConverterTypeMdbxSyncHello.lower(hello),_status)
}
    }
    )
    }
    

    /**
     * Unit-style methods return callWithHandle's result directly, with no lift step.
     */
    @Throws(MdbxFfiException::class)override fun acceptHelloAck(hello: MdbxSyncHello) =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_accept_hello_ack(
        it, FfiConverterTypeMdbxSyncHello.lower(hello),_status)
}
    }
    

    @Throws(MdbxFfiException::class)override fun acknowledgeBlobChunk(response: MdbxBlobChunkResponse) =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_acknowledge_blob_chunk(
        it, FfiConverterTypeMdbxBlobChunkResponse.lower(response),_status)
}
    }
    

    @Throws(MdbxFfiException::class)override fun acknowledgeBlobManifestPage(response: MdbxBlobManifestPageResponse) =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_acknowledge_blob_manifest_page(
        it, FfiConverterTypeMdbxBlobManifestPageResponse.lower(response),_status)
}
    }
    

    @Throws(MdbxFfiException::class)override fun beginBlobSync(namespaceId: kotlin.String) =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_begin_blob_sync(
        it, FfiConverterString.lower(namespaceId),_status)
}
    }
    

    /**
     * Arguments are lowered in parameter order before the native call, and the returned request is
     * lifted into a Kotlin value.
     */
    @Throws(MdbxFfiException::class)override fun blobChunkRequest(blobId: kotlin.String, offset: kotlin.ULong, index: kotlin.UInt): MdbxBlobChunkRequest {
    return FfiConverterTypeMdbxBlobChunkRequest.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_blob_chunk_request(
        it, FfiConverterString.lower(blobId), FfiConverterULong.lower(offset), FfiConverterUInt.lower(index),_status)
}
    }
    )
    }
    

    @Throws(MdbxFfiException::class)override fun blobManifestRequest(index: kotlin.UInt): MdbxBlobManifestPageRequest {
    return FfiConverterTypeMdbxBlobManifestPageRequest.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_blob_manifest_request(
        it, FfiConverterUInt.lower(index),_status)
}
    }
    )
    }
    

    /**
     * The native answer crosses as a raw value that FfiConverterBoolean turns into a Kotlin
     * Boolean.
     */
    @Throws(MdbxFfiException::class)override fun blobReplicationIsNegotiated(): kotlin.Boolean {
    return FfiConverterBoolean.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_blob_replication_is_negotiated(
        it, _status)
}
    }
    )
    }
    

    @Throws(MdbxFfiException::class)override fun blobResume(): MdbxBlobSyncResume? {
    return FfiConverterOptionalTypeMdbxBlobSyncResume.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_blob_resume(
        it, _status)
}
    }
    )
    }
    

    @Throws(MdbxFfiException::class)override fun blobSyncPhase(): MdbxBlobSyncPhase {
    return FfiConverterTypeMdbxBlobSyncPhase.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_blob_sync_phase(
        it, _status)
}
    }
    )
    }
    

    /**
     * Wraps every native method call so the handle cannot be freed while the call runs. It raises
     * callCounter, passes the block a fresh clone of the handle, and lowers the counter afterward
     * even if the block throws.
     */
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // A value of 0 means destroy already released the object. The compareAndSet retries if
            // another thread changed the count between this read and the update.
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException(this.javaClass.simpleName + " object has already been destroyed")
            }
            // Refuses to increment at Long.MAX_VALUE, so the count cannot wrap to a negative
            // value.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException(this.javaClass.simpleName + " call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // Each call receives its own clone from uniffiCloneHandle rather than the stored
            // handle.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reached when destroy ran while this call was in flight. The last finishing call
                // then performs the deferred cleanup.
                cleanable?.clean()
            }
        }
    }

    /**
     * Serialises close calls on this object; destroy itself relies on wasDestroyed for single
     * execution.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    /**
     * Drops the owner's count. If no calls are running, the count hits 0 and cleanup happens now.
     * Otherwise it is deferred to the last running call.
     */
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    override fun hello(): MdbxSyncHello {
    return FfiConverterTypeMdbxSyncHello.lift(
    callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_hello(
        it,  _status)
}
    }
    )
    }
    

    @Throws(MdbxFfiException::class)override fun restartBlobTransferAfterAbort(blobId: kotlin.String, offset: kotlin.ULong) =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_restart_blob_transfer_after_abort(
        it, FfiConverterString.lower(blobId), FfiConverterULong.lower(offset),_status)
}
    }
    

    @Throws(MdbxFfiException::class)override fun restoreBlobSync(resume: MdbxBlobSyncResume) =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_restore_blob_sync(
        it, FfiConverterTypeMdbxBlobSyncResume.lower(resume),_status)
}
    }
    

    /**
     * Asks the native side for a new handle to the same session. It is used for each call made
     * through callWithHandle.
     */
    fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        // Uses uniffiRustCall without an error type, so a failure here is not mapped to
        // MdbxFfiException.
        return uniffiRustCall() { status ->
            UniffiLib.uniffi_mdbx_ffi_fn_clone_mdbxblobsyncsession(handle, status)
        }
    }

    
    /**
     * Sends the response to the native side for checking. The method returns nothing, so a
     * rejection can only surface as a thrown MdbxFfiException.
     */
    @Throws(MdbxFfiException::class)override fun validateBlobChunkResponse(response: MdbxBlobChunkResponse) =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_validate_blob_chunk_response(
        it, FfiConverterTypeMdbxBlobChunkResponse.lower(response),_status)
}
    }
    

    /**
     * Same pattern as validateBlobChunkResponse, but for a manifest page response.
     */
    @Throws(MdbxFfiException::class)override fun validateBlobManifestResponse(response: MdbxBlobManifestPageResponse) =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_validate_blob_manifest_response(
        it, FfiConverterTypeMdbxBlobManifestPageResponse.lower(response),_status)
}
    }
    

    /**
     * Left empty so that extension members can be attached to the class.
     */
    companion object
}
