// The protobuf wire format as the Steam replacement reads and writes it (not Steam; see SteamReplacement.kt).
package steamreplacement

import java.io.ByteArrayOutputStream

/** A decoded message: each field number's values, varints and fixed values as Long, length-delimited as bytes. */
class Proto(private val fields: Map<Int, List<Any>>) {
    fun long(field: Int): Long? = fields[field]?.lastOrNull() as? Long

    fun bytes(field: Int): ByteArray? = fields[field]?.lastOrNull() as? ByteArray

    fun string(field: Int): String? = bytes(field)?.toString(Charsets.UTF_8)

    fun message(field: Int): Proto? = bytes(field)?.let(::decode)

    fun longs(field: Int): List<Long> = fields[field].orEmpty().filterIsInstance<Long>()

    fun strings(field: Int): List<String> = fields[field].orEmpty().filterIsInstance<ByteArray>().map { it.toString(Charsets.UTF_8) }

    fun messages(field: Int): List<Proto> = fields[field].orEmpty().filterIsInstance<ByteArray>().map(::decode)

    companion object {
        fun decode(bytes: ByteArray): Proto {
            val fields = mutableMapOf<Int, MutableList<Any>>()
            var at = 0
            fun varint(): Long {
                var value = 0L
                var shift = 0
                while (true) {
                    val b = bytes[at++].toInt() and 0xFF
                    value = value or ((b and 0x7F).toLong() shl shift)
                    if (b < 0x80) return value
                    shift += 7
                }
            }
            fun fixed(count: Int): Long = (0 until count).fold(0L) { acc, i -> acc or ((bytes[at + i].toLong() and 0xFF) shl (8 * i)) }.also { at += count }
            while (at < bytes.size) {
                val tag = varint()
                val value: Any = when ((tag and 7).toInt()) {
                    0 -> varint()
                    1 -> fixed(8)
                    5 -> fixed(4)
                    2 -> varint().toInt().let { n -> bytes.copyOfRange(at, at + n).also { at += n } }
                    else -> error("unknown wire type in tag $tag")
                }
                fields.getOrPut((tag shr 3).toInt()) { mutableListOf() } += value
            }
            return Proto(fields)
        }
    }
}

/** Builds a message field by field. */
class ProtoWriter {
    private val out = ByteArrayOutputStream()

    private fun raw(value: Long) {
        var v = value
        while (v and 0x7FL.inv() != 0L) {
            out.write(((v and 0x7F) or 0x80).toInt())
            v = v ushr 7
        }
        out.write(v.toInt())
    }

    fun varint(field: Int, value: Long) = apply { raw((field shl 3).toLong()); raw(value) }

    fun bool(field: Int, value: Boolean) = varint(field, if (value) 1 else 0)

    fun fixed64(field: Int, value: Long) = apply {
        raw((field shl 3 or 1).toLong())
        repeat(8) { out.write(((value ushr (8 * it)) and 0xFF).toInt()) }
    }

    fun bytes(field: Int, value: ByteArray) = apply { raw((field shl 3 or 2).toLong()); raw(value.size.toLong()); out.write(value) }

    fun string(field: Int, value: String) = bytes(field, value.toByteArray())

    fun message(field: Int, value: ProtoWriter) = bytes(field, value.bytes())

    fun bytes(): ByteArray = out.toByteArray()
}
