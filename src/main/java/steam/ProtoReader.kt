package steam

/**
 * Reads the top-level fields of one protobuf message. Varints keep their value in
 * [SteamProtoField.varint]; length-delimited, fixed64 and fixed32 fields keep their raw bytes in
 * [SteamProtoField.bytes] (the fixed ones little-endian, as [SteamProtoField.getFixed64] reads
 * them). A truncated message or an unknown wire type throws IllegalArgumentException.
 */
class ProtoReader(private val data: ByteArray) {
    private var position = 0

    /** Every field in wire order, repeated fields included. */
    fun readFields(): List<SteamProtoField> {
        position = 0
        val fields = ArrayList<SteamProtoField>()
        while (position < data.size) {
            val tag = readVarint()
            val number = (tag ushr 3).toInt()
            val wireType = (tag and 7L).toInt()
            require(number > 0) { "Invalid protobuf field number" }
            fields += when (wireType) {
                0 -> SteamProtoField(number, wireType, varint = readVarint())
                1 -> SteamProtoField(number, wireType, bytes = readBytes(8))
                2 -> {
                    val length = readVarint()
                    require(length in 0..(data.size - position).toLong()) { "Truncated protobuf field" }
                    SteamProtoField(number, wireType, bytes = readBytes(length.toInt()))
                }
                5 -> SteamProtoField(number, wireType, bytes = readBytes(4))
                else -> throw IllegalArgumentException("Unsupported protobuf wire type $wireType")
            }
        }
        return fields
    }

    fun readAll(): List<SteamProtoField> = readFields()

    fun fields(): List<SteamProtoField> = readFields()

    /** Fields by number; of a repeated field the last occurrence wins. */
    fun readFieldMap(): Map<Int, SteamProtoField> = readFields().associateBy { it.number }

    fun fieldMap(): Map<Int, SteamProtoField> = readFieldMap()

    fun fieldsByNumber(): Map<Int, SteamProtoField> = readFieldMap()

    fun readFieldsByNumber(): Map<Int, SteamProtoField> = readFieldMap()

    companion object {
        /** The values of a packed repeated varint field, from its length-delimited bytes. */
        @JvmStatic
        fun readPackedVarints(bytes: ByteArray): List<Long> {
            val reader = ProtoReader(bytes)
            val values = ArrayList<Long>()
            while (reader.position < bytes.size) values += reader.readVarint()
            return values
        }
    }

    private fun readVarint(): Long {
        var result = 0L
        var shift = 0
        while (true) {
            require(position < data.size) { "Truncated protobuf varint" }
            val byte = data[position++].toInt()
            result = result or ((byte and 0x7F).toLong() shl shift)
            if (byte and 0x80 == 0) return result
            shift += 7
            require(shift < 64) { "Malformed protobuf varint" }
        }
    }

    private fun readBytes(count: Int): ByteArray {
        require(count <= data.size - position) { "Truncated protobuf field" }
        val bytes = data.copyOfRange(position, position + count)
        position += count
        return bytes
    }
}
