/*
 * Builds protobuf wire-format bytes by appending to one in-memory buffer. Every field write emits
 * a varint tag, which is the field number shifted left three bits ORed with the wire type, and
 * then the payload. Nested messages and packed repeated values are first built in a separate
 * ProtoWriter and then written as one length-delimited field. toByteArray takes a copy of whatever
 * has been written so far.
 */
package steam

import java.io.ByteArrayOutputStream

class ProtoWriter private constructor(initialBytes: ByteArray?) {

    private val buffer = ByteArrayOutputStream()

    init {
        if (initialBytes != null) {
            buffer.write(initialBytes)
        }
    }

    constructor() : this(null)

    fun writeString(field: Int, value: String) {
        writeBytes(field, value.toByteArray(Charsets.UTF_8))
    }

    fun writeBool(field: Int, value: Boolean) {
        writeVarintField(field, if (value) 1L else 0L)
    }

    fun writeUInt64(field: Int, value: Long) {
        writeVarintField(field, value)
    }

    fun writeUInt64String(
        field: Int,
        value: String
    ) {
        // toULongOrNull rejects negative text and anything above 2^64-1, and toLong keeps the bit
        // pattern, so "18446744073709551615" becomes -1L and is encoded as ten varint bytes.
        val integerValue = requireNotNull(value.toULongOrNull()) {
            "uint64 value is out of range"
        }

        writeVarintField(
            field = field,
            value = integerValue.toLong()
        )
    }

    fun writeFixed32(field: Int, value: Long) {
        writeTag(field, 5)

        // Writes the lowest four bytes little-endian and drops any higher bits, so 0x01020304
        // becomes 04 03 02 01.
        var remaining = value
        repeat(4) {
            buffer.write((remaining and 0xFF).toInt())
            remaining = remaining shr BITS_PER_BYTE
        }
    }

    fun writeFixed64(field: Int, value: Long) {
        writeTag(field, 1)

        var remaining = value
        repeat(8) {
            buffer.write((remaining and 0xFF).toInt())
            remaining = remaining shr BITS_PER_BYTE
        }
    }

    fun writeMessage(field: Int, message: ProtoWriter) {
        writeBytes(field, message.toByteArray())
    }

    fun writePackedVarints(field: Int, values: Iterable<Number>) {
        // The values go into a scratch writer as bare varints without tags, and then get one
        // shared length-delimited tag. An empty iterable yields a zero-length field.
        val packed = ProtoWriter()
        values.forEach { value ->
            packed.writePackedVarint(value.toLong())
        }
        writeBytes(field, packed.toByteArray())
    }

    fun toByteArray(): ByteArray = buffer.toByteArray()

    fun writeBytes(field: Int, bytes: ByteArray) {
        writeTag(field, 2)
        writeUnsignedVarint(bytes.size.toLong())
        buffer.write(bytes)
    }

    fun writeVarintField(field: Int, value: Long) {
        writeTag(field, 0)
        writeUnsignedVarint(value)
    }

    private fun writePackedVarint(value: Long) {
        writeUnsignedVarint(value)
    }

    private fun writeTag(field: Int, wireType: Int) {
        require(field > 0) { "protobuf field number must be positive" }
        // For example, field 1 with wire type 2 gives 8+2, which is the single byte 0x0A.
        writeUnsignedVarint(((field shl 3) or wireType.toInt()).toLong())
    }

    private fun writeUnsignedVarint(value: Long) {
        writeVarintRaw(value)
    }

    // Base-128 varint: 7 payload bits per byte, high bit marks continuation.
    private fun writeVarintRaw(rawValue: Long) {
        var remaining = rawValue

        // The unsigned comparison makes negative Longs loop until ushr clears the sign bit, so
        // they always take ten bytes. For example, 300 encodes as 0xAC 0x02.
        while ((remaining ulongCompare 0x80L) >= 0) {
            buffer.write(
                ((remaining and 0x7FL)
                        or 0x80L).toInt()
            )
            remaining = remaining ushr 7
        }

        buffer.write(remaining.toInt())
    }

    private infix fun Long.ulongCompare(other: Long): Int =
        java.lang.Long.compareUnsigned(this, other)

    companion object {
        const val BITS_PER_BYTE = 8
    }
}
