package mivera.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The vault server's identity service (its `identityUrl`): the account's KDF settings and OAuth2 tokens. */
interface SteamApiClient {
    @POST("accounts/prelogin")
    suspend fun prelogin(@Body request: PreloginRequest): Response<PreloginResponse>

    @FormUrlEncoded
    @POST("connect/token")
    suspend fun login(
        @Field("username") username: String,
        @Field("password") passwordHash: String,
        @Field("deviceIdentifier") deviceIdentifier: String,
        @Field("deviceName") deviceName: String = "Monica",
        @Field("grant_type") grantType: String = "password",
        @Field("scope") scope: String = "api offline_access",
        @Field("client_id") clientId: String = "mobile",
    ): Response<TokenResponse>

    @FormUrlEncoded
    @POST("connect/token")
    suspend fun refreshToken(
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String = "refresh_token",
        @Field("client_id") clientId: String = "mobile",
    ): Response<TokenResponse>
}

@Serializable
data class PreloginRequest(val email: String)

@Serializable
data class PreloginResponse(
    @SerialName("kdf") @JsonNames("Kdf") val kdf: Int = 0,
    @SerialName("kdfIterations") @JsonNames("KdfIterations") val kdfIterations: Int = 600_000,
    @SerialName("kdfMemory") @JsonNames("KdfMemory") val kdfMemory: Int? = null,
    @SerialName("kdfParallelism") @JsonNames("KdfParallelism") val kdfParallelism: Int? = null,
)

/** A token grant; `Key` (the protected symmetric key) comes with a password grant. */
@Serializable
data class TokenResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String? = null,
    @SerialName("expires_in") val expiresIn: Int = 3600,
    @SerialName("Key") @JsonNames("key") val key: String? = null,
)
