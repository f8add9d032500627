package mivera.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

// Decoding accepts PascalCase, camelCase and snake_case keys.
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("raltatix.ru.monica.mivera.api.CipherSshKeyApiData")
public data class CipherSshKeyApiData (
  @JsonNames("PrivateKey", "privateKey", "private_key")
  public val privateKey: kotlin.String? = null,
  @JsonNames("PublicKey", "publicKey", "public_key")
  public val publicKey: kotlin.String? = null,
  @JsonNames("KeyFingerprint", "keyFingerprint", "Fingerprint", "fingerprint", "key_fingerprint")
  public val keyFingerprint: kotlin.String? = null
)
