package steam.points.domain

import kotlinx.serialization.Serializable

/** A Points Shop category and the community item types its query asks for (none: featured items). */
@Serializable
enum class ShopCategory(val itemTypes: List<Int>) {
    FEATURED(emptyList()),
}
