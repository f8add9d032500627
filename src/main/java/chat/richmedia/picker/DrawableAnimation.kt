package chat.richmedia.picker

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

/** Starts an animated drawable (GIF, WebP, AVD); other drawables are left as they are. */
internal fun startDrawable(drawable: Drawable?) {
    (drawable as? Animatable)?.takeUnless { it.isRunning }?.start()
}

/** Stops an animated drawable; other drawables are left as they are. */
internal fun stopDrawable(drawable: Drawable?) {
    (drawable as? Animatable)?.takeIf { it.isRunning }?.stop()
}
