package app.error

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.GZIPInputStream
import steam.ProtoReader
import steam.ProtoWriter

/**
 * One request to a Steam CM: the message type [requestType] with its protobuf [payload], answered by a
 * message of type [expectedType] (0: no answer awaited). [headerText] is the service method name
 * ("Player.GetGameBadgeLevels#1") of a service method call (type 151, answered by 147).
 */
data class SteamCmRequest(
    val requestType: Int,
    val expectedType: Int,
    val payload: ByteArray,
    val headerText: String? = null,
)

/**
 * One message a Steam CM sent: its type ([emsg], without the protobuf flag), the fields of its protobuf
 * header, and its [body] (a protobuf message). A service notification (type 146) carries its method in
 * [jobName], e.g. "FriendMessagesClient.IncomingMessage#1".
 */
class CmResponse(
    val emsg: Int,
    val body: ByteArray,
    val steamId: Long = 0L,
    val sessionId: Int = 0,
    val jobIdSource: Long = NO_JOB,
    val jobIdTarget: Long = NO_JOB,
    val jobName: String? = null,
    /** Steam's EResult of the header; 1 is OK (2, the protocol's default, when the header has none). */
    val eresult: Int = 2,
    val errorMessage: String? = null,
) {
    /** The body's top-level protobuf fields. */
    fun fields() = ProtoReader(body).readFields()

    companion object {
        /** A job id field left unset. */
        const val NO_JOB = -1L
        const val PROTO_FLAG = 0x80000000.toInt()

        const val MULTI = 1
        const val SERVICE_METHOD = 146
        const val SERVICE_METHOD_RESPONSE = 147
        const val SERVICE_METHOD_CALL = 151
        const val HEARTBEAT = 703
        const val LOGON_RESPONSE = 751
        const val LOGGED_OFF = 757
        const val LOGON = 5514

        /** The framed bytes of a protobuf message: type with the protobuf flag, header length, header, body. */
        fun encode(
            emsg: Int,
            body: ByteArray,
            steamId: Long,
            sessionId: Int,
            jobIdSource: Long = NO_JOB,
            jobIdTarget: Long = NO_JOB,
            jobName: String? = null,
        ): ByteArray {
            val header = ProtoWriter().apply {
                writeFixed64(1, steamId)
                writeVarintField(2, sessionId.toLong())
                if (jobIdSource != NO_JOB) writeFixed64(10, jobIdSource)
                if (jobIdTarget != NO_JOB) writeFixed64(11, jobIdTarget)
                jobName?.let { writeString(12, it) }
            }.toByteArray()
            return ByteBuffer.allocate(8 + header.size + body.size).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(emsg or PROTO_FLAG).putInt(header.size).put(header).put(body).array()
        }

        /**
         * The messages of one frame: a Multi message (type 1) is unpacked (gunzipped when its unzipped
         * size is set) into the messages it holds; messages without the protobuf flag are left out.
         */
        fun decode(frame: ByteArray): List<CmResponse> {
            if (frame.size < 8) return emptyList()
            val buffer = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN)
            val rawType = buffer.int
            if (rawType and PROTO_FLAG == 0) return emptyList()
            val emsg = rawType and PROTO_FLAG.inv()
            val headerLength = buffer.int
            require(headerLength in 0..frame.size - 8) { "Truncated CM header" }
            val header = frame.copyOfRange(8, 8 + headerLength)
            val body = frame.copyOfRange(8 + headerLength, frame.size)
            if (emsg == MULTI) return unpackMulti(body)
            var steamId = 0L
            var sessionId = 0
            var source = NO_JOB
            var target = NO_JOB
            var jobName: String? = null
            var eresult = 2
            var errorMessage: String? = null
            for (field in ProtoReader(header).readFields()) {
                when (field.number) {
                    1 -> steamId = field.getFixed64()
                    2 -> sessionId = field.getVarintInt()
                    10 -> source = field.getFixed64()
                    11 -> target = field.getFixed64()
                    12 -> jobName = field.getString()
                    13 -> eresult = field.getVarintInt()
                    14 -> errorMessage = field.getString()
                }
            }
            return listOf(CmResponse(emsg, body, steamId, sessionId, source, target, jobName, eresult, errorMessage))
        }

        private fun unpackMulti(body: ByteArray): List<CmResponse> {
            val fields = ProtoReader(body).readFieldMap()
            val packed = fields[2]?.bytes ?: return emptyList()
            val unzippedSize = fields[1]?.getVarintInt() ?: 0
            val data = if (unzippedSize > 0) {
                GZIPInputStream(packed.inputStream()).use { input ->
                    ByteArrayOutputStream(unzippedSize).also { input.copyTo(it) }.toByteArray()
                }
            } else packed
            val buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
            val messages = ArrayList<CmResponse>()
            while (buffer.remaining() >= 4) {
                val length = buffer.int
                require(length in 0..buffer.remaining()) { "Truncated CM multi message" }
                val frame = ByteArray(length)
                buffer.get(frame)
                messages += decode(frame)
            }
            return messages
        }
    }
}
