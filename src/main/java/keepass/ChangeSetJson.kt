/*
 * Serializes a ChangeSet to JSON text and back through one shared Json configuration.
 */
package keepass

import kotlinx.serialization.json.Json

object ChangeSetJson {
    private val json = Json {
        // Extra fields in incoming JSON are skipped rather than failing the decode.
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    fun encode(changeSet: ChangeSet): String = json.encodeToString(ChangeSet.serializer(), changeSet)

    fun decode(raw: String): ChangeSet {
        return json.decodeFromString(ChangeSet.serializer(), raw)
    }
}
