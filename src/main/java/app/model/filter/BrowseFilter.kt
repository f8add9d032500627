/*
 * Serializable enum, so a chosen browse filter is encoded by its constant name.
 */
package app.model.filter

import kotlinx.serialization.Serializable

/** 浏览页顶部的列表筛选入口。 */
@Serializable
enum class BrowseFilter {
    ALL,
    SPECIALS,
    TOP_SELLERS,
    NEW_RELEASES,
    COMING_SOON,
    FREE,
}
