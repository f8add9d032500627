package mivera.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/** An organization collection as the server's sync lists it. Keys are PascalCase on the wire; camelCase keys are accepted as well. */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class CollectionResponse(
    @SerialName("Id")
    @JsonNames("id")
    val id: String = "",
    @SerialName("OrganizationId")
    @JsonNames("organizationId")
    val organizationId: String? = null,
    @SerialName("Name")
    @JsonNames("name")
    val name: String? = null,
    @SerialName("ExternalId")
    @JsonNames("externalId")
    val externalId: String? = null,
    @SerialName("ReadOnly")
    @JsonNames("readOnly")
    val readOnly: Boolean = false,
)
