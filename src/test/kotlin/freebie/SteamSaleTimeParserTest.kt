package freebie

import java.time.LocalDateTime
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SteamSaleTimeParserTest {
    private val zone = ZoneOffset.UTC
    private fun millis(y: Int, mo: Int, d: Int, h: Int, mi: Int) =
        LocalDateTime.of(y, mo, d, h, mi).toInstant(zone).toEpochMilli()

    @Test
    fun englishAndChineseEndTimesResolveToTheNextOccurrence() {
        val now = millis(2026, 12, 20, 10, 0)
        assertEquals(millis(2026, 12, 24, 15, 5), SteamSaleTimeParser.parse("Offer ends Dec 24 @ 3:05pm.", now, zone))
        assertEquals(millis(2026, 12, 24, 15, 5), SteamSaleTimeParser.parse("Offer ends Dec 24 @ 3:05 pm.", now, zone))
        // A date already past this year is next year's.
        assertEquals(millis(2027, 1, 3, 0, 30), SteamSaleTimeParser.parse("优惠于 1 月 3 日 上午 12:30 结束", now, zone))
        assertEquals(millis(2027, 1, 3, 12, 10), SteamSaleTimeParser.parse("1月3日下午12:10", now, zone))
    }

    @Test
    fun outOfRangeOrMissingDatesGiveNull() {
        val now = millis(2026, 12, 20, 10, 0)
        assertNull(SteamSaleTimeParser.parse("13月1日上午1:00", now, zone))
        assertNull(SteamSaleTimeParser.parse("  ", now, zone))
    }
}
