package uniffi.mdbx_ffi

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * The integrity-root handshake of one peer: hellos carry each side's authenticated state root.
 */
public interface MdbxIntegrityRootSyncSessionInterface {
    
    @Throws(MdbxFfiException::class)
    fun `acceptHello`(`hello`: MdbxIntegrityRootSyncHello): MdbxIntegrityRootSyncHello
    
    @Throws(MdbxFfiException::class)
    fun `acceptHelloAck`(`hello`: MdbxIntegrityRootSyncHello)
    
    @Throws(MdbxFfiException::class)
    fun `hello`(): MdbxIntegrityRootSyncHello
    
    @Throws(MdbxFfiException::class)
    fun `integrityRootIsNegotiated`(): kotlin.Boolean
    
    @Throws(MdbxFfiException::class)
    fun `remoteIntegrityRootCheckpoint`(): MdbxAuthenticatedStateRootCheckpoint?
    
    companion object
}

/**
 * A stateful integrity-root sync session backed by a native object.
 */
open class MdbxIntegrityRootSyncSession: Disposable, AutoCloseable, MdbxIntegrityRootSyncSessionInterface
{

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
        this.handle = 0
        this.cleanable = null
    }
    companion object
    
    protected val handle: Long
    protected val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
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
                return
            }
            uniffiRustCall { status ->
                UniffiLib.uniffi_mdbx_ffi_fn_free_mdbxintegrityrootsyncsession(handle, status)
            }
        }
    }

    @Throws(MdbxFfiException::class)override fun `acceptHello`(`hello`: MdbxIntegrityRootSyncHello): MdbxIntegrityRootSyncHello =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxintegrityrootsyncsession_accept_hello(
        it,
        FfiConverterTypeMdbxIntegrityRootSyncHello.lower(`hello`),_status)
}
    }.let {
            FfiConverterTypeMdbxIntegrityRootSyncHello.lift(it)
    }
    
    @Throws(MdbxFfiException::class)override fun `acceptHelloAck`(`hello`: MdbxIntegrityRootSyncHello) =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxintegrityrootsyncsession_accept_hello_ack(
        it,
        FfiConverterTypeMdbxIntegrityRootSyncHello.lower(`hello`),_status)
}
    }
    
    @Throws(MdbxFfiException::class)override fun `hello`(): MdbxIntegrityRootSyncHello =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxintegrityrootsyncsession_hello(
        it,_status)
}
    }.let {
            FfiConverterTypeMdbxIntegrityRootSyncHello.lift(it)
    }
    
    @Throws(MdbxFfiException::class)override fun `integrityRootIsNegotiated`(): kotlin.Boolean =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxintegrityrootsyncsession_integrity_root_is_negotiated(
        it,_status)
}
    }.let {
            FfiConverterBoolean.lift(it)
    }
    
    @Throws(MdbxFfiException::class)override fun `remoteIntegrityRootCheckpoint`(): MdbxAuthenticatedStateRootCheckpoint? =
        callWithHandle {
    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxintegrityrootsyncsession_remote_integrity_root_checkpoint(
        it,_status)
}
    }.let {
            FfiConverterOptionalTypeMdbxAuthenticatedStateRootCheckpoint.lift(it)
    }
    
    fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        return uniffiRustCall() { status ->
            UniffiLib.uniffi_mdbx_ffi_fn_clone_mdbxintegrityrootsyncsession(handle, status)
        }
    }
}
