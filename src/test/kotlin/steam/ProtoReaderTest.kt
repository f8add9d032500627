package steam

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ProtoReaderTest {
    @Test
    fun readsBackWhatTheWriterWrote() {
        val nested = ProtoWriter().apply { writeString(1, "Ana") }
        val bytes = ProtoWriter().apply {
            writeUInt64String(1, "76561197960287930")
            writeString(2, "héllo")
            writeBool(3, true)
            writeFixed64(4, -1L)
            writeFixed32(5, 0x01020304)
            writeMessage(6, nested)
            writePackedVarints(7, listOf(1, 300, 70000))
            writeVarintField(8, -5L)
        }.toByteArray()

        val fields = ProtoReader(bytes).readFieldMap()
        assertEquals(76561197960287930L, fields[1]?.varint)
        assertEquals("héllo", fields[2]?.string)
        assertEquals(true, fields[3]?.boolean)
        assertEquals("18446744073709551615", fields[4]?.fixed64String)
        assertEquals(0x01020304L, fields[5]?.getFixed32())
        assertEquals("Ana", ProtoReader(fields[6]!!.bytes!!).fieldMap()[1]?.stringValue())
        assertEquals(listOf(1L, 300L, 70000L), ProtoReader.readPackedVarints(fields[7]!!.bytes!!))
        assertEquals(-5L, fields[8]?.varint)
    }

    @Test
    fun repeatedFieldsKeepOrderAndTheMapKeepsTheLast() {
        val bytes = ProtoWriter().apply {
            writeString(1, "a")
            writeString(1, "b")
        }.toByteArray()
        assertEquals(listOf("a", "b"), ProtoReader(bytes).readFields().map { it.getString() })
        assertEquals("b", ProtoReader(bytes).readFieldMap()[1]?.getString())
    }

    @Test
    fun truncatedOrUnknownInputIsRejected() {
        val bytes = ProtoWriter().apply { writeString(1, "abc") }.toByteArray()
        assertThrows(IllegalArgumentException::class.java) { ProtoReader(bytes.copyOf(bytes.size - 1)).readFields() }
        // Wire type 3 (start group) is not supported.
        assertThrows(IllegalArgumentException::class.java) { ProtoReader(byteArrayOf(0x0B)).readFields() }
        assertArrayEquals(byteArrayOf(), ProtoReader(byteArrayOf(0x0A, 0x00)).readFields().single().bytes)
    }
}
