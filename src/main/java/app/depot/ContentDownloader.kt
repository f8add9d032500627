/*
 * Downloads Steam Workshop item content into a local directory, either from one direct Steam file
 * URL or by rebuilding files from depot chunks. getPublishedFileDetails looks an item up through
 * the public Web API and turns the JSON into a WorkshopDownloadSource, which downloadDepot then
 * consumes. For depot content, downloadDepot opens a Steam connection, gets a 32-byte key and a
 * manifest request code, picks content servers, then fetches and parses the manifest. It checks
 * disk space and rebuilds each listed file chunk by chunk, skipping files whose SHA-1 already
 * matches. Every fetched URL must pass isSteamUrl, CDN tokens are cached per host for one call,
 * and progress is a running byte total.
 */
package app.depot

import app.account.Account
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import java.io.File
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import steam.ApiException
import steam.ProtoReader
import steam.ProtoWriter
import steam.SteamHttp
import steam.workshop.IdValidator
import steam.workshop.JsonFields
import steam.workshop.PublishedFile
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext

/**
 * sessionFactory builds the Steam connection for an optional account. fallbackSource, when set, is
 * asked first for each manifest or chunk, and a null answer falls through to HTTP. The default
 * client has redirects off, so a 3xx reply counts as unsuccessful and its target is never
 * requested; limits are 15 s to connect, 30 s per read and 60 s for a whole call.
 */
