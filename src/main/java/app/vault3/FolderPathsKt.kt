/*
 * Builds display paths for a flat list of collection nodes by recursively following parent links,
 * memoising each resolved path in a cache seeded with the root that is also the returned map.
 */
package app.vault3

/**
 * Maps every collection id to its slash-joined display path, starting from the root's display name.
 */
fun buildPaths(
    rootCollectionId: String,
    rootDisplayName: String,
    nodes: List<CollectionPathNode>,
): Map<String, String> {
    // Sized so every node fits without rehashing; a duplicate id keeps the last node in the list.
    val nodesById = HashMap<String, CollectionPathNode>(maxOf(16, (nodes.size / 0.75f).toInt() + 1))
    for (node in nodes) {
        nodesById[node.collectionId] = node
    }

    val cache = mutableMapOf(rootCollectionId to rootDisplayName)
    for (node in nodes) {
        resolvePath(
            cache = cache,
            nodesById = nodesById,
            rootDisplayName = rootDisplayName,
            collectionId = node.collectionId,
        )
    }
    return cache
}

private fun resolvePath(
    cache: MutableMap<String, String>,
    nodesById: Map<String, CollectionPathNode>,
    rootDisplayName: String,
    collectionId: String,
    visiting: MutableSet<String> = mutableSetOf(),
): String? {
    cache[collectionId]?.let { return it }
    // A collection already on the current parent chain means a cycle.
    if (!visiting.add(collectionId)) return null

    val node = nodesById[collectionId] ?: return null
    // A missing, blank, self-referencing, unknown or cyclic parent falls back to the root name, so
    // with root "Vault" a node "Notes" under "Work" yields "Vault/Work/Notes".
    val parentPath = node.parentCollectionId
        ?.takeIf { it.isNotBlank() && it != collectionId }
        ?.let { parentId -> resolvePath(cache, nodesById, rootDisplayName, parentId, visiting) }
        ?: rootDisplayName

    visiting.remove(collectionId)
    // A blank title is dropped, leaving just the parent path.
    val path = listOf(parentPath, node.title.trim())
        .filter { it.isNotBlank() }
        .joinToString("/")

    cache[collectionId] = path
    return path
}
