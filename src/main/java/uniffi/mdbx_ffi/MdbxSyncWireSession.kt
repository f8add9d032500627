/*
 * Wraps a native peer-sync wire session so Kotlin callers can turn typed messages into bytes,
 * decode inbound bytes into typed records, settle inbound sequences by acknowledging or discarding
 * them, and save or restore a resume checkpoint. The native object holds all session state; this
 * class holds only a handle to it and a call count. Each method converts its Kotlin arguments
 * through an FfiConverter, runs the native function inside callWithHandle with a cloned handle,
 * and converts the result back. Native failures come back as MdbxFfiException through its
 * ErrorHandler. The native object is freed once destroy has run and no call is still in progress.
 */
package uniffi.mdbx_ffi

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Encodes and accepts the framed messages of one peer-sync wire session.
 */
public interface MdbxSyncWireSessionInterface {
    
    /**
     * Every member of this contract can throw MdbxFfiException. It is raised when the native side
     * reports an error status, for example on bytes it cannot accept.
     */
    @Throws(MdbxFfiException::class)
    fun `acceptBlobChunkRequest`(`bytes`: kotlin.ByteArray): MdbxSyncWireChunkRequest
    
    @Throws(MdbxFfiException::class)
    fun `acceptBlobChunkResponse`(`bytes`: kotlin.ByteArray): MdbxSyncWireChunkResponse
    
    @Throws(MdbxFfiException::class)
    fun `acceptBlobManifestPageRequest`(`bytes`: kotlin.ByteArray): MdbxSyncWireManifestPageRequest
    
    @Throws(MdbxFfiException::class)
    fun `acceptBlobManifestPageResponse`(`bytes`: kotlin.ByteArray): MdbxSyncWireManifestPageResponse
    
    @Throws(MdbxFfiException::class)
    fun `acceptHello`(`bytes`: kotlin.ByteArray): MdbxSyncWireHello
    
    @Throws(MdbxFfiException::class)
    fun `acceptHelloAck`(`bytes`: kotlin.ByteArray): MdbxSyncWireHello
    
    @Throws(MdbxFfiException::class)
    fun `acceptIntegrityRootHello`(`bytes`: kotlin.ByteArray): MdbxSyncWireIntegrityRootHello
    
    @Throws(MdbxFfiException::class)
    fun `acceptIntegrityRootHelloAck`(`bytes`: kotlin.ByteArray): MdbxSyncWireIntegrityRootHello
    
    /**
     * acknowledgeInbound and discardInbound each take the sequence of an inbound message and
     * return nothing. pendingInboundSequence is how a caller can ask which sequence, if any, is
     * currently open.
     */
    @Throws(MdbxFfiException::class)
    fun `acknowledgeInbound`(`sequence`: kotlin.ULong)
    
    @Throws(MdbxFfiException::class)
    fun `discardInbound`(`sequence`: kotlin.ULong)
    
    /**
     * In every encode method the sequence is nullable. A null is passed on as an absent optional
     * value, not as zero.
     */
    @Throws(MdbxFfiException::class)
    fun `encodeBlobChunkRequest`(`request`: MdbxBlobChunkRequest, `sequence`: kotlin.ULong?): kotlin.ByteArray
    
    @Throws(MdbxFfiException::class)
    fun `encodeBlobChunkResponse`(`response`: MdbxBlobChunkResponse, `sequence`: kotlin.ULong?): kotlin.ByteArray
    
    @Throws(MdbxFfiException::class)
    fun `encodeBlobManifestPageRequest`(`request`: MdbxBlobManifestPageRequest, `sequence`: kotlin.ULong?): kotlin.ByteArray
    
    @Throws(MdbxFfiException::class)
    fun `encodeBlobManifestPageResponse`(`response`: MdbxBlobManifestPageResponse, `sequence`: kotlin.ULong?): kotlin.ByteArray
    
