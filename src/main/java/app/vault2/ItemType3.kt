/*
 * Defines the kinds of vault items and puts caller-supplied type lists in an order where PASSWORD
 * always comes first.
 */
package app.vault2

/**
 * Kinds of items a vault can hold.
 */

enum class ItemType3 {
    PASSWORD,
    CARD_WALLET,
    NOTE,
    AUTHENTICATOR,
    PASSKEY;

    companion object {
        fun getAllTypes(): List<ItemType3> = values().toList()

        fun filterKnown(types: List<ItemType3>): List<ItemType3> {
            val knownTypes = values().toSet()
            val filtered = types.filter { it in knownTypes }
            return withPasswordFirst(filtered)
        }

        /**
         * PASSWORD is added even when absent from the input, then later duplicates are dropped
         * with order kept, so [NOTE, PASSWORD, NOTE] gives [PASSWORD, NOTE].
         */
        fun withPasswordFirst(types: List<ItemType3>): List<ItemType3> {
            return buildList {
                add(PASSWORD)
                for (type in types) {
                    if (type != PASSWORD && type !in this) add(type)
                }
            }
        }
    }
}
