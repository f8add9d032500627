/*
 * Holds one collection's id, title and nullable parent collection id.
 */
package app.vault3

data class Mdbx2CollectionPathNode(
    val collectionId: String,
    val parentCollectionId: String?,
    val title: String,
)
