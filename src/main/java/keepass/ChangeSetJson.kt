package keepass

import kotlinx.serialization.json.Json

object ChangeSetJson {
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    /**
     * Throws on malformed JSON or on input not matching ChangeSet, so callers must catch it.
     */
    fun decode(raw: String): ChangeSet {
        return json.decodeFromString(ChangeSet.serializer(), raw)
    }
}
