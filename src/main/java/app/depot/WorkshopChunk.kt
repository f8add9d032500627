/*
 * Holds one chunk's hash, CRC, offset and raw and compressed sizes.
 */
package app.depot

@Suppress("ArrayInDataClass")
data class WorkshopChunk(
    val sha: ByteArray,
    val crc: Long,
    val offset: Long,
    val size: Int,
    val compressed: Int
)
