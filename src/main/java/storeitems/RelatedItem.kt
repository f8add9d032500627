package storeitems

import kotlinx.serialization.Serializable

/** A store item shown beside another one (a bundle's game, a DLC, a recommendation). */
@Serializable
data class RelatedItem(
    val id: Int,
    val title: String = "",
    val imageUrl: String = "",
)
