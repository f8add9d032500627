/*
 * An ImageView that runs its drawable's animation only while it should. setImage stores the
 * drawable and an animate flag, and the attach, detach and visibility callbacks start or stop that
 * drawable through startDrawable and stopDrawable. A start is always deferred with post and
 * rechecked in startIfVisible, so it happens only if animate is set and the view is attached and
 * VISIBLE when the posted task runs.
 */
package chat.richmedia.picker

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

private class AnimatedImageView(context: Context) : ImageView(context) {
    private var animate: Boolean = false
    private var drawable: Drawable? = null

    /**
     * The conditions are checked when the posted task runs, not when it is queued, so a view
     * hidden or detached in between is not started.
     */
    private fun startWhenVisible() {
        post { startIfVisible() }
    }

    private fun startIfVisible() {
        // Ensure that the drawable is only started when the View is:
        //  - ready to animate (has been told to animate)
        //  - attached to a window
        //  - visible
        if (animate && isAttachedToWindow && visibility == VISIBLE) {
            startDrawable(drawable)
        }
    }

    fun setImage(
        drawable: Drawable?,
        description: String?,
        animate: Boolean,
        scaleType: ScaleType,
    ) {
        contentDescription = description

        setScaleType(scaleType)

        this.animate = animate

        // Reference comparison: passing the same drawable again skips the stop and re-set, so a
        // running animation is not interrupted.
        if (this.drawable !== drawable) {
            // Stop the old drawable
            stopDrawable(this.drawable)

            // Set the new drawable
            this.drawable = drawable
            setImageDrawable(drawable)
        }

        // Runs on every call, even for an unchanged drawable, so calling with animate = false
        // stops an animation that is already running.
        if (this.animate) {
            startWhenVisible()
        } else {
            stopDrawable(this.drawable)
        }
    }

    // ImageView lifecycle

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (animate) {
            startWhenVisible()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops before super, while the view is still attached; onAttachedToWindow restarts it
        // later only if animate is still set.
        stopDrawable(this.drawable)
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(
        changedView: View,
        visibility: Int,
    ) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE && animate) {
            startWhenVisible()
        }
        // Any state other than VISIBLE, such as INVISIBLE or GONE, stops at once, while VISIBLE
        // only queues a start.
        if (visibility != VISIBLE) {
            stopDrawable(this.drawable)
        }
    }
}
