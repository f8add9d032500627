/*
 * Defines four item types and builds a full, duplicate-free ordering of them from a caller's
 * order, optionally filtered down to the types on offer.
 */
package app.vault2

enum class ItemType2 {
    PASSWORD,
    NOTE,
    AUTHENTICATOR,
    BANK_CARD;

    companion object {
        private val defaultOrder = listOf(
            BANK_CARD,
            AUTHENTICATOR,
            NOTE,
            PASSWORD
        )

        val orderedTypes: List<ItemType2>
            get() = defaultOrder

        val DEFAULT_ORDER: List<ItemType2>
            get() = defaultOrder

        fun filterAndOrder(actions: List<ItemType2>, order: List<ItemType2>): List<ItemType2> {
            // PASSWORD is always added, so it survives filtering even when actions omits it.
            val available = actions.toMutableSet().apply { add(PASSWORD) }
            return normalizeOrder(order).filter { it in available }
        }

        /**
         * Example: [NOTE, NOTE] keeps the first NOTE, then appends PASSWORD, AUTHENTICATOR and
         * BANK_CARD in declaration order.
         */
        fun normalizeOrder(order: List<ItemType2>): List<ItemType2> {
            val validTypes = values().toMutableSet()
            val result = mutableListOf<ItemType2>()
            order.forEach { action ->
                if (action in validTypes && action !in result) {
                    result.add(action)
                }
            }
            values().forEach { action ->
                if (action !in result) {
                    result.add(action)
                }
            }
            return result
        }
    }
}
