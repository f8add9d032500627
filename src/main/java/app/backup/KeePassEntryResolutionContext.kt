/*
 * Pairs a KeePass entry list with an entry map keyed by normalized UUID.
 */
package app.backup

internal data class KeePassEntryResolutionContext(
    val entries: List<KeePassEntry>,
    val entriesByNormalizedUuid: Map<String, KeePassEntry>
)
