/*
 * Checks connectivity and the system clock on a best-effort basis, only logging warnings, so
 * callers get no result to act on.
 */
package app.backup

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log

object NetworkTimeCheck {
    fun checkSync(context: Context) {
        checkNetworkAndTime(context)
    }

    private fun checkNetworkAndTime(context: Context) {
        try {
            // 检查网络连接
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A null active network and one that exists but is not connected are both treated as
            // unavailable.
            val networkInfo = cm.activeNetworkInfo
            if (networkInfo == null || !networkInfo.isConnected) {
                Log.w("WebDavHelper", "Network not available, some features may not work properly")
                Log.w("WebDavHelper", "网络连接不可用，部分功能可能受限")
            }

            // 检查系统时间
            try {
                val currentTime = System.currentTimeMillis()
                // 如果当前时间早于2001年，可能有问题
                if (currentTime < 1000000000000L) {
                    Log.w("WebDavHelper", "System time appears incorrect, using default time")
                }
            } catch (e: Exception) {
                Log.e("WebDavHelper", "Error checking time", e)
            }
        } catch (e: Exception) {
            // Any exception from the service lookup or the cast is logged and swallowed, so
            // checkSync never throws.
            Log.e("WebDavHelper", "Error checking network and time sync", e)
        }
    }
}
