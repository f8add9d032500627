package mivera.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/** An organization policy as the server's sync lists it. Keys are PascalCase on the wire; camelCase keys are accepted as well. */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class PolicyResponse(
    @SerialName("Id")
    @JsonNames("id")
    val id: String = "",
    @SerialName("OrganizationId")
    @JsonNames("organizationId")
    val organizationId: String? = null,
    @SerialName("Type")
    @JsonNames("type")
    val type: Int = 0,
    @SerialName("Enabled")
    @JsonNames("enabled")
    val enabled: Boolean = false,
)
