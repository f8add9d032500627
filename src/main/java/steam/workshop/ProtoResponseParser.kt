package steam.workshop

import steam.ProtoReader
import steam.ProtoWriter
import steam.SteamProtoField

/**
 * Decodes published-file protobuf responses into [PublishedFile] values and builds the matching
 * requests.
 *
 * Wire types are compared as raw numbers: 0 varint, 1 fixed64, 2 length-delimited.
 */
object ProtoResponseParser {
    /** Hydrates one item's wire bytes into a [PublishedFile], or throws a typed [WorkshopFailureException]. */
    private fun decodeItem(payload: ByteArray, consumer: Int): PublishedFile {
        val all = ProtoReader(payload).readAll()
        // associateBy keeps the last occurrence of a repeated field number; repeated fields such
        // as 51, 52 and 53 are read from all instead.
        val byNumber = all.associateBy { it.number }

        val result = byNumber[1]?.takeIf { it.wireType == 0 }?.varintOrNull
            ?: throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
        // A well-formed result other than 1 is reported as UNAVAILABLE, while a missing or
        // non-varint result is INVALID_RESPONSE.
        if (result != 1L) throw WorkshopFailureException(ErrorCode.UNAVAILABLE)

        // toULong reinterprets the varint bits, so an id above Long.MAX_VALUE prints as its
        // unsigned decimal (-1L becomes "18446744073709551615").
        val publishedFileId = byNumber[2]?.varint?.toULong()?.toString()
        val title = byNumber[16]?.string ?: ""
        val consumerAppId = byNumber[5]?.varintInt
        if (publishedFileId == null || publishedFileId == "0" || consumerAppId != consumer || title.isBlank()) {
            throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
        }

        val creatorId = byNumber[3]?.fixed64String ?: ""
        val description = byNumber[11]?.string ?: ""
        val previewUrl = byNumber[17]?.string ?: byNumber[18]?.string ?: ""

        // Each tag message carries its text in field 3, falling back to field 1.
        val tags = all.filter { it.number == 52 }.map { kv ->
            val nested = parseFields(kv)
            nested[3]?.string ?: nested[1]?.string ?: ""
        }

        val subscriptions = byNumber[36]?.varint ?: 0L
        val votesUp = byNumber[20]?.varint ?: 0L
        val fileSizeBytes = byNumber[8]?.varint ?: 0L
        val timeCreated = byNumber[19]?.varint ?: 0L
        val visibility = byNumber[34]?.varintInt ?: 0
        val isBanned = byNumber[35]?.hasVarint ?: false

        val children = all.filter { it.number == 53 }
            .mapNotNull { parseFields(it)[1]?.varint?.toULong()?.toString() }

        val childCount = byNumber[49]?.varintInt ?: 0

        // Only entries whose field 7 is 0 (or absent) contribute their field 3 url.
        val imageUrls = all.filter { it.number == 51 }.mapNotNull { preview ->
            val nested = parseFields(preview)
            if ((nested[7]?.varintInt ?: 0) == 0) nested[3]?.string else null
        }

        val isFlagged = byNumber[28]?.hasVarint ?: false
        val isRevisionAvailable = byNumber[32]?.hasVarint ?: false

        return PublishedFile(
            publishedFileId = publishedFileId,
            appId = consumer,
            title = title,
            description = description,
            creatorId = creatorId,
            previewUrl = previewUrl,
            tags = tags,
            subscriptions = subscriptions,
            votesUp = votesUp,
            timeCreated = timeCreated,
            fileSizeBytes = fileSizeBytes,
            visibility = visibility,
            isBanned = isBanned,
            children = children,
            childCount = childCount,
            imageUrls = imageUrls,
            isFlagged = isFlagged,
            isRevisionAvailable = isRevisionAvailable,
        )
    }

    /** Builds a nested field map from a length-delimited field's bytes. */
    private fun parseFields(field: SteamProtoField): Map<Int, SteamProtoField> =
        ProtoReader(field.bytes ?: ByteArray(0)).readFieldMap()

    /** Hydrates every successful item from [response] addressed to [consumer], keeping only the requested [ids]. */
    fun getItemsByIds(response: ByteArray, consumer: Int, ids: List<String>): List<PublishedFile> {
        val all = ProtoReader(response).readAll()
        val containers = all.filter { it.number == 1 }
            .filter { parseFields(it)[1]?.let { r -> r.varintInt == 1 } == true }
        return containers
            .filter { parseFields(it)[5]?.varintInt == consumer }
            .map { decodeItem(it.bytes ?: ByteArray(0), consumer) }
            .filter { it.publishedFileId in ids }
    }

