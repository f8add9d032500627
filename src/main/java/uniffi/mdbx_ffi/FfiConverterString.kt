package uniffi.mdbx_ffi

import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.CodingErrorAction

internal object FfiConverterString: FfiConverter<String, RustBuffer.ByValue> {
    // Note: we don't inherit from FfiConverterRustBuffer, because we use a
    // special encoding when lowering/lifting.  We can use `RustBuffer.len` to
    // store our length and avoid writing it out to the buffer.
    override fun allocationSize(value: String): ULong {
        val sizeForLength = 4UL
        // Upper bound: UTF-8 needs at most 3 bytes per UTF-16 char
        val sizeForString = value.length.toULong() * 3UL
        // Example: "abc" gives 4 + 9 = 13 bytes, though it encodes to only 3.
        return sizeForLength + sizeForString
    }

    override fun lift(value: RustBuffer.ByValue): String {
        try {
            val byteArr = ByteArray(value.len.toInt())
            value.asByteBuffer()!!.get(byteArr)
            return String(byteArr, Charsets.UTF_8)
        } finally {
            // The buffer is freed even if the copy throws.
            RustBuffer.free(value)
        }
    }

    override fun read(buf: ByteBuffer): String {
        val len = buf.getInt()
        // The prefix counts bytes, not characters.
        val byteArr = ByteArray(len)
        buf.get(byteArr)
        return String(byteArr, Charsets.UTF_8)
    }

    override fun lower(value: String): RustBuffer.ByValue {
        val byteBuf = toUtf8(value)
        val rbuf = RustBuffer.alloc(byteBuf.limit().toULong())
        rbuf.asByteBuffer()!!.put(byteBuf)
        return rbuf
    }

    override fun write(value: String, buf: ByteBuffer) {
        val byteBuf = toUtf8(value)
        // limit() is the encoded byte count.
        buf.putInt(byteBuf.limit())
        buf.put(byteBuf)
    }

    fun toUtf8(value: String): ByteBuffer {
        // Make sure we don't have invalid UTF-16, check for lone surrogates.
        return Charsets.UTF_8.newEncoder().run {
            // REPORT makes encode throw CharacterCodingException instead of silently substituting.
            onMalformedInput(CodingErrorAction.REPORT)
            encode(CharBuffer.wrap(value))
        }
    }
}