    @Throws(MdbxFfiException::class)
    fun `encodeHello`(`hello`: MdbxSyncHello, `sequence`: kotlin.ULong?): kotlin.ByteArray
    
    @Throws(MdbxFfiException::class)
    fun `encodeHelloAck`(`hello`: MdbxSyncHello, `sequence`: kotlin.ULong?): kotlin.ByteArray
    
    @Throws(MdbxFfiException::class)
    fun `encodeIntegrityRootHello`(`hello`: MdbxIntegrityRootSyncHello, `sequence`: kotlin.ULong?): kotlin.ByteArray
    
    @Throws(MdbxFfiException::class)
    fun `encodeIntegrityRootHelloAck`(`hello`: MdbxIntegrityRootSyncHello, `sequence`: kotlin.ULong?): kotlin.ByteArray
    
    /**
     * Returns null when the native side reports no sequence.
     */
    @Throws(MdbxFfiException::class)
    fun `pendingInboundSequence`(): kotlin.ULong?
    
    @Throws(MdbxFfiException::class)
    fun `restoreResume`(`resume`: MdbxSyncWireResume)
    
    @Throws(MdbxFfiException::class)
    fun `resume`(): MdbxSyncWireResume
    
    /**
     * This companion is empty but lets extension functions be declared on
     * MdbxSyncWireSessionInterface.Companion.
     */
    companion object
}


/**
 * A stateful sync wire session backed by a native object.
 */
open class MdbxSyncWireSession: Disposable, AutoCloseable, MdbxSyncWireSessionInterface
{

