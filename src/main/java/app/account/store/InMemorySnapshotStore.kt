/*
 * Holds snapshots in a thread-safe map keyed by the trimmed id, so padded ids match. Unknown ids
 * load as an empty snapshot, and nothing outlives the process.
 */
package app.account.store

import java.util.concurrent.ConcurrentHashMap
import interest.InterestSnapshot

class InMemorySnapshotStore : TypedStore {
  private val snapshots = ConcurrentHashMap<String, InterestSnapshot>()

  override fun load(steamId: String): InterestSnapshot {
    return snapshots[steamId.trim()] ?: InterestSnapshot()
  }

  override fun store(steamId: String, snapshot: InterestSnapshot) {
    snapshots[steamId.trim()] = snapshot
  }
}
