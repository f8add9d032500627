package mivera.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/** A vault folder as the server's sync lists it. Keys are PascalCase on the wire; camelCase keys are accepted as well. */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class FolderResponse(
    @SerialName("Id")
    @JsonNames("id")
    val id: String = "",
    @SerialName("Name")
    @JsonNames("name")
    val name: String? = null,
    @SerialName("RevisionDate")
    @JsonNames("revisionDate")
    val revisionDate: String? = null,
)
