package mivera.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

// The login part of a cipher; each field accepts its PascalCase and camelCase keys when decoding.
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("raltatix.ru.monica.mivera.api.CipherLoginApiData")
data class CipherLoginApiData(
    @JsonNames("Username", "username")
    val username: String? = null,
    @JsonNames("Password", "password")
    val password: String? = null,
    @JsonNames("Totp", "totp")
    val totp: String? = null,
    @JsonNames("Uris", "uris")
    val uris: List<CipherUriApiData>? = null,
    @JsonNames("PasswordRevisionDate", "passwordRevisionDate")
    val passwordRevisionDate: String? = null,
    @JsonNames("Fido2Credentials", "fido2Credentials")
    val fido2Credentials: List<CipherLoginFido2CredentialApiData>? = null,
    @JsonNames("AutofillOnPageLoad", "autofillOnPageLoad")
    val autofillOnPageLoad: Boolean? = null,
)
