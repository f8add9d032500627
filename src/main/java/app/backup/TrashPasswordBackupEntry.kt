package app.backup

import kotlinx.serialization.Serializable

/**
 * 回收站里的密码条目 JSON 备份快照。
 *
 * 敏感数据：包含密码与验证码密钥，请谨慎存放。
 *
 * 所有字段都有默认值，缺失时使用默认值。
 */
@Serializable
data class TrashPasswordBackupEntry(
    val id: Long = 0,
    val title: String = "",
    val username: String = "",
    val password: String = "",
    val website: String = "",
    val notes: String = "",
    val isFavorite: Boolean = false,
    val categoryId: Long? = null,
    val categoryName: String? = null,
    val email: String = "",
    val phone: String = "",
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
    val authenticatorKey: String = "",
    val passkeyBindings: String = "",
    val sshKeyData: String = "",
    val deletedAt: Long? = null,
    val loginType: String = "PASSWORD",
    val ssoProvider: String = "",
    val ssoRefEntryId: Long? = null,
    val customIconType: String = "NONE",
    val customIconValue: String? = null,
    val customIconUpdatedAt: Long = 0L
)
