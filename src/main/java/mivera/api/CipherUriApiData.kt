/*
 * Holds one serializable URI entry with an optional integer match value, decodable from
 * capitalized or camelCase keys.
 */
package mivera.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonNames

@kotlinx.serialization.Serializable
@SerialName("raltatix.ru.monica.mivera.api.CipherUriApiData")
data class CipherUriApiData(
  @JsonNames("Uri", "uri") val uri: String? = null,
  @JsonNames("Match", "match") val match: Int? = null,
)