class ContentDownloader(
    private val sessionFactory: (Account?) -> SteamConnection = { chooseSource(it) },
    private val fallbackSource: (suspend (HttpUrl, Int) -> ByteArray)? = null,
    private val http: OkHttpClient = SteamHttp.instance.newBuilder()
        .followRedirects(false)
        .followSslRedirects(false)
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .callTimeout(60, TimeUnit.SECONDS)
        .build(),
) {
    // The blocking lookup runs inside runInterruptible on the IO dispatcher, so cancelling the
    // caller interrupts the thread doing the HTTP call.
    suspend fun getPublishedFileDetails(
        appId: Int,
        id: String,
    ): WorkshopDownloadSource = runInterruptible(Dispatchers.IO) {
        fetchPublishedFileDetails(appId, id)
    }

    suspend fun downloadDepot(
        item: WorkshopDownloadSource,
        file: File,
        account: Account?,
        progress: suspend (downloaded: Long, total: Long) -> Unit,
    ): List<File> {
        // Only items with fileType 0 that are not banned are accepted; anything else throws
        // IllegalArgumentException before the directory is created.
        require(item.item.fileType == 0 && !item.item.banned)
        withContext(Dispatchers.IO) { prepareDirectory(file) }

        // A file URL that doesn't parse, or that fails isSteamUrl, is treated as absent rather
        // than as an error.
        val immediateUrl = item.fileUrl.toHttpUrlOrNull()?.takeIf(::isSteamUrl)
        // A manifest string that isn't an unsigned number, or is 0, can't drive the session path;
        // with no usable URL either, manifest "0" ends in DepotContentException.
        val manifestId = item.manifest.toULongOrNull()
        // A direct Steam file URL is used when present; otherwise the depot
        // manifest is fetched through a Steam session.
        if (immediateUrl == null && (manifestId == null || manifestId <= 0u)) {
            throw DepotContentException()
        }
        // Keeps only the last path component under either separator, so "maps/x\\level.bsp"
        // becomes "level.bsp" and the stored name carries no directories.
        val steamFileName = item.fileName.substringAfterLast('/').substringAfterLast('\\')
        val immediateDestination =
            if (immediateUrl == null) {
                null
            } else {
                val name =
                    steamFileName
                        .ifBlank { "${item.item.id}.bin" }
                DepotContentCodec.resolveInside(file, name)
            }
        // A session is built only when there is no direct URL; the direct download needs none.
        val steamSession = if (immediateUrl == null) sessionFactory(account) else null

        // immediateDestination is non-null whenever immediateUrl is, so the else branch runs only
        // without a direct URL, which is when steamSession was built above and the !! holds.
        return if (immediateUrl != null && immediateDestination != null) {
            withContext(Dispatchers.IO) {
                steamFileDownload(immediateUrl, item, file, immediateDestination, progress)
            }
            listOf(immediateDestination)
        } else {
            // use closes the connection on every exit, including thrown errors and cancellation.
            steamSession!!.use { session ->
                val appId = item.item.consumerAppId
                // The connection must be opened before any request is sent on it.
                session.connect()
                // The response carries a result code, the depot id and a 32-byte
                // key that is wiped after use.
                val appInfoResponse = session.requestBytes(appId)
                val appInfo = ProtoReader(appInfoResponse).readFieldMap()
                // Field 1 must equal 1; any other value, or a missing field, throws
                // SteamAccessDeniedException carrying that value (null when missing).
                if (appInfo[1]?.varintInt != 1) {
                    throw SteamAccessDeniedException(appInfo[1]?.varintInt)
                }
                // Field 2 must echo the requested app id, and field 3 must be exactly 32 bytes, or
                // IllegalArgumentException is thrown.
                require(appInfo[2]?.varintInt == appId)
                val manifestId = requireNotNull(appInfo[3]?.bytes)
                require(manifestId.size == 32)
                // The try opens right after the key is validated, so the finally wipes it whether
                // the steps below succeed, throw or are cancelled.
                try {
                    // The request code becomes part of the manifest path unless it is 0.
                    val codeRequest =
                        ProtoWriter().apply {
                            writeVarintField(1, appId.toLong())
                            writeVarintField(2, appId.toLong())
                            writeUInt64String(3, item.manifest)
                        }
                    val codeResponse =
                        session.send(
                            "ContentServerDirectory.GetManifestRequestCode#1",
                            codeRequest,
                        )
                    // A reply without field 1 yields "0", which leaves the suffix off the manifest
                    // path.
                    val code = ProtoReader(codeResponse).readFieldMap()[1]?.varint?.toULong()
                        ?.toString()
                        ?: "0"

                    val serversRequest =
                        ProtoWriter().apply {
                            writeVarintField(1, 0)
                            writeVarintField(2, 20)
                        }
                    val serversResponse =
                        session.send(
                            "ContentServerDirectory.GetServersForSteamPipe#1",
                            serversRequest,
                        )
                    // Fields 1 and 2 go out as 0 and 20; parseServerList reduces the reply to
                    // distinct HTTPS Steam hosts.
                    val servers = parseServerList(serversResponse)
                    if (servers.isEmpty()) throw IOException("No HTTPS Steam content server")
                    // Shared by the manifest fetch and every chunk fetch in this call, so each
                    // host is asked for a CDN token at most once.
                    val tokens = mutableMapOf<String, String>()
                    val suffix = if (code == "0") "" else "/$code"
                    // For app 440, manifest "123" and code "987" this gives
                    // "depot/440/manifest/123/5/987"; with code "0" it is
                    // "depot/440/manifest/123/5".
                    val path = "depot/$appId/manifest/${item.manifest}/5$suffix"
                    // The manifest comes from the first of up to five servers that returns a
                    // parseable plan; if all fail, the last error propagates.
                    val plan =
                        tryServerList(servers) { server ->
                            singleFileDownload(
                                path = path,
                                item = item,
                                manifestId = manifestId,
                                account = account,
                                tokens = tokens,
                                session = session,
                                server = server,
                            )
                        }
                    withContext(Dispatchers.IO) {
                        // The check uses the whole plan's total size, even when most files are
                        // already on disk and valid.
                        requireDiskSpace(file, plan)
                    }
                    // Chunks already on disk and valid count as downloaded.
                    var initialDownloaded = 0L
                    // Reports zero of the plan total before any file is checked, so callers learn
                    // the total first.
                    progress(initialDownloaded, plan.totalSize)
                    val files =
                        plan.chunks.map { chunk ->
                            coroutineContext.ensureActive()
                            val destination = DepotContentCodec.resolveInside(file, chunk.path)
                            val valid = withContext(Dispatchers.IO) {
                                // A file whose size and SHA-1 match is kept as is and only adds
                                // its full size to progress; any other file is rebuilt from
                                // scratch.
                                verifyChecksum(destination, chunk)
                            }
                            if (!valid) {
                                withContext(Dispatchers.IO) {
                                    ensureParentDirectory(destination)
                                }
                                withContext(Dispatchers.IO) {
                                    // report stores the running total back into initialDownloaded
                                    // and completed reads it, so after 300 bytes from earlier
                                    // files a 100-byte chunk is reported as 400.
                                    multithreadedDownload(
                                        file = chunk,
                                        target = destination,
                                        servers = servers,
                                        completed = { initialDownloaded },
                                        report = { downloaded, total ->
                                            initialDownloaded = downloaded
                                            progress(downloaded, total)
                                        },
                                        totalBytes = plan.totalSize,
                                        item = item,
                                        manifestId = manifestId,
                                        account = account,
                                        tokens = tokens,
                                        session = session,
                                    )
                                }
                            } else {
                                initialDownloaded += chunk.size
                                progress(initialDownloaded, plan.totalSize)
                            }
                            // The result keeps plan order with one destination per file, skipped
                            // files included.
                            destination
                        }
                    files
                } finally {
                    // Zeroes the same key array that every decryptAndVerify call above used, so it
                    // must not happen before the last chunk is done.
                    manifestId.fill(0)
                }
            }
        }
    }

    // Without an account the URL is fetched unchanged. With one, a token is requested once per
    // host through GetCDNAuthToken and cached in tokens, and the text after '?' replaces the URL's
    // query; a token without '?' is used whole. For example, "?token=abc" gives the query
    // "token=abc". A reply lacking field 1 caches an empty string, so that host is not asked again
    // during this download.
    private suspend fun resolveCdnAuth(
        account: Account?,
        tokens: MutableMap<String, String>,
        session: SteamConnection,
        item: WorkshopDownloadSource,
        url: HttpUrl,
        expectedPlaintextSize: Int,
    ): ByteArray {
        if (account == null) return downloadChunk(url, expectedPlaintextSize)
        val token =
            tokens[url.host] ?: run {
                val request =
                    ProtoWriter().apply {
                        writeVarintField(1, item.item.consumerAppId.toLong())
                        writeString(2, url.host)
                        writeVarintField(3, item.item.consumerAppId.toLong())
                    }
                ProtoReader(
                    session.send(
                        "ContentServerDirectory.GetCDNAuthToken#1",
                        request,
                    ),
                ).readFieldMap()[1]?.string
                    .orEmpty()
                    .also { tokens[url.host] = it }
            }
        // Only the part of the token after '?' is used as the query component.
        val authed = url.newBuilder().encodedQuery(token.substringAfter("?")).build()
        return downloadChunk(authed, expectedPlaintextSize)
    }

    // A URL that fails isSteamUrl throws IllegalArgumentException. Bytes from fallbackSource are
    // accepted only if they do not exceed expectedPlaintextSize. When the hook is unset or returns
    // null, the blocking HTTP fetch runs interruptibly on the IO dispatcher.
    private suspend fun downloadChunk(url: HttpUrl, expectedPlaintextSize: Int): ByteArray {
        require(isSteamUrl(url))
        val bytes =
            fallbackSource?.invoke(url, expectedPlaintextSize)
                ?: return runInterruptible(Dispatchers.IO) { downloadBytes(url, expectedPlaintextSize) }
        require(bytes.size <= expectedPlaintextSize)
        return bytes
    }

    // 401 and 403 become SteamAccessDeniedException and any other non-2xx reply, 3xx included,
    // becomes IOException. The body is read through readLimited with the same cap, and use closes
    // the response on every path.
    private fun downloadBytes(url: HttpUrl, expectedPlaintextSize: Int): ByteArray {
        val response = http.newCall(Request.Builder().url(url).build()).execute()
        response.use {
            if (it.code == 401 || it.code == 403) throw SteamAccessDeniedException()
            if (!it.isSuccessful) throw IOException("Steam content HTTP ${it.code}")
            return DepotContentCodec.readLimited(requireNotNull(it.body).byteStream(), expectedPlaintextSize)
        }
    }

    // Arguments are checked first (positive app id, IdValidator), so bad input throws before any
    // request. It posts a form asking for exactly one item. A non-2xx reply throws ApiException
    // with the status code, and the body is capped at 2,097,152 bytes (2 MiB) before being decoded
    // as UTF-8 JSON.
    private fun fetchPublishedFileDetails(
        appId: Int,
        id: String,
    ): WorkshopDownloadSource {
        require(appId > 0)
        require(IdValidator.isValid(id))
        val request =
            Request.Builder()
                .url("https://api.steampowered.com/ISteamRemoteStorage/GetPublishedFileDetails/v1/")
                .post(
                    FormBody.Builder()
                        .add("itemcount", "1")
                        .add("publishedfileids[0]", id)
                        .build(),
                ).build()
        val bytes =
            http.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw ApiException("Workshop public details", null, response.code)
                DepotContentCodec.readLimited(requireNotNull(response.body).byteStream(), 2 * 1024 * 1024)
            }
        return parsePublishedFileDetails(
            Json.parseToJsonElement(bytes.toString(Charsets.UTF_8)).jsonObject,
            appId,
            id,
        )
    }
    // Tries at most the first five servers in order and returns the first success.
    // CancellationException is rethrown at once, so cancellation is never counted as a server
    // failure. Other exceptions are remembered and the last one is thrown after all attempts:
    // three failing servers throw the third's error. An empty list throws IOException.
    private suspend fun <T> tryServerList(
        servers: List<HttpUrl>,
        block: suspend (HttpUrl) -> T,
    ): T {
        var lastError: Exception? = null
        servers.take(5).forEach { server ->
            coroutineContext.ensureActive()
            try {
                return block(server)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                lastError = error
            }
        }
        throw lastError ?: IOException("No Steam content server")
    }

    // The result of mkdirs is not used; the check after it decides, so an existing regular file or
    // a read-only directory both give StorageException.
    private suspend fun prepareDirectory(dir: File) {
        dir.mkdirs()
        if (!dir.isDirectory || !dir.canWrite()) throw StorageException()
    }

    // A plan of 100 MiB needs at least 132 MiB of usable space in the directory.
    private suspend fun requireDiskSpace(
        dir: File,
        sizeSource: WorkshopFileList,
    ) {
        // 32 MiB of headroom on top of the download itself
        if (dir.usableSpace < sizeSource.totalSize + 33_554_432L) throw StorageException()
    }

    // The Boolean decides whether a file is downloaded again; size and SHA-1 come from the
    // manifest entry.
    private suspend fun verifyChecksum(
        file: File,
        expected: ParsedFile,
    ) = DepotContentCodec.verifySha1(file, expected.size, expected.sha)

    // The result of mkdirs is not checked; if the directory can't be made, the error surfaces when
    // the output stream opens.
    private suspend fun ensureParentDirectory(target: File) = target.parentFile?.mkdirs()

    // Appends the manifest path to the server root, fetches it through resolveCdnAuth with a
    // 33,554,432-byte (32 MiB) cap, and has parseManifest decode it with the app id, manifest
    // string and 32-byte key into the file plan.
    private suspend fun singleFileDownload(
        server: HttpUrl,
        path: String,
        item: WorkshopDownloadSource,
        manifestId: ByteArray,
        account: Account?,
        tokens: MutableMap<String, String>,
        session: SteamConnection,
    ): WorkshopFileList =
        DepotContentCodec.parseManifest(
            resolveCdnAuth(
                account = account,
                tokens = tokens,
                session = session,
                item = item,
                url = server.newBuilder().addPathSegments(path).build(),
                expectedPlaintextSize = 33_554_432,
            ),
            item.item.consumerAppId,
            item.manifest,
            manifestId,
        )

    // Total is the item's size when positive, else the HTTP length, which is -1 when unknown, so
    // size 0 with no length fails. Total must lie in 1..107,374,182,400 (100 GiB), with 32 MiB of
    // free space on top. The body is copied in 64 KiB reads, checking cancellation before each. A
    // read that would pass the total throws before it is written, and a short body fails the final
    // check.
    private suspend fun steamFileDownload(
        url: HttpUrl,
        source: WorkshopDownloadSource,
        dir: File,
        target: File,
        progress: suspend (Long, Long) -> Unit,
    ) {
        http.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Steam file HTTP ${response.code}")
            val body = requireNotNull(response.body)
            // prefer the size announced by the item, fall back to the HTTP length
            val total =
                source.item.fileSize
                    .takeIf { it > 0L }
                    ?: body.contentLength()
            require(total in 1L..107_374_182_400L)
            if (dir.usableSpace < total + 33_554_432L) throw StorageException()
            var done = 0L
            body.byteStream().use { input ->
                target.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        currentCoroutineContext().ensureActive()
                        val count = input.read(buffer)
                        if (count < 0) break
                        done += count
                        require(done <= total)
                        output.write(buffer, 0, count)
                        progress(done, total)
                    }
                }
            }
            require(done == total) { "Truncated Steam file" }
        }
    }

    // Writes the file's chunks into target one after another in list order, replacing any earlier
    // content. Each chunk is fetched from up to five servers at depot/<app>/chunk/<hex SHA>,
    // capped at its compressed size, then decrypted and checked with the key. After each write it
    // reports completed() plus that chunk's length. Finally the whole file's size and SHA-1 are
    // checked, and a mismatch throws IllegalStateException.
    private suspend fun multithreadedDownload(
        target: File,
        file: ParsedFile,
        servers: List<HttpUrl>,
        completed: () -> Long,
        report: suspend (Long, Long) -> Unit,
        totalBytes: Long,
        item: WorkshopDownloadSource,
        manifestId: ByteArray,
        account: Account?,
        tokens: MutableMap<String, String>,
        session: SteamConnection,
    ) {
        target.outputStream().use { output ->
            file.chunks.forEach { chunk ->
                currentCoroutineContext().ensureActive()
                val bytes =
                    tryServerList(servers) { server ->
                        DepotContentCodec.decryptAndVerify(
                            resolveCdnAuth(
                                account = account,
                                tokens = tokens,
                                session = session,
                                item = item,
                                url =
                                    server
                                        .newBuilder()
                                        .addPathSegments("depot/${item.item.consumerAppId}/chunk/${DepotContentCodec.toHex(chunk.sha)}")
                                        .build(),
                                expectedPlaintextSize = chunk.compressed,
                            ),
                            chunk,
                            manifestId,
                        )
                    }
                output.write(bytes)
                report(completed() + bytes.size, totalBytes)
            }
        }
        check(DepotContentCodec.verifySha1(target, file.size, file.sha)) { "File checksum failed" }
    }

    companion object {
        /**
         * Uses SteamApiClient when an account is given and SteamSession otherwise.
         */
        private fun chooseSource(account: Account?): SteamConnection = if (account != null) SteamApiClient(account) else SteamSession()

        /**
         * Requires HTTPS on port 443 (explicit or default), no user info, and a host that equals a
         * listed domain or ends in "." plus one. "cdn.steamcontent.com" passes, while
         * "xsteamcontent.com" fails because the dot is required.
         */
        fun isSteamUrl(url: HttpUrl): Boolean {
            if (!url.isHttps || url.port != 443 || url.encodedUsername.isNotEmpty() || url.encodedPassword.isNotEmpty()) {
                return false
            }
            return listOf(
                "steamcontent.com",
                "steamusercontent.com",
                "steamstatic.com",
                "steampowered.com",
                "steamcdn-a.akamaihd.net",
                "steamuserimages-a.akamaihd.net",
            ).any { url.host == it || url.host.endsWith(".$it") }
        }

        fun parseServerList(bytes: ByteArray): List<HttpUrl> = ProtoReader(bytes).readFields()
            .filter { it.number == 1 }
            .map { ProtoReader(requireNotNull(it.bytes)).readFieldMap() }
            .filter { it[12]?.string in listOf("mandatory", "optional") }
            .mapNotNull { server ->
                val host =
                    server[9]?.string?.takeIf(String::isNotBlank)
                        ?: server[8]?.string
                        ?: ""
                "https://$host/".toHttpUrlOrNull()?.takeIf { isSteamUrl(it) && it.encodedPath == "/" }
            }
            .distinct()

        /**
         * Exactly one entry must carry the requested id; none or several throw
         * DepotContentException, as does a result other than 1. A consumer app id that differs
         * from appId, or a blank title, throws IllegalArgumentException. Tags keep only each
         * object's "tag" string, and the manifest, file URL and file name are passed through
         * unchecked for downloadDepot to judge.
         */
        @Throws(DepotContentException::class)
        fun parsePublishedFileDetails(
            json: JsonObject,
            appId: Int,
            id: String,
        ): WorkshopDownloadSource {
            val entries =
                JsonFields
                    .getArray(JsonFields.getObject(json, "response"), "publishedfiledetails")
                    .map { it.jsonObject }
            val entry =
                entries.singleOrNull { JsonFields.getString(it, "publishedfileid") == id }
                    ?: throw DepotContentException()
            if (JsonFields.getInt(entry, "result") != 1) throw DepotContentException()
            require(JsonFields.getInt(entry, "consumer_app_id") == appId)
            val item =
                PublishedFile(
                    id = id,
                    consumerAppId = appId,
                    title =
                        JsonFields.getString(entry, "title")
                            .also { require(it.isNotBlank()) },
                    previewUrl = JsonFields.getString(entry, "preview_url"),
                    creator = JsonFields.getString(entry, "creator"),
                    description = JsonFields.getString(entry, "description"),
                    tags =
                        JsonFields.getArray(entry, "tags")
                            .map { JsonFields.getString(it.jsonObject, "tag") },
                    fileSize = JsonFields.getLong(entry, "file_size"),
                    created = JsonFields.getLong(entry, "time_created"),
                    updated = JsonFields.getLong(entry, "time_updated"),
                    fileType = JsonFields.getInt(entry, "file_type"),
                    banned = JsonFields.getBoolean(entry, "banned"),
                )
            return WorkshopDownloadSource(
                item = item,
                manifest = JsonFields.getString(entry, "hcontent_file"),
                fileUrl = JsonFields.getString(entry, "file_url"),
                fileName = JsonFields.getString(entry, "filename"),
            )
        }
    }
}
