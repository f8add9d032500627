package mivera.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

// Keys are PascalCase on the wire; camelCase keys are accepted as well.
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("raltatix.ru.monica.mivera.api.SendTextApiData")
data class SendTextApiData(
    @SerialName("Text")
    @JsonNames("text")
    val text: String? = null,
    @SerialName("Hidden")
    @JsonNames("hidden")
    val hidden: Boolean? = null
)