    /** Hydrates the single item for [id], addressed to [consumer], or throws. */
    fun getItem(response: ByteArray, consumer: Int, id: String): PublishedFile {
        val top = ProtoReader(response).readAll()
        // Only the first field 1 is examined; any later items are ignored.
        val item = top.firstOrNull { it.number == 1 }
            ?: throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
        val hydrated = decodeItem(item.bytes ?: ByteArray(0), consumer)
        if (hydrated.publishedFileId != id) throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
        return hydrated
    }

    /**
     * Hydrates every successful item addressed to [consumer] into a list deduplicated by id.
     * A response without items, a malformed item, or an item outside [ids] throws
     * [WorkshopFailureException].
     */
    fun parseUniqueItems(response: ByteArray, consumer: Int, ids: List<String>): List<PublishedFile> {
        val top = ProtoReader(response).readAll()
        val itemFields = top.filter { it.number == 1 }
        if (itemFields.isEmpty()) {
            throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
        }
        // Each repeated item must be a length-delimited field 1 with a varint result;
        // only result == 1 items routed to the consumer are hydrated.
        val hydrated = itemFields.map { f ->
            if (f.wireType != 2) {
                throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
            }
            val inner = parseFields(f)
            val result = inner[1]
            if (result == null || result.wireType != 0) {
                throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
            }
            val resultValue = result.varintOrNull
                ?: throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
            // A non-1 result skips the item, but a missing or mistyped result or consumer field
            // fails the whole response.
            if (resultValue != 1L) return@map null
            val consumerField = inner[5]
            if (consumerField == null || consumerField.wireType != 0) {
                throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
            }
            if (consumerField.varintInt != consumer) return@map null
            val hydratedItem = decodeItem(requireNotNull(f.bytes), consumer)
            if (hydratedItem.publishedFileId !in ids) {
                throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
            }
            hydratedItem
        }.filterNotNull()
        // distinctBy keeps the first item seen for each id.
        return hydrated.distinctBy { it.publishedFileId }
    }

    /**
     * Returns the boolean field 2 of the item whose fixed64 field 1 equals [id].
     * Throws [WorkshopFailureException] when no item matches.
     */
    fun getFlagById(response: ByteArray, id: String): Boolean {
        val items = ProtoReader(response).readAll()
            .filter { it.number == 1 }
            .map { parseFields(it) }
        val match = items.firstOrNull { it[1]?.fixed64String == id }
            ?: throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
        return match[2]?.hasVarint ?: false
    }

    /** Request with `appId` as field 1, each id as fixed64 field 2, then the constant 1 as field 3. */
    fun buildRequest(appId: Int, ids: List<String>): ProtoWriter {
        val writer = ProtoWriter()
        writer.writeVarintField(1, appId.toLong())
        // toULong throws NumberFormatException for a non-numeric or negative id; toLong keeps the
        // same 64 bits for the fixed64 write.
        for (id in ids) writer.writeFixed64(2, id.toULong().toLong())
        writer.writeVarintField(3, 1)
        return writer
    }

    /**
     * Parses a repeated top-level field 1 of length-delimited items, each with a fixed64 id in field 1
     * and an optional 0/1 varint flag in field 2 (absent reads as false). Unknown ids, invalid field
     * shapes, or a returned id set that differs from [ids] throw [WorkshopFailureException].
     */
    fun parseSubscribedList(response: ByteArray, ids: List<String>): Map<String, Boolean> {
        val items = ProtoReader(response).readAll().filter { it.number == 1 }
        val entries = items.map {
            if (it.wireType != 2) throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
            val f = parseFields(it)
            val id = if (f[1] != null && f[1]!!.wireType == 1) f[1]!!.fixed64String else null
            val frw = f[2]
            if (id == null || id !in ids) {
                throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
            }
            // An absent varint value is not in 0..1, so a non-decodable flag is rejected as well.
            if (frw != null && (frw.wireType != 0 || frw.varintOrNull !in 0L..1L)) {
                throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
            }
            id to (frw?.hasVarint ?: false)
        }
        // Every requested id must come back; with duplicate entries, toMap keeps the last flag for
        // an id.
        if (entries.size != ids.size || entries.map { it.first }.toSet() != ids.toSet()) {
            throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
        }
        return entries.toMap()
    }

    /**
     * Request for [item]: its id as field 1, the constant 1 as field 2, its app id as field 3,
     * true as field 4, and [forceCheck] as field 5 only when [ownerRequest] is set.
     */
    fun encodeItem(item: PublishedFile, ownerRequest: Boolean, forceCheck: Boolean): ProtoWriter {
        val w = ProtoWriter()
        w.writeUInt64String(1, item.publishedFileId)
        w.writeVarintField(2, 1L)
        w.writeVarintField(3, item.appId.toLong())
        w.writeBool(4, true)
        // Field 5 is omitted entirely, not written as false, when ownerRequest is unset.
        if (ownerRequest) w.writeBool(5, forceCheck)
        return w
    }