    // The first parameter only marks which constructor is chosen. Cleanup is registered with an
    // action that captures just the handle, so the action can free the native object through
    // cleanable.clean().
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noHandle: NoHandle) {
        // A zero handle marks a fake. Both UniffiCleanAction.run and uniffiCloneHandle test for
        // zero, so a fake never reaches a native free or clone.
        this.handle = 0
        this.cleanable = null
    }
    // This companion is empty, like the interface's, and can host extension functions.
    companion object
    
    // The stored handle is never given to a native method directly. Each call receives a fresh
    // handle from uniffiCloneHandle instead.
    protected val handle: Long
    // This is null only for fakes, so the `?.clean()` calls below do nothing for them.
    protected val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed = AtomicBoolean(false)
    // The count starts at 1 for the object's own liveness, and each call in progress adds 1. For
    // example, an idle session is at 1 and two concurrent calls raise it to 3. A destroy during
    // those calls lowers it to 2, and the second call to finish brings it to 0 and frees the
    // native object.
    private val callCounter = AtomicLong(1)

    // destroy can be called any number of times, but the compareAndSet lets only the first call
    // drop the initial count. A second call cannot push the counter below the number of calls
    // still running.
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // This is reached only when no call holds the counter. If a call is running, the
                // free is left to that call's finally block.
                cleanable?.clean()
            }
        }
    }

    // close only forwards to destroy, so use with `use {}` and explicit destroy calls share the
    // same once-only guard.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    // Every native call goes through this method. It keeps the native object alive for the
    // duration of the block, even if another thread calls destroy meanwhile.
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // The value is re-read on every retry so the checks below see what another thread may
            // have just written.
            val c = this.callCounter.get()
            // Zero means destroy has already run and no call remains, so the native object is
            // freed or being freed. Using it would touch released memory, hence the exception.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Incrementing Long.MAX_VALUE would wrap to a negative count, which would break the
            // zero test that decides when to free.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // The block runs with a fresh clone rather than the stored handle. A fake object fails
            // here: the counter goes from 1 to 2, uniffiCloneHandle throws InternalException, and
            // the finally block returns the counter to 1.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    // A nested class, so the cleanup action holds no reference to the session itself.
    private class UniffiCleanAction(private val handle: Long) : Runnable {
        /**
         * run is reached either from an explicit clean() or through the cleaner registered in the
         * constructor.
         */
        override fun run() {
            if (handle == 0.toLong()) {
                // Fake object created with `NoHandle`, don't try to free.
                return
            }
            // The free goes through uniffiRustCall, not the error-mapping variant, so no
            // MdbxFfiException is raised from cleanup.
            uniffiRustCall { status ->
                UniffiLib.uniffi_mdbx_ffi_fn_free_mdbxsyncwiresession(handle, status)
            }
        }
    }

    /**
     * Accept one inbound blob chunk request.
     */
    @Throws(MdbxFfiException::class)override fun `acceptBlobChunkRequest`(`bytes`: kotlin.ByteArray): MdbxSyncWireChunkRequest =
        callWithHandle {
    // Every accept method follows this path. The bytes are lowered, the native session decodes
    // them against its state, and any error status becomes an MdbxFfiException before anything is
    // lifted.
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_blob_chunk_request(
        it,
        FfiConverterByteArray.lower(`bytes`),_status)
}
    }.let {
            // The lift runs in `let` after callWithHandle has returned and the counter has been
            // released. Converting the result does not need the native object.
            FfiConverterTypeMdbxSyncWireChunkRequest.lift(it)
    }
    

    
    /**
     * Accept one inbound blob chunk response.
     */
    @Throws(MdbxFfiException::class)override fun `acceptBlobChunkResponse`(`bytes`: kotlin.ByteArray): MdbxSyncWireChunkResponse =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_blob_chunk_response(
        it,
        FfiConverterByteArray.lower(`bytes`),_status)
}
    }.let {
            FfiConverterTypeMdbxSyncWireChunkResponse.lift(it)
    }
    

    
    /**
     * Accept one inbound blob manifest-page request.
     */
    @Throws(MdbxFfiException::class)override fun `acceptBlobManifestPageRequest`(`bytes`: kotlin.ByteArray): MdbxSyncWireManifestPageRequest =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_blob_manifest_page_request(
        it,
        FfiConverterByteArray.lower(`bytes`),_status)
}
    }.let {
            FfiConverterTypeMdbxSyncWireManifestPageRequest.lift(it)
    }
    

    
    /**
     * Accept one inbound blob manifest-page response.
     */
    @Throws(MdbxFfiException::class)override fun `acceptBlobManifestPageResponse`(`bytes`: kotlin.ByteArray): MdbxSyncWireManifestPageResponse =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_blob_manifest_page_response(
        it,
        FfiConverterByteArray.lower(`bytes`),_status)
}
    }.let {
            FfiConverterTypeMdbxSyncWireManifestPageResponse.lift(it)
    }
    

    
    /**
     * Accept one remote protocol hello.
     */
    @Throws(MdbxFfiException::class)override fun `acceptHello`(`bytes`: kotlin.ByteArray): MdbxSyncWireHello =
        callWithHandle {
    // acceptHello and acceptHelloAck both yield MdbxSyncWireHello; they differ only in the native
    // function they call.
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_hello(
        it,
        FfiConverterByteArray.lower(`bytes`),_status)
}
    }.let {
            FfiConverterTypeMdbxSyncWireHello.lift(it)
    }
    

    
    /**
     * Accept one remote protocol hello acknowledgement.
     */
    @Throws(MdbxFfiException::class)override fun `acceptHelloAck`(`bytes`: kotlin.ByteArray): MdbxSyncWireHello =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_hello_ack(
        it,
        FfiConverterByteArray.lower(`bytes`),_status)
}
    }.let {
            FfiConverterTypeMdbxSyncWireHello.lift(it)
    }
    

    
    /**
     * Accept one remote integrity-root hello.
     */
    @Throws(MdbxFfiException::class)override fun `acceptIntegrityRootHello`(`bytes`: kotlin.ByteArray): MdbxSyncWireIntegrityRootHello =
        callWithHandle {
    // The two integrity-root accept methods share MdbxSyncWireIntegrityRootHello as their result
    // type.
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_integrity_root_hello(
        it,
        FfiConverterByteArray.lower(`bytes`),_status)
}
    }.let {
            FfiConverterTypeMdbxSyncWireIntegrityRootHello.lift(it)
    }
    

    
    /**
     * Accept one remote integrity-root hello acknowledgement.
     */
    @Throws(MdbxFfiException::class)override fun `acceptIntegrityRootHelloAck`(`bytes`: kotlin.ByteArray): MdbxSyncWireIntegrityRootHello =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_integrity_root_hello_ack(
        it,
        FfiConverterByteArray.lower(`bytes`),_status)
}
    }.let {
            FfiConverterTypeMdbxSyncWireIntegrityRootHello.lift(it)
    }
    

    
    /**
     * Acknowledge the inbound message with this sequence.
     */
    @Throws(MdbxFfiException::class)override fun `acknowledgeInbound`(`sequence`: kotlin.ULong) =
        callWithHandle {
    // This method returns Unit, so there is no lift step. Its only effect is on native session
    // state, and failures surface as MdbxFfiException.
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_acknowledge_inbound(
        it,
        FfiConverterULong.lower(`sequence`),_status)
}
    }
    

    
    /**
     * Discard the inbound message with this sequence.
     */
    @Throws(MdbxFfiException::class)override fun `discardInbound`(`sequence`: kotlin.ULong) =
        callWithHandle {
    // Like acknowledgeInbound, this takes a sequence and returns nothing.
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_discard_inbound(
        it,
        FfiConverterULong.lower(`sequence`),_status)
}
    }
    

    
    /**
     * Encode a blob chunk request to bytes.
     */
    @Throws(MdbxFfiException::class)override fun `encodeBlobChunkRequest`(`request`: MdbxBlobChunkRequest, `sequence`: kotlin.ULong?): kotlin.ByteArray =
        callWithHandle {
    // Every encode method lowers the typed record and the optional sequence together. The byte
    // array is lifted only after the native call succeeds.
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_blob_chunk_request(
        it,
        FfiConverterTypeMdbxBlobChunkRequest.lower(`request`),FfiConverterOptionalULong.lower(`sequence`),_status)
}
    }.let {
            FfiConverterByteArray.lift(it)
    }
    

    
    /**
     * Encode a blob chunk response to bytes.
     */
    @Throws(MdbxFfiException::class)override fun `encodeBlobChunkResponse`(`response`: MdbxBlobChunkResponse, `sequence`: kotlin.ULong?): kotlin.ByteArray =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_blob_chunk_response(
        it,
        FfiConverterTypeMdbxBlobChunkResponse.lower(`response`),FfiConverterOptionalULong.lower(`sequence`),_status)
}
    }.let {
            FfiConverterByteArray.lift(it)
    }
    

    
    /**
     * Encode a blob manifest-page request to bytes.
     */
    @Throws(MdbxFfiException::class)override fun `encodeBlobManifestPageRequest`(`request`: MdbxBlobManifestPageRequest, `sequence`: kotlin.ULong?): kotlin.ByteArray =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_blob_manifest_page_request(
        it,
        FfiConverterTypeMdbxBlobManifestPageRequest.lower(`request`),FfiConverterOptionalULong.lower(`sequence`),_status)
}
    }.let {
            FfiConverterByteArray.lift(it)
    }
    

    
    /**
     * Encode a blob manifest-page response to bytes.
     */
    @Throws(MdbxFfiException::class)override fun `encodeBlobManifestPageResponse`(`response`: MdbxBlobManifestPageResponse, `sequence`: kotlin.ULong?): kotlin.ByteArray =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_blob_manifest_page_response(
        it,
        FfiConverterTypeMdbxBlobManifestPageResponse.lower(`response`),FfiConverterOptionalULong.lower(`sequence`),_status)
}
    }.let {
            FfiConverterByteArray.lift(it)
    }
    

    
    /**
     * Encode a protocol hello to bytes.
     */
    @Throws(MdbxFfiException::class)override fun `encodeHello`(`hello`: MdbxSyncHello, `sequence`: kotlin.ULong?): kotlin.ByteArray =
        callWithHandle {
    // encodeHello and encodeHelloAck take the same MdbxSyncHello type; the native function alone
    // decides how the two outputs differ.
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_hello(
        it,
        FfiConverterTypeMdbxSyncHello.lower(`hello`),FfiConverterOptionalULong.lower(`sequence`),_status)
}
    }.let {
            FfiConverterByteArray.lift(it)
    }
    

    
    /**
     * Encode a protocol hello acknowledgement to bytes.
     */
    @Throws(MdbxFfiException::class)override fun `encodeHelloAck`(`hello`: MdbxSyncHello, `sequence`: kotlin.ULong?): kotlin.ByteArray =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_hello_ack(
        it,
        FfiConverterTypeMdbxSyncHello.lower(`hello`),FfiConverterOptionalULong.lower(`sequence`),_status)
}
    }.let {
            FfiConverterByteArray.lift(it)
    }
    

    
    /**
     * Encode an integrity-root hello to bytes.
     */
    @Throws(MdbxFfiException::class)override fun `encodeIntegrityRootHello`(`hello`: MdbxIntegrityRootSyncHello, `sequence`: kotlin.ULong?): kotlin.ByteArray =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_integrity_root_hello(
        it,
        FfiConverterTypeMdbxIntegrityRootSyncHello.lower(`hello`),FfiConverterOptionalULong.lower(`sequence`),_status)
}
    }.let {
            FfiConverterByteArray.lift(it)
    }
    

    
    /**
     * Encode an integrity-root hello acknowledgement to bytes.
     */
    @Throws(MdbxFfiException::class)override fun `encodeIntegrityRootHelloAck`(`hello`: MdbxIntegrityRootSyncHello, `sequence`: kotlin.ULong?): kotlin.ByteArray =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_integrity_root_hello_ack(
        it,
        FfiConverterTypeMdbxIntegrityRootSyncHello.lower(`hello`),FfiConverterOptionalULong.lower(`sequence`),_status)
}
    }.let {
            FfiConverterByteArray.lift(it)
    }
    

    
    // This takes no arguments besides the handle, and it may throw like any other session call.
    @Throws(MdbxFfiException::class)override fun `pendingInboundSequence`(): kotlin.ULong? =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_pending_inbound_sequence(
        it,_status)
}
    }.let {
            // An absent optional from the native side lifts to null.
            FfiConverterOptionalULong.lift(it)
    }
    

    
    /**
     * Restore a resume checkpoint.
     */
    @Throws(MdbxFfiException::class)override fun `restoreResume`(`resume`: MdbxSyncWireResume) =
        callWithHandle {
    // This lowers the checkpoint into the native session and returns nothing. A checkpoint taken
    // earlier from resume() is the type it expects.
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_restore_resume(
        it,
        FfiConverterTypeMdbxSyncWireResume.lower(`resume`),_status)
}
    }
    

    
    // This returns the session's current checkpoint as an MdbxSyncWireResume value that can later
    // be passed back to restoreResume.
    @Throws(MdbxFfiException::class)override fun `resume`(): MdbxSyncWireResume =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_resume(
        it,_status)
}
    }.let {
            // The checkpoint is lifted into a Kotlin value after the handle has been released.
            FfiConverterTypeMdbxSyncWireResume.lift(it)
    }
    

    
    

    // This is called by callWithHandle once per call, after the counter has been raised.
    fun uniffiCloneHandle(): Long {
        // The zero test runs before any native call, so a fake object fails with InternalException
        // instead of passing zero to the native clone.
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        // The native side returns a new handle for the same session, which is then passed to the
        // method's native function.
        return uniffiRustCall() { status ->
            // Clone the native reference and return a new handle for it.
            UniffiLib.uniffi_mdbx_ffi_fn_clone_mdbxsyncwiresession(handle, status)
        }
    }

    
}
