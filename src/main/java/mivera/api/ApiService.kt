package mivera.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The vault server's API (its `apiUrl`): the whole vault, and the items the app writes. */
interface ApiService {
    @GET("sync?excludeDomains=true")
    suspend fun sync(@Header("Authorization") bearer: String): Response<SyncResponse>

    @POST("ciphers")
    suspend fun createCipher(@Header("Authorization") bearer: String, @Body request: CipherCreateRequest): Response<CipherApiResponse>

    @PUT("ciphers/{id}")
    suspend fun updateCipher(
        @Header("Authorization") bearer: String,
        @Path("id") id: String,
        @Body request: CipherUpdateRequest,
    ): Response<CipherApiResponse>
}
