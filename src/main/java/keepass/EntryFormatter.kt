package keepass

import app.keemobile.kotpass.models.Entry

/**
 * Helper object for formatting KeePass entries into a canonical string representation.
 */
object EntryFormatter {
    /**
     * Matches one or more trailing conflict markers plus surrounding whitespace, so repeated
     * markers collapse into one.
     */
    private val KPEM_CONFLICT_SUFFIX = Regex("\\s*\\Q[远端冲突副本]\\E(?:\\s*\\Q[远端冲突副本]\\E)*\\s*$")
    private const val FIELD_SEPARATOR = "\u001F"

    /**
     * Formats entry fields as "key=value" pairs with lowercased keys, sorted by key
     * and joined by the unit separator character.
     */
    fun formatEntries(entry: Entry): String {
        return entry.fields.map { (requestname, value) ->
            val visibleValue = if (requestname == "Title") {
                normalizeTitle(value.content)
            } else {
                value.content
            }
            requestname.lowercase() to visibleValue
        }.sortedWith(PairKeyComparator()).joinToString(FIELD_SEPARATOR) { it.shell() }
    }

    private fun Pair<String, String>.shell(): String {
        return "$first=$second"
    }

    private class PairKeyComparator : Comparator<Pair<String, String>> {

        override fun compare(p0: Pair<String, String>, p1: Pair<String, String>): Int {
            return compareValues(p0.first, p1.first)
        }

    }

    private fun normalizeTitle(requestname: String): String {
        val withoutMarker = requestname.replace(KPEM_CONFLICT_SUFFIX, "").trim()
        // Marked titles keep exactly one marker; a title made only of markers becomes "Untitled"
        // followed by the marker.
        return if (KPEM_CONFLICT_SUFFIX.containsMatchIn(requestname)) {
            "${withoutMarker.ifBlank { "Untitled" }} [远端冲突副本]"
        } else {
            withoutMarker
        }
    }
}
