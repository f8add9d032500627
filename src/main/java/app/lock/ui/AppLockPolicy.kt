/*
 * Decides the lock policy for the Steam lock. When no master password is set, it returns a fixed
 * setup-only policy. Otherwise it hands the decision to MainLockPolicy.resolve. resolvePolicySafe
 * takes the same path but turns any Throwable into a policy that requires verification.
 */
package app.lock.ui

import android.content.Context
import lock.LockPolicy
import lock.MainLockPolicy
import logging.AppLogger
import security.SecurityManager

/**
 * Steam 独立锁策略。
 * 母密码未设置时仅需先设母密码，输出固定 reason，不触发主锁 Setup。
 */
object AppLockPolicy {
    /** 解析 Steam 的策略；母密码未设置时仅需先设母密码，已设置时委托主锁判定。 */
    fun resolvePolicy(
        securityManager: SecurityManager,
        appContext: Context,
        steamId: String,
        lockRequired: Boolean,
    ): LockPolicy {
        // The master-password check runs first, and MainLockPolicy.resolve is reached only when
        // createSetupPolicy returns null.
        return createSetupPolicy(securityManager.isMasterPasswordSet())
            ?: MainLockPolicy.resolve(securityManager, appContext, steamId, lockRequired)
    }

    /** 任何异常记录日志后降级为"需要验证"。 */
    fun resolvePolicySafe(
        securityManager: SecurityManager,
        appContext: Context,
        steamId: String,
        lockRequired: Boolean,
    ): LockPolicy = try {
        resolvePolicy(securityManager, appContext, steamId, lockRequired)
    } catch (t: Throwable) {
        AppLogger.w("app_lock_policy failed type=${t.javaClass.simpleName}")
        // On failure the result asks for verification rather than setup, so an error does not lead
        // to skipping authentication.
        LockPolicy(needsSetup = false, needsAuth = true, pinLocked = false, reason = "steam_lock_policy_error")
    }

    fun createSetupPolicy(hasMasterPassword: Boolean): LockPolicy? {
        if (hasMasterPassword) return null
        return LockPolicy(
            needsSetup = true,
            needsAuth = false,
            pinLocked = false,
            reason = "steam_master_password_setup_required",
        )
    }
}
