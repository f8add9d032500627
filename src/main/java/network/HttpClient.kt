package network

/** The HTTP client the vault services share (OkHttp). */
typealias HttpClient = okhttp3.OkHttpClient