    /**
     * Parses a paged response: `total(1)`, echoed 1-based `startIndex(2)`, then every repeated
     * item field 3 decoded independently via [decodeItem]. Items that fail for any reason other
     * than UNAVAILABLE are counted; the page is invalid only when such failures leave it empty.
     * `hasMore` is true when further items remain.
     */
    fun parsePage(
        response: ByteArray,
        consumerAppId: Int,
        pageNumber: Int,
    ): WorkshopBatch {
        // This throws IllegalArgumentException, not WorkshopFailureException, so callers catching
        // only the typed failure will not see it.
        require(consumerAppId > 0 && pageNumber > 0)
        val all = ProtoReader(response).readAll()
        val total = readIntField(all, 1)
        val returned = readIntField(all, 2)
        val items = all.filter { it.number == 3 }
        // Pages hold 30 items.
        val expectedStart = (pageNumber - 1L) * 30
        // The start and total checks apply only when items are present, so an empty page passes
        // whatever total and startIndex say.
        if (items.isNotEmpty() && (total == 0 || returned.toLong() != expectedStart + 1L)) {
            throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
        }
        val publishedFileIds = LinkedHashSet<String>()
        var failures = 0
        val top = items.mapNotNull { field ->
            try {
                if (field.wireType != 2) {
                    throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
                }
                val inner = parseFields(field)
                val id = inner[2]?.varint?.toULong()?.toString()
                if (id != null && id != "0") {
                    if (inner[5] != null) {
                        // Ids are collected before decoding, so an item that later fails
                        // decodeItem still has its id recorded when its consumer matches or is
                        // absent.
                        if (inner[5]?.varintInt == consumerAppId) publishedFileIds.add(id)
                    } else {
                        publishedFileIds.add(id)
                    }
                }
                decodeItem(requireNotNull(field.bytes), consumerAppId).copy(
                    browseSurface = true,
                )
            } catch (e: WorkshopFailureException) {
                // UNAVAILABLE items are dropped without counting, so a page whose items are all
                // UNAVAILABLE returns an empty batch instead of throwing.
                if (e.reason != ErrorCode.UNAVAILABLE) failures++
                null
            } catch (e: Exception) {
                failures++
                null
            }
        }
        if (top.isEmpty() && failures > 0) {
            throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
        }
        // Page 2 with 30 items and total 75 gives 30 + 30 = 60 < 75, so hasMore is true.
        val hasMore = items.isNotEmpty() && expectedStart + items.size < total.toLong()
        return WorkshopBatch(top, pageNumber, hasMore, total, subscriptionIds = publishedFileIds.toList())
    }

    /**
     * Parses a browse page (QueryFiles): `total(1)` and the repeated items of field 2, decoded like
     * [parsePage]'s; items that fail to decode are skipped, and only such failures make a page invalid.
     */
    fun parseQueryPage(response: ByteArray, consumerAppId: Int, pageNumber: Int): WorkshopBatch {
        require(consumerAppId > 0 && pageNumber > 0)
        val all = ProtoReader(response).readAll()
        val total = readIntField(all, 1)
        val fields = all.filter { it.number == 2 }
        var failures = 0
        val items = fields.mapNotNull { field ->
            runCatching { decodeItem(requireNotNull(field.bytes), consumerAppId).copy(browseSurface = true) }
                .onFailure { if ((it as? WorkshopFailureException)?.reason != ErrorCode.UNAVAILABLE) failures++ }
                .getOrNull()
        }
        if (items.isEmpty() && failures > 0) throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
        val hasMore = fields.isNotEmpty() && (pageNumber - 1L) * 30 + fields.size < total.toLong()
        return WorkshopBatch(items, pageNumber, hasMore, total)
    }

    /** Reads the last top-level field [number] as a non-negative Int varint; an absent field reads as 0. */
    private fun readIntField(fields: List<SteamProtoField>, number: Int): Int {
        // The last occurrence wins, matching associateBy in decodeItem.
        val field = fields.lastOrNull { it.number == number } ?: return 0
        val value = field.varintOrNull
        // Values above Int.MAX_VALUE are rejected so toInt never truncates.
        if (field.wireType != 0 || value == null || value !in 0L..Int.MAX_VALUE.toLong()) {
            throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
        }
        return value.toInt()
    }
}
