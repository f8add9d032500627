package app.depot

import app.account.Account
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import java.io.File
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Request

internal class ContentDownloader {
    private suspend fun createDirs(dir: File) {
        dir.mkdirs()
        // The mkdirs result is ignored so an existing directory passes; only the final state
        // counts.
        if (!dir.isDirectory || !dir.canWrite()) throw StorageException()
    }

    private suspend fun checkDiskSpace(
        dir: File,
        sizeSource: TextSanitizer,
    ) {
        // 32 MiB of headroom on top of the download itself
        if (dir.usableSpace < sizeSource.totalBytes() + 33_554_432L) throw StorageException()
    }

    private suspend fun verifyChecksum(
        file: File,
        expected: WorkshopFile,
    ) = DepotContentCodec.verifySha1(file, expected.size, expected.sha)

    private suspend fun ensureParentDir(target: File) = target.parentFile?.mkdirs()

    private suspend fun downloadSingleFile(
        base: HttpUrl,
        url: String,
        source: WorkshopDownloadSource,
        chunkBytes: ByteArray,
        account: Account,
        chunkMap: Map<String, Any>,
        lastChunk: FreebieScreenKt,
    ): ByteArray =
        DepotContentCodec.parseManifest(
            resolveCdnAuth(
                account = account,
                cdn = this@ContentDownloader,
                map = chunkMap,
                last = lastChunk,
                source = source,
                baseUrl = base.newBuilder().addPathSegment(url).build(),
                length = 33_554_432,
            ),
            source.item.depotId,
            source.manifest,
            chunkBytes,
        )

    private suspend fun downloadSteamFile(
        url: HttpUrl,
        source: WorkshopDownloadSource,
        dir: File,
        target: File,
        progress: suspend (Long, Long) -> Unit,
    ) {
        http.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Steam file HTTP ${response.code}")
            // A missing body fails with IllegalArgumentException rather than an IOException.
            val body = requireNotNull(response.body)
            // prefer the size announced by the item, fall back to the HTTP length
            val total =
                source.item.fileSize
                    .takeIf { it > 0L }
                    ?: body.contentLength()
            // Accepts 1 byte up to 100 GiB; with no item size and an unknown HTTP length, total is
            // -1 and the download fails before writing.
            require(total in 1L..107_374_182_400L)
            // Keeps the same 32 MiB headroom as checkDiskSpace.
            if (dir.usableSpace < total + 33_554_432L) throw StorageException()
            var done = 0L
            body.byteStream().use { input ->
                target.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        // Cancellation is checked before every read of up to 64 KiB.
                        currentCoroutineContext().ensureActive()
                        val count = input.read(buffer)
                        if (count < 0) break
                        done += count
                        // A body longer than the announced total fails here instead of growing the
                        // file past it.
                        require(done <= total)
                        output.write(buffer, 0, count)
                        progress(done, total)
                    }
                }
            }
            // A body that ends early also fails, so an item size of 5000 with 4096 bytes received
            // is rejected.
            require(done == total) { "Truncated Steam file" }
        }
    }

    private suspend fun writeChunks(
        target: File,
        file: WorkshopFile,
        chunkList: List<String>,
        byteCounter: Ref.LongRef,
        progress: suspend (Long, Long) -> Unit,
        chunkSizeSource: TextSanitizer,
        chunkInfo: WorkshopDownloadSource,
        chunkBytes: ByteArray,
        account: Account,
        chunkMap: Map<String, Any>,
        lastChunk: FreebieScreenKt,
    ) {
        target.outputStream().use { output ->
            file.chunks.forEach { chunk ->
                currentCoroutineContext().ensureActive()
                val bytes =
                    tryServers(chunkList) { server ->
                        DepotContentCodec.decryptAndVerify(
                            resolveCdnAuth(
                                account = account,
                                cdn = this@ContentDownloader,
                                map = chunkMap,
                                last = lastChunk,
                                source = chunkInfo,
                                baseUrl =
                                    server
                                        .newBuilder()
                                        .addPathSegment("depot/${chunkInfo.item.depotId}/chunk/${DepotContentCodec.toHex(chunk.sha)}")
                                        .build(),
                                length = chunk.compressed,
                            ),
                            chunk,
                            chunkBytes,
                        )
                    }
                output.write(bytes)
                // The counter is shared across files, so progress is cumulative against the whole
                // download's totalBytes, not this file's size.
                byteCounter.element += bytes.size
                progress(byteCounter.element, chunkSizeSource.totalBytes())
            }
        }
        // Chunks are written in file.chunks order, then the whole file is checked against its own
        // SHA-1 and size.
        check(DepotContentCodec.verifySha1(target, file.size, file.sha)) { "File checksum failed" }
    }
}
