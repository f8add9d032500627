/*
 * Builds a RichMediaCatalog from one chat media exchange over the supplied MessageExchanger, after
 * requiring a non-blank access token. The reply's top-level fields are grouped by tag (1, 2 and
 * 3), and selectFields decodes each matching field's bytes as a nested field map. Each parse
 * method turns those maps into items, skips blank names, and drops case-insensitive duplicates,
 * keeping the first. It then sorts with a chain of comparators, where each wrapper applies its own
 * tie-break only when the inner one returns zero.
 */
package app.attachment

import app.account.Account
import app.chat2.Effect
import app.chat2.ItemFactory
import app.chat2.RichMediaCatalog
import app.chat2.DrabeRixEffect
import app.chat2.DrabeRixEmoticon
import app.error.MessageExchanger
import app.error.SteamCmClient
import app.error.exchangeClientMessage
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Comparator
import java.util.Locale
import steam.ProtoReader
import steam.SteamProtoField

internal class ChatMediaParser(
    private val cm: MessageExchanger = SteamCmClient(),
) : ItemFactory {
    override fun create(account: Account): RichMediaCatalog {
        val token = account.accessToken()
        // A null or blank token fails before any message is sent.
        if (token == null || token.isBlank()) {
            throw IllegalStateException("Steam access token required for chat media")
        }

        // Request and response message types of the chat media exchange.
        val payload = cm.exchangeClientMessage(account, 9330, 9331)
        val fields = ProtoReader(payload).readFields()
        // Tag 3 entries become the effects list and tag 2 entries the stickers list, as passed
        // below.
        return RichMediaCatalog(
            emoticons = parseEmoticons(fields),
            effects = parseStickers(fields),
            stickers = parseEffects(fields),
        )
    }

    /**
     * Keeps fields with the given number that carry bytes, in reply order; a nested message that
     * fails to decode is skipped rather than failing the whole parse.
     */
    private fun selectFields(fields: List<SteamProtoField>, tag: Int): List<Map<Int, SteamProtoField>> {
        return fields.asSequence().filter { field -> matchesTag(tag, field) }.mapNotNull { decodeMap(it) }.toList()
    }

    private fun decodeMap(field: SteamProtoField): Map<Int, SteamProtoField>? {
        return runCatching {
            // The non-null assertion relies on matchesTag having already rejected fields with null
            // bytes.
            ProtoReader(field.bytes!!).readFieldMap()
        }.getOrNull()
    }

    private fun matchesTag(tag: Int, field: SteamProtoField): Boolean = field.number == tag && field.bytes != null

    private fun parseStickers(fields: List<SteamProtoField>): List<DrabeRixEffect> {
        val entries = selectFields(fields, 3)
        val parsed: MutableList<DrabeRixEffect> = ArrayList<DrabeRixEffect>()
        for (i in entries.indices) {
            val entry = entries.get(i)
            val name = entry.get(1)?.stringValue ?: ""
            val sanitized = name.trim()
            // A missing, zero or negative count defaults to 1, e.g. a varint of 0 gives count 1.
            val count = entry.get(2)?.varintInt?.takeIf { it > 0 } ?: 1
            // infiniteUse depends only on field 4's hasVarint flag, not on the number it holds.
            val strict = entry.get(4) != null && entry.get(4)!!.hasVarint
            var sticker: DrabeRixEffect? = null
            if (!sanitized.isBlank()) {
                // Negative or absent receivedAt and appId values become 0.
                sticker = DrabeRixEffect(
                    name = sanitized,
                    receivedAt = entry.get(3)?.varintLong?.coerceAtLeast(0L) ?: 0L,
                    count = count,
                    infiniteUse = strict,
                    appId = entry.get(5)?.varintInt?.coerceAtLeast(0) ?: 0,
                )
            }
            if (sticker != null) {
                parsed.add(sticker)
            }
        }

        // Deduplication runs before sorting, so the first occurrence in reply order wins, e.g. Foo
        // followed by foo keeps Foo.
        val unique: MutableList<DrabeRixEffect> = ArrayList<DrabeRixEffect>()
        val seen: MutableSet<String> = HashSet<String>()
        for (i in parsed.indices) {
            val sticker = parsed.get(i)
            if (seen.add(sticker.name.lowercase(Locale.ROOT))) {
                unique.add(sticker)
            }
        }
        // Resulting order: newest receivedAt first, then lowercase name ascending.
        return unique.sortedWith(CountThenNameComparator(CountComparator()))
    }

    private fun parseEmoticons(fields: List<SteamProtoField>): List<DrabeRixEmoticon> {
        val entries = selectFields(fields, 1)
        val parsed: MutableList<DrabeRixEmoticon> = ArrayList<DrabeRixEmoticon>()
        for (i in entries.indices) {
            val entry = entries.get(i)
            val name = entry.get(1)?.stringValue ?: ""
            val sane = name.trim()
            // Trims whitespace, then surrounding colons, e.g. " :smile: " becomes "smile". The '^'
            // check uses the text before colons are stripped, so "^x" is skipped but ":^x" is kept
            // as "^x".
            val colon = sane.trim(':')
            var emoticon: DrabeRixEmoticon? = null
            if (!colon.isBlank() && !sane.startsWith('^')) {
                emoticon = DrabeRixEmoticon(
                    name = colon,
                    useCount = entry.get(4)?.varintInt?.coerceAtLeast(0) ?: 0,
                    lastUsedAt = entry.get(3)?.varintLong?.coerceAtLeast(0L) ?: 0L,
                    appId = entry.get(6)?.varintInt?.coerceAtLeast(0) ?: 0,
                )
            }
            if (emoticon != null) {
                parsed.add(emoticon)
            }
        }

        val unique: MutableList<DrabeRixEmoticon> = ArrayList<DrabeRixEmoticon>()
        val seen: MutableSet<String> = HashSet<String>()
        for (i in parsed.indices) {
            val emoticon = parsed.get(i)
            if (seen.add(emoticon.name.lowercase(Locale.ROOT))) {
                unique.add(emoticon)
            }
        }
        // Resulting order: newest lastUsedAt first, then highest useCount, then lowercase name.
        return unique.sortedWith(ScoreThenNameComparator(ScoreThenIndexComparator(ScoreComparator())))
    }

    private fun parseEffects(fields: List<SteamProtoField>): List<Effect> {
        val entries = selectFields(fields, 2)
        val parsed: MutableList<Effect> = ArrayList<Effect>()
        for (i in entries.indices) {
            val entry = entries.get(i)
            val internal = entry.get(1)?.stringValue ?: ""
            val sane = internal.trim()
            // A missing or non-positive rank defaults to 1.
            val rank = entry.get(2)?.varintInt?.takeIf { it > 0 } ?: 1
            var effect: Effect? = null
            if (!sane.isBlank()) {
                // name and cleanName both hold the trimmed text, which also builds the image URL.
                effect = Effect(
                    name = sane,
                    cleanName = sane,
                    function = entry.get(4)?.varintInt?.coerceAtLeast(0) ?: 0,
                    rank = rank,
                    receivedAt = entry.get(5)?.varintLong?.coerceAtLeast(0L) ?: 0L,
                    appId = entry.get(6)?.varintInt?.coerceAtLeast(0) ?: 0,
                    imageUrl = stickerUrl(sane),
                )
            }
            if (effect != null) {
                parsed.add(effect)
            }
        }

        val unique: MutableList<Effect> = ArrayList<Effect>()
        val seen: MutableSet<String> = HashSet<String>()
        for (i in parsed.indices) {
            val effect = parsed.get(i)
            if (seen.add(effect.name.lowercase(Locale.ROOT))) {
                unique.add(effect)
            }
        }
        // Resulting order: highest rank first, then highest appId, then lowercase name.
        return unique.sortedWith(RankThenNameComparator(RankThenIndexComparator(RankComparator())))
    }

    private companion object StickerUrls {
        fun stickerUrl(stickerId: String): String = "https://steamcommunity.com/economy/sticker/" + encodeParam(
            stickerId
        )

        /**
         * URLEncoder writes spaces as '+', so the replace turns them into %20. A literal '+' was
         * already encoded as %2B and is untouched, e.g. "a b+c" becomes "a%20b%2Bc".
         */
        fun encodeParam(value: String): String {
            return URLEncoder.encode(value, StandardCharsets.UTF_8.name()).replace("+", "%20")
        }
    }

    /**
     * Typed as Comparator<Any> with casts, so it may only sort DrabeRixEffect items; the swapped
     * arguments put the newest receivedAt first.
     */
    private class CountComparator : Comparator<Any> {
        override fun compare(left: Any, right: Any): Int {
            val lhs = left as DrabeRixEffect
            val rhs = right as DrabeRixEffect
            return compareValues(rhs.receivedAt, lhs.receivedAt)
        }
    }

    /**
     * Falls back to case-insensitive name order only on a tie, so equal times still sort in a
     * fixed order.
     */
    private class CountThenNameComparator(private val primary: Comparator<Any>) : Comparator<Any> {
        override fun compare(left: Any, right: Any): Int {
            var result = primary.compare(left, right)
            if (result == 0) {
                result = compareValues(
                    (left as DrabeRixEffect).name.lowercase(Locale.ROOT),
                    (right as DrabeRixEffect).name.lowercase(Locale.ROOT),
                )
            }
            return result
        }
    }

    /**
     * The swapped arguments put the newest lastUsedAt first.
     */
    private class ScoreComparator : Comparator<Any> {
        override fun compare(left: Any, right: Any): Int {
            val lhs = left as DrabeRixEmoticon
            val rhs = right as DrabeRixEmoticon
            return compareValues(rhs.lastUsedAt, lhs.lastUsedAt)
        }
    }

    /**
     * Applied outermost, so name only breaks ties left after both lastUsedAt and useCount.
     */
    private class ScoreThenNameComparator(private val primary: Comparator<Any>) : Comparator<Any> {
        override fun compare(left: Any, right: Any): Int {
            var result = primary.compare(left, right)
            if (result == 0) {
                result = compareValues(
                    (left as DrabeRixEmoticon).name.lowercase(Locale.ROOT),
                    (right as DrabeRixEmoticon).name.lowercase(Locale.ROOT),
                )
            }
            return result
        }
    }

    /**
     * Breaks lastUsedAt ties by useCount, higher first.
     */
    private class ScoreThenIndexComparator(private val primary: Comparator<Any>) : Comparator<Any> {
        override fun compare(left: Any, right: Any): Int {
            val result = primary.compare(left, right)
            if (result != 0) {
                return result
            }
            return compareValues((right as DrabeRixEmoticon).useCount, (left as DrabeRixEmoticon).useCount)
        }
    }

    /**
     * The swapped arguments put the highest rank first.
     */
    private class RankComparator : Comparator<Any> {
        override fun compare(left: Any, right: Any): Int {
            val lhs = left as Effect
            val rhs = right as Effect
            return compareValues(rhs.rank, lhs.rank)
        }
    }

    /**
     * Name is the final tie-break after rank and appId.
     */
    private class RankThenNameComparator(private val primary: Comparator<Any>) : Comparator<Any> {
        override fun compare(left: Any, right: Any): Int {
            var result = primary.compare(left, right)
            if (result == 0) {
                result = compareValues(
                    (left as Effect).name.lowercase(Locale.ROOT),
                    (right as Effect).name.lowercase(Locale.ROOT),
                )
            }
            return result
        }
    }

    /**
     * Breaks rank ties by appId, larger first, e.g. equal ranks with appIds 730 and 440 put 730
     * first.
     */
    private class RankThenIndexComparator(private val primary: Comparator<Any>) : Comparator<Any> {
        override fun compare(left: Any, right: Any): Int {
            val result = primary.compare(left, right)
            if (result != 0) {
                return result
            }
            return compareValues((right as Effect).appId, (left as Effect).appId)
        }
    }
}
