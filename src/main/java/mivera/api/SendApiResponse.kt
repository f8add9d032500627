/*
 * Describes one record read from or written to JSON with kotlinx.serialization. Each property
 * decodes from a PascalCase key or, through JsonNames, its camelCase alternative, and encodes
 * under the PascalCase key only. A key that is absent while decoding takes the property's default:
 * empty string, zero, false or null.
 */
package mivera.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * OptIn is required because JsonNames is experimental. The alternative names are honoured only
 * when the Json instance keeps useAlternativeNames enabled, as it is by default.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class SendApiResponse(
    @SerialName("Id") @JsonNames("id") val id: String = "",
    @SerialName("AccessId") @JsonNames("accessId") val accessId: String = "",
    @SerialName("UrlB64Key") @JsonNames("urlB64Key") val urlB64Key: String? = null,
    @SerialName("Key") @JsonNames("key") val key: String = "",
    @SerialName("Type") @JsonNames("type") val type: Int = 0,
    @SerialName("Name") @JsonNames("name") val name: String? = null,
    @SerialName("Notes") @JsonNames("notes") val notes: String? = null,
    @SerialName("File") @JsonNames("file") val file: SendFileApiData? = null,
    @SerialName("Text") @JsonNames("text") val text: SendTextApiData? = null,
    @SerialName("AccessCount") @JsonNames("accessCount") val accessCount: Int = 0,
    @SerialName("MaxAccessCount") @JsonNames("maxAccessCount") val maxAccessCount: Int? = null,
    @SerialName("RevisionDate") @JsonNames("revisionDate") val revisionDate: String = "",
    @SerialName("ExpirationDate") @JsonNames("expirationDate") val expirationDate: String? = null,
    @SerialName("DeletionDate") @JsonNames("deletionDate") val deletionDate: String? = null,
    @SerialName("Password") @JsonNames("password") val password: String? = null,
    @SerialName("Disabled") @JsonNames("disabled") val disabled: Boolean = false,
    @SerialName("HideEmail") @JsonNames("hideEmail") val hideEmail: Boolean? = null,
)
