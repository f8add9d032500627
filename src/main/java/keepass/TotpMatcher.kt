package keepass

import app.vault2.VaultItemKind
import app.vault2.SecureItem as VaultRow

/**
 * KeePass TOTP 匹配器
 * 
 * 用于在导入 KDBX 或同步时，识别并匹配已存在的 TOTP 条目。
 * 匹配逻辑：
 * 1. primary 或 secondary 为 TOTP 条目时直接返回。
 * 2. 有 identityKey 时，匹配同一数据库中未绑定 KeePass Entry UUID 且标识符相同的条目。
 * 3. 最后匹配同一数据库中 Group + Title 相同的条目。
 */
object TotpMatcher {

    /**
     * 查找可匹配的 TOTP 条目
     * 
     * @param databaseId 数据库 ID
     * @param incoming 传入的或新创建的 TOTP 条目
     * @param existingTotp 数据库中现有的 TOTP 条目列表
     * @param primary 优先返回的条目
     * @param secondary 次优先返回的条目
     * @param identityKey 条目的标识符
     * @param identityKeyOf 获取条目标识符的函数
     * @return 匹配到的现有条目，若无则为 null
     */
    fun findMatchingTotp(
        databaseId: Long,
        incoming: VaultRow,
        existingTotp: List<VaultRow>,
        primary: VaultRow?,
        secondary: VaultRow?,
        identityKey: String?,
        identityKeyOf: (VaultRow) -> String?
    ): VaultRow? {
        // 1. 如果 primary 或 secondary 是 TOTP 条目，直接返回
        primary?.let { if (it.itemType == VaultItemKind.TOTP) return it }
        // Primary wins when both are TOTP. Neither is checked against databaseId or incoming.
        secondary?.let { if (it.itemType == VaultItemKind.TOTP) return it }

        // 2. 如果有传入的 identityKey，尝试匹配尚未绑定 Entry UUID 的条目
        if (identityKey != null) {
            // Only rows with a null or blank Entry UUID qualify, so a row already bound to an
            // entry is never claimed by key. The first one in list order wins.
            val matchedByKey = existingTotp.firstOrNull { item ->
                item.itemType == VaultItemKind.TOTP &&
                    item.keepassDatabaseId == databaseId &&
                    item.keepassEntryUuid.isNullOrBlank() &&
                    identityKeyOf(item) == identityKey
            }
            if (matchedByKey != null) return matchedByKey
        }

        // 3. 兜底：按 Group Path + Title 匹配
        val matchedByName = existingTotp.firstOrNull { item ->
            item.itemType == VaultItemKind.TOTP &&
                item.keepassDatabaseId == databaseId &&
                item.keepassGroupPath == incoming.keepassGroupPath &&
                item.title == incoming.title
        }

        // Null when nothing matches. Two null group paths count as equal.
        return matchedByName
    }
}
