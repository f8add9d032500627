/*
 * Defines the categories used to order item rows, a fixed default ordering, and a normalizer that
 * turns any requested ordering into a duplicate-free list with AUTHENTICATOR folded into TWO_FA.
 */
package app.vault2

/**
 * Logical categories used for ordering item rows.
 */
enum class ItemCategory {
    FAVORITE,
    TWO_FA,
    NOTES,
    UNCATEGORIZED,
    LOCAL_ONLY,
    MANUAL_STACK_ONLY,
    NEVER_STACK,
    UNSTACKED,
    CARD_WALLET,
    AUTHENTICATOR,
    PASSKEY,
    NOTE,
    ATTACHMENTS;

    companion object {
        private val DEFAULT_ORDER = listOf(
            FAVORITE,
            TWO_FA,
            NOTES,
            UNCATEGORIZED,
            LOCAL_ONLY,
            CARD_WALLET,
            PASSKEY,
            NOTE,
            ATTACHMENTS
        )

        fun defaultOrder(): List<ItemCategory> = DEFAULT_ORDER

        /**
         * Keeps only the first occurrence of each category after mapping AUTHENTICATOR to TWO_FA,
         * and never adds categories missing from the input, e.g. [AUTHENTICATOR, NOTE, TWO_FA]
         * gives [TWO_FA, NOTE].
         */
        fun sortByOrder(order: List<ItemCategory>): List<ItemCategory> {
            val seen = mutableListOf<ItemCategory>()
            val expanded = ItemCategory.entries.toSet()
            order.forEach { category ->
                val normalized = when (category) {
                    AUTHENTICATOR -> TWO_FA
                    else -> category
                }
                if (normalized in expanded && normalized != AUTHENTICATOR && normalized !in seen) {
                    seen += normalized
                }
            }
            return seen
        }
    }
}
