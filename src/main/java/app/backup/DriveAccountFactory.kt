/*
 * Builds a DriveAccount from a KeepassRemoteSource, rejecting sources without a usable token
 * reference, and forwards byte encoding to BytesEncoder.
 */
package app.backup

import android.content.Context
import app.vault2.KeepassRemoteSource

/**
 * 统一的 Google Drive 账户工厂方法。
 */
object DriveAccountFactory {
    
    /**
     * 统一的 DriveAccount 创建方法。
     */
    fun createAccount(context: Context, source: KeepassRemoteSource): DriveAccount {
        // Null, empty and whitespace-only tokenRef values all fail here with
        // IllegalArgumentException, before any account is built.
        val tokenRefParam = source.tokenRef?.takeIf { it.isNotBlank() } 
            ?: throw IllegalArgumentException("Google Drive 账户引用不能为空")
            
        return DriveAccount(
            context,
            tokenRefParam,
            source.itemId,
            source.remotePath
        )
    }
    
    /**
     * 统一的字节编码方法。
     */
    fun encodeBytes(bytes: ByteArray): String {
        return BytesEncoder.encode(bytes)
    }
}
