/*
 * Holds a file entry from a JSON API. Each field is encoded under its PascalCase name, decoding
 * also accepts the camelCase alternative, and absent fields default to null.
 */
package mivera.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class SendFileApiData(
    @SerialName("Id") @JsonNames("id") val id: String? = null,
    @SerialName("FileName") @JsonNames("fileName") val fileName: String? = null,
    @SerialName("Size") @JsonNames("size") val size: String? = null,
    @SerialName("SizeName") @JsonNames("sizeName") val sizeName: String? = null,
    @SerialName("Key") @JsonNames("key") val key: String? = null,
)
