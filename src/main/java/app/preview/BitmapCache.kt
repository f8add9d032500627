/*
 * Decodes image files into Bitmaps and keeps them in an LRU cache capped at 8 MiB of bitmap bytes.
 */
package app.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache

import java.io.File

internal object BitmapCache {
    private val cache = object : LruCache<String, Bitmap>(8 * 1024 * 1024) {
        override fun sizeOf(key: String, value: Bitmap): Int {
            return value.allocationByteCount
        }
    }

    fun loadBitmap(file: File): Bitmap? {
        // Adding the modification time makes a rewritten file miss and decode again, while its
        // stale entry ages out.
        val key = "${file.absolutePath}:${file.lastModified()}"
        cache.get(key)?.let { return it }

        val decoded = BitmapFactory.decodeFile(file.absolutePath)
        // A failed decode returns null and is not cached, so the next call tries again.
        if (decoded != null) {
            cache.put(key, decoded)
        }
        return decoded
    }
}
