package uniffi.mdbx_ffi

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A byte buffer owned by the native side. capacity and len are unsigned 64-bit values on the
 * native side; the JVM only has signed ones, so convert with toULong() where it matters.
 * Every RustBuffer handed over by a native call must be given back with free (the lift of each
 * converter does so), or the native allocation leaks.
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue: RustBuffer(), Structure.ByValue
    class ByReference: RustBuffer(), Structure.ByReference

    internal fun setValue(other: RustBuffer) {
        capacity = other.capacity
        len = other.len
        data = other.data
    }

    companion object {
        internal fun alloc(size: ULong = 0UL) = uniffiRustCall() { status ->
            // The size travels as a Long: the JVM has no unsigned 64-bit type.
            UniffiLib.ffi_mdbx_ffi_rustbuffer_alloc(size.toLong(), status)
        }.also {
            if(it.data == null) {
                throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=${size})")
            }
        }

        internal fun create(capacity: ULong, len: ULong, data: Pointer?): RustBuffer.ByValue {
            var buf = RustBuffer.ByValue()
            buf.capacity = capacity.toLong()
            buf.len = len.toLong()
            buf.data = data
            return buf
        }

        internal fun free(buf: RustBuffer.ByValue) = uniffiRustCall() { status ->
            UniffiLib.ffi_mdbx_ffi_rustbuffer_free(buf, status)
        }
    }

    /**
     * A view of the first len bytes, big-endian like every value the converters read and write.
     * Null when the buffer has no data.
     */
    @Suppress("TooGenericExceptionThrown")
    fun asByteBuffer(): ByteBuffer? =
        this.data?.getByteBuffer(0, this.len)?.also {
            it.order(ByteOrder.BIG_ENDIAN)
        }
}
