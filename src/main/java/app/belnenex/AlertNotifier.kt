/*
 * Posts a single private alert notification built from a batch outcome, creating its channel
 * first. Nothing is posted when the outcome has no categories, or when notification permission is
 * missing on Android 13 and later. The lock screen shows a generic public version. The full
 * notification shows either wishlist discount names or generic private alert text.
 */
package app.belnenex

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.alertdecision.AlertCategory
import app.alertdecision.BatchOutcome
import app.resources.AppIcons
import app.R.string as AppStrings
import app.steam.widget.SteamWidgetIntents

object AlertNotifier {
    private const val ALERTS_CHANNEL_ID = "steam_private_alerts"

    private fun createChannel(context: Context) {
        // If the manager is unavailable, no channel is created and the method returns quietly.
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        val channel = NotificationChannel(
            ALERTS_CHANNEL_ID,
            context.getString(AppStrings.belneNexChannelName),
            NotificationManager.IMPORTANCE_DEFAULT,
        ).apply {
            description = context.getString(AppStrings.belneNexChannelDescription)
            // Sets the channel's lock screen default to private, which matches the
            // per-notification visibility set below.
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        }
        manager.createNotificationChannel(channel)
    }

    fun showNotification(context: Context, decision: BatchOutcome) {
        if (decision.categories.isEmpty()) {
            return
        }
        // From Android 13, posting needs the runtime POST_NOTIFICATIONS grant, and without it
        // nothing is shown.
        if (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // Runs on every call, and re-creating an existing channel ID does not duplicate it.
        createChannel(context)
        // Shown on the lock screen instead of the private content.
        val summary = NotificationCompat
            .Builder(context, ALERTS_CHANNEL_ID)
            .setSmallIcon(AppIcons.notificationIcon)
            .setContentTitle(context.getString(AppStrings.publicAlertTitle))
            .setContentText(context.getString(AppStrings.publicAlertText))
            .build()

        // Holds only when the set is exactly the single discount category, so {WISHLIST_DISCOUNTS,
        // another} gets the generic private text.
        val isDiscountOnly = decision.categories == setOf(AlertCategory.WISHLIST_DISCOUNTS)
        val title = if (isDiscountOnly) {
            context.getString(AppStrings.wishlistDiscountTitle)
        } else {
            context.getString(AppStrings.privateAlertTitle)
        }
        val content = if (isDiscountOnly) {
            // Shows at most three names, so [A, B, C, D] becomes "A、B、C". If there are no names,
            // the fallback text is used.
            decision.names.take(3).joinToString("、").ifBlank {
                context.getString(AppStrings.wishlistDiscountFallbackText)
            }
        } else {
            context.getString(AppStrings.privateAlertText)
        }
        val notification = NotificationCompat
            .Builder(context, ALERTS_CHANNEL_ID)
            .setSmallIcon(AppIcons.notificationIcon)
            .setContentTitle(title)
            .setContentText(content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setContentIntent(
                SteamWidgetIntents.createOpenSteamPendingIntent(
                    context = context,
                    requestCode = 8073,
                ),
            )
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setCategory(NotificationCompat.CATEGORY_STATUS)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setPublicVersion(summary)
            .build()

        // The fixed ID replaces the previous alert instead of stacking, and setOnlyAlertOnce keeps
        // the update from sounding again.
        NotificationManagerCompat.from(context).notify(8073, notification)
    }
}
