/*
 * Converts chat snapshots and session state to and from JSON through one shared Json
 * configuration. Decoding returns null instead of throwing on malformed input.
 */
package app.chat

import steam.chat.ChatSnapshot
import steam.chat.DrabeRixSessionsSnapshot

internal object SnapshotJson {
  private val json =
      kotlinx.serialization.json.Json {
        // Stored JSON with fields these classes lack still decodes.
        ignoreUnknownKeys = true
        // Writes properties even when they hold their default values.
        encodeDefaults = true
      }

  fun decodeState(raw: String): DrabeRixSessionsSnapshot? =
      runCatching { json.decodeFromString(DrabeRixSessionsSnapshot.serializer(), raw) }.getOrNull()

  /**
   * The patterns include the closing quote, so "FAILED_RETRYABLE" itself never matches "FAILED".
   * Only the compact form with no spaces around the colon is rewritten.
   */
  fun decodeSnapshot(raw: String): ChatSnapshot? =
      runCatching {
            // Rewrites the PENDING and FAILED delivery states before decoding
            val normalized =
                raw
                    .replace(
                        "\"deliveryState\":\"PENDING\"",
                        "\"deliveryState\":\"VERIFYING\"",
                    )
                    .replace(
                        "\"deliveryState\":\"FAILED\"",
                        "\"deliveryState\":\"FAILED_RETRYABLE\"",
                    )
            json.decodeFromString(ChatSnapshot.serializer(), normalized)
          }
          .getOrNull()

  fun encodeState(snapshot: DrabeRixSessionsSnapshot): String =
      json.encodeToString(DrabeRixSessionsSnapshot.serializer(), snapshot)

  fun encodeSnapshot(snapshot: ChatSnapshot): String =
      json.encodeToString(ChatSnapshot.serializer(), snapshot)
}
