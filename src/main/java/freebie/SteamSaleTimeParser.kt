/*
 * Extracts a sale end time from Steam countdown text. It tries an English "Mon d @ h:mm am" form
 * first, then a Chinese month-day form marked with 上午/下午. Neither form carries a year, so each
 * date is built in the year that epochMillis falls in for zoneId. resolveNextOccurrence then moves
 * the date one year ahead if that instant has already passed. The result is epoch milliseconds, or
 * null.
 */
package freebie

import java.time.Instant
import java.time.LocalDateTime
import java.time.Month
import java.time.ZoneId
import java.time.format.DateTimeFormatterBuilder
import java.util.Locale

object SteamSaleTimeParser {
    private val englishDatePattern = Regex(
        "(?i)(Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)\\s+\\d{1,2}\\s*@\\s*" +
            "\\d{1,2}:\\d{2}\\s*(?:am|pm)",
    )

    private val chineseDatePattern = Regex(
        "(\\d{1,2})\\s*月\\s*(\\d{1,2})\\s*日\\s*(上午|下午)\\s*(\\d{1,2}):(\\d{2})",
    )

    fun parse(text: String, epochMillis: Long, zoneId: ZoneId): Long? {
        // Blank text returns null at once; because English is tried first, text holding both forms
        // uses the English date.
        if (text.isBlank()) return null
        return parseEnglishDate(text, epochMillis, zoneId)
            ?: parseChineseDate(text, epochMillis, zoneId)
    }

    private fun parseEnglishDate(text: String, epochMillis: Long, zoneId: ZoneId): Long? {
        val matchResult = englishDatePattern.find(text) ?: return null
        // Normalizes the match to the formatter's shape: "jun 27 @ 10:00 am" becomes "JUN
        // 27@10:00AM".
        val raw = matchResult.value.replace("\\s+".toRegex(), " ")
            .replace(" @ ", "@")
            .replace("@ ", "@")
            .replace(" @", "@")
            .uppercase(Locale.US)
            .replace(" AM", "AM")
            .replace(" PM", "PM")
        val year = Instant.ofEpochMilli(epochMillis).atZone(zoneId).year
        val formatter = DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .appendPattern("yyyy MMM d@h:mma")
            .toFormatter(Locale.US)
        // If the formatter rejects a value, such as an hour outside its 12-hour field, the parse
        // throws and the result is null instead.
        val parsed = runCatching {
            LocalDateTime.parse("$year $raw", formatter)
        }.getOrNull() ?: return null
        return resolveNextOccurrence(parsed, epochMillis, zoneId)
    }

    private fun parseChineseDate(text: String, epochMillis: Long, zoneId: ZoneId): Long? {
        val match = chineseDatePattern.find(text) ?: return null
        val month = match.groupValues[1].toIntOrNull() ?: return null
        val day = match.groupValues[2].toIntOrNull() ?: return null
        val marker = match.groupValues[3]
        val hourRaw = match.groupValues[4].toIntOrNull() ?: return null
        val minute = match.groupValues[5].toIntOrNull() ?: return null
        // 上午 / 下午 mark a 12-hour clock (AM / PM)
        val hour = when {
            marker == "下午" && hourRaw < 12 -> hourRaw + 12
            marker == "上午" && hourRaw == 12 -> 0
            else -> hourRaw
        }
        val year = Instant.ofEpochMilli(epochMillis).atZone(zoneId).year
        // LocalDateTime.of is strict, so month 13, day 31 in April or hour 25 throw and yield
        // null.
        val parsed = runCatching {
            LocalDateTime.of(year, Month.of(month), day, hour, minute)
        }.getOrNull() ?: return null
        return resolveNextOccurrence(parsed, epochMillis, zoneId)
    }

    // A date without a year that is already past refers to the following year.
    private fun resolveNextOccurrence(parsed: LocalDateTime, epochMillis: Long, zoneId: ZoneId): Long {
        // For example, if the current time is in December and the text gives Jan 2, this year's
        // Jan 2 is already past and becomes Jan 2 next year; an instant equal to now is kept.
        val candidate = parsed.atZone(zoneId)
        val resolved = if (candidate.toInstant().toEpochMilli() < epochMillis) {
            candidate.plusYears(1)
        } else {
            candidate
        }
        return resolved.toInstant().toEpochMilli()
    }
}
