package network

import okhttp3.OkHttpClient

/** One shared OkHttp client; each caller takes a builder from it, so connection pools are shared. */
object HttpClients {
    private val shared: OkHttpClient by lazy { steam.SteamHttp.instance }

    fun newBuilder(): OkHttpClient.Builder = shared.newBuilder()
}
