package mivera.api

import android.util.Base64
import android.util.Log
import java.io.ByteArrayInputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.serialization.json.Json
import network.HttpClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** Builds the vault server's HTTP client (with the vault's own CA and client certificate) and its services. */
object ChatFailure {
    /** The headers every request carries. */
    enum class HeaderProfile(val userAgent: String) { MONICA_DEFAULT("Monica") }

    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        explicitNulls = false
    }

    fun client(
        enableLogging: Boolean,
        serviceUrl: String?,
        headerProfile: HeaderProfile,
        tlsConfig: MiveraTlsConfig?,
    ): HttpClient {
        val builder = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder().header("User-Agent", headerProfile.userAgent).build()
            if (enableLogging) Log.d("MiveraHttp", "${request.method} ${request.url}")
            chain.proceed(request)
        }
        if (tlsConfig != null && !tlsConfig.hasNoCustomCertificates) {
            val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
                init(tlsConfig.caCertificatePem?.takeIf { it.isNotBlank() }?.let { pem ->
                    KeyStore.getInstance(KeyStore.getDefaultType()).apply {
                        load(null, null)
                        CertificateFactory.getInstance("X.509").generateCertificates(ByteArrayInputStream(pem.toByteArray()))
                            .forEachIndexed { i, cert -> setCertificateEntry("ca$i", cert) }
                    }
                })
            }
            val keys = tlsConfig.clientCertPkcs12Base64?.takeIf { tlsConfig.mtlsEnabled && it.isNotBlank() }?.let { p12 ->
                val password = tlsConfig.clientCertPassword.orEmpty().toCharArray()
                KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply {
                    init(KeyStore.getInstance("PKCS12").apply { load(ByteArrayInputStream(Base64.decode(p12, Base64.DEFAULT)), password) }, password)
                }.keyManagers
            }
            val context = SSLContext.getInstance("TLS").apply { init(keys, trust.trustManagers, null) }
            builder.sslSocketFactory(context.socketFactory, trust.trustManagers.first() as X509TrustManager)
        }
        return builder.build()
    }

    fun identityService(identityUrl: String, client: HttpClient): SteamApiClient = retrofit(identityUrl, client).create(SteamApiClient::class.java)

    fun apiService(apiUrl: String, client: HttpClient): ApiService = retrofit(apiUrl, client).create(ApiService::class.java)

    private fun retrofit(baseUrl: String, client: HttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl.trimEnd('/') + "/")
        .client(client)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
}
