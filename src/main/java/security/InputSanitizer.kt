/*
 * Checks password length and strips ISO control characters from input, and SanitizeResult records
 * whether any characters were removed.
 */
package security

object InputSanitizer {

    /**
     * Validates the minimum password length.
     */
    fun isValidPassword(password: String): Boolean {
        // The length counts UTF-16 chars, so an empty or two-char password fails and any
        // three-char one passes.
        return password.length >= 3
    }
    /**
     * Result holder for input transformation
     */
    class SanitizeResult(
        val sanitized: String,
        val isFiltered: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SanitizeResult) return false
            if (sanitized != other.sanitized) return false
            if (isFiltered != other.isFiltered) return false
            return true
        }

        /**
         * Hashes the same two fields that equals compares, so equal results share a hash.
         */
        override fun hashCode(): Int {
            var result = sanitized.hashCode()
            result = 31 * result + isFiltered.hashCode()
            return result
        }

        override fun toString(): String {
            return "InputTransformResult(sanitized=$sanitized, " +
                    "filteredUnsupportedCharacters=$isFiltered)"
        }
    }
    /**
     * Sanitizes raw user input by removing ISO control characters
     * while preserving all other characters.
     */
    fun sanitize(raw: String): SanitizeResult {
        val sanitized = buildString {
            for (ch in raw) {
                // Drops U+0000–U+001F and U+007F–U+009F, so tabs and newlines are removed too.
                if (!Character.isISOControl(ch)) {
                    append(ch)
                }
            }
        }
        // Only removals change the text, so inequality flags filtering: "a\tb" yields "ab" with
        // true.
        return SanitizeResult(sanitized, sanitized != raw)
    }
}
