/*
 * Holds one decoded protobuf field as either a varint or raw bytes, depending on its wire type.
 * The readers fall back to 0, "" or "0" when the needed data is absent or too short, so only
 * varintOrNull and the byte accessors can yield null. The many aliases are @JvmName-renamed so
 * that property getters and same-named functions do not clash on the JVM.
 */
package steam

data class SteamProtoField(
    val number: Int,
    val wireType: Int,
    val varint: Long? = null,
    val bytes: ByteArray? = null
) {

    fun getVarintOrZero(): Long = varint ?: 0L

    fun getVarintInt(): Int = (varint ?: 0L).toInt()

    /**
     * An absent varint and a zero varint both read as false, so boolean cannot tell them apart.
     */
    fun hasVarint(): Boolean = (varint ?: 0L) != 0L

    fun getString(): String = bytes?.toString(Charsets.UTF_8) ?: ""

    // Little-endian, first 4 bytes.
    fun getFixed32(): Long {
        // Extra bytes beyond the first four are ignored.
        val data = bytes ?: return 0L
        if (data.size < 4) return 0L
        var result = 0L
        // Walking from the highest index down assembles little-endian bytes, so 04 03 02 01 yields
        // 0x01020304, which is always non-negative.
        for (i in 3 downTo 0) {
            result = (result shl 8) or (data[i].toLong() and 0xFF)
        }
        return result
    }

    fun getFixed64(): Long {
        val data = bytes ?: return 0L
        if (data.size < 8) return 0L
        var result = 0L
        for (i in 7 downTo 0) {
            result = (result shl 8) or (data[i].toLong() and 0xFF)
        }
        return result
    }

    fun getFixed64String(): String {
        val data = bytes ?: return "0"
        if (data.size < 8) return "0"
        var result = 0L
        for (i in 7 downTo 0) {
            result = (result shl 8) or (data[i].toLong() and 0xFF)
        }
        // toULong reinterprets the sign bit, so eight 0xFF bytes print as 18446744073709551615
        // instead of -1.
        return result.toULong().toString()
    }

    // The accessors below are the same readings under the names and shapes the parsers use.

    val string: String
        @JvmName("stringProperty") get() = getString()

    val stringValue: String
        @JvmName("stringValueProperty") get() = getString()

    fun stringValue(): String = getString()

    val varintInt: Int
        @JvmName("varintIntProperty") get() = getVarintInt()

    fun varintInt(): Int = getVarintInt()

    val varintLong: Long
        get() = getVarintOrZero()

    val varintOrNull: Long?
        get() = varint

    val hasVarint: Boolean
        @JvmName("hasVarintProperty") get() = hasVarint()

    val boolean: Boolean
        get() = hasVarint()

    val fixed64String: String
        @JvmName("fixed64StringProperty") get() = getFixed64String()

    /**
     * Without the rename, this would collide with the getter generated for the number property.
     */
    @JvmName("numberValue")
    fun getNumber(): Int = number

    @JvmName("bytesOrNull")
    fun getBytes(): ByteArray? = bytes

    fun fieldNumber(): Int = number

    fun bytesValue(): ByteArray? = bytes

    fun intValue(): Int = getVarintInt()

    fun longValue(): Long = getVarintOrZero()

    fun boolValue(): Boolean = hasVarint()

    @JvmName("varintOrZero")
    fun getVarint(): Long = getVarintOrZero()
}
