/*
 * Caches HTTP clients and the service objects built on them, so repeated lookups with equal
 * settings reuse one instance. The identity and API lookups each build a string key from the base
 * URL, service URL, header profile and TLS fingerprint. On a miss, they get a client from the
 * shared client map and then call the ChatFailure factory. Services with different base URLs but
 * the same service URL, profile and TLS settings therefore share one client. The vault path copies
 * a vault's certificate fields into a TLS config and hands off to the API lookup.
 */
package mivera.api

import mivera.Vault
import network.HttpClient

class ServiceCache {
    private val clients = mutableMapOf<String, HttpClient>()
    private val identityServices = mutableMapOf<String, Any>()
    private val apiServices = mutableMapOf<String, Any>()

    // Clients are shared per header profile, trimmed service URL and TLS fingerprint.
    private fun getOrCreateClient(
        serviceUrl: String?,
        headerProfile: ChatFailure.HeaderProfile,
        tlsConfig: MiveraTlsConfig?
    ): HttpClient {
        // The base URL is not part of this key. A null tlsConfig gives an empty segment, while any
        // non-null config gives a 44-character Base64 digest, so the two cases never collide.
        val key = "${headerProfile.name}|${serviceUrl?.trim() ?: ""}|${tlsConfig?.fingerprint() ?: ""}"
        return clients.getOrPut(key) {
            ChatFailure.client(
                enableLogging = false,
                serviceUrl = serviceUrl,
                headerProfile = headerProfile,
                tlsConfig = tlsConfig
            )
        }
    }

    fun getIdentityService(
        identityUrl: String,
        serviceUrl: String? = null,
        headerProfile: ChatFailure.HeaderProfile = ChatFailure.HeaderProfile.MONICA_DEFAULT,
        tlsConfig: MiveraTlsConfig? = null
    ): SteamApiClient {
        val identityKey = identityUrl.trimEnd('/')
        val serviceKey = serviceUrl?.trim() ?: ""
        val tlsKey = tlsConfig?.fingerprint() ?: ""
        val key = "$identityKey|$serviceKey|${headerProfile.name}|$tlsKey"
        return identityServices.getOrPut(key) {
            val client = getOrCreateClient(serviceUrl, headerProfile, tlsConfig)
            ChatFailure.identityService(identityUrl, client)
        } as SteamApiClient
    }

    fun getApiService(
        apiUrl: String,
        serviceUrl: String? = null,
        headerProfile: ChatFailure.HeaderProfile = ChatFailure.HeaderProfile.MONICA_DEFAULT,
        tlsConfig: MiveraTlsConfig? = null
    ): ApiService {
        val apiKey = apiUrl.trimEnd('/')
        val serviceKey = serviceUrl?.trim() ?: ""
        val tlsKey = tlsConfig?.fingerprint() ?: ""
        val key = "$apiKey|$serviceKey|${headerProfile.name}|$tlsKey"
        return apiServices.getOrPut(key) {
            val client = getOrCreateClient(serviceUrl, headerProfile, tlsConfig)
            ChatFailure.apiService(apiUrl, client)
        } as ApiService
    }

    /** The API service of a signed-in vault account. */
    fun getOrCreateClient(vault: Vault): ApiService = getApiServiceForVault(vault)

    fun getApiServiceForVault(
        vault: Vault,
        headerProfile: ChatFailure.HeaderProfile = ChatFailure.HeaderProfile.MONICA_DEFAULT
    ): ApiService {
        // A new config is built on each call, yet it still hits the cache because the fingerprint
        // hashes field values, not object identity.
        val tlsConfig = MiveraTlsConfig(
            certificateAlias = vault.certificateAlias,
            caCertificatePem = vault.caCertificatePem,
            mtlsEnabled = vault.mtlsEnabled,
            clientCertPkcs12Base64 = vault.clientCertPkcs12Base64,
            clientCertPassword = vault.clientCertPassword,
        )
        return getApiService(
            apiUrl = vault.apiUrl,
            serviceUrl = vault.serviceUrl,
            headerProfile = headerProfile,
            tlsConfig = tlsConfig
        )
    }
}
