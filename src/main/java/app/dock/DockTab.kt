/*
 * Defines the dock tabs and reference lists used to clean stored tab orders. The filter functions
 * drop duplicates and any tab outside their list. The normalize functions then append each missing
 * tab in list order, so the result is a permutation of that list.
 */
package app.dock

enum class DockTab {
    TOKEN,
    LIBRARY,
    STORE,
    CHAT,
    SETTINGS;

    companion object {
        /**
         * Holds three of the five tabs and serves as the read fallback when no legacy order is
         * stored.
         */
        private val DEFAULT_ORDER = listOf(STORE, LIBRARY, CHAT)
        private val ALL_TABS = listOf(
            STORE,
            LIBRARY,
            CHAT,
            TOKEN,
            SETTINGS,
        )
        private val ALL_TABS_ORDER = listOf(
            STORE,
            LIBRARY,
            CHAT,
            TOKEN,
            SETTINGS,
        )

        fun getDefaultOrder(): List<DockTab> = DEFAULT_ORDER
        fun getAllTabs(): List<DockTab> = ALL_TABS
        fun getFullOrder(): List<DockTab> = ALL_TABS_ORDER

        fun filterToAllTabs(order: List<DockTab>): List<DockTab> {
            return order.distinct().filter { it in getAllTabs() }
        }

        fun filterToFullOrder(order: List<DockTab>): List<DockTab> {
            return order.distinct().filter { it in getFullOrder() }
        }

        /**
         * Keeps only the first occurrences of STORE, LIBRARY and CHAT, in input order.
         */
        fun filterToDefaultOrder(order: List<DockTab>): List<DockTab> {
            return order.distinct().filter { it in getDefaultOrder() }
        }

        /**
         * For example, [TOKEN, TOKEN, STORE] filters to [TOKEN, STORE] and is completed to [TOKEN,
         * STORE, LIBRARY, CHAT, SETTINGS].
         */
        fun normalizeOrder(order: List<DockTab>): List<DockTab> {
            val filtered = filterToAllTabs(order).toMutableList()
            getAllTabs().forEach { tab ->
                if (tab !in filtered) {
                    filtered.add(tab)
                }
            }
            return filtered
        }

        fun normalizeLiquidOrder(order: List<DockTab>): List<DockTab> {
            val filtered = filterToFullOrder(order).toMutableList()
            getFullOrder().forEach { tab ->
                if (tab !in filtered) {
                    filtered.add(tab)
                }
            }
            return filtered
        }
    }
}
