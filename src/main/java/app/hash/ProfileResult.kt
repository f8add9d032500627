package app.hash

import java.io.File

/** A mini-profile background ready to show: a still frame and the looping video, as cached files. */
data class ProfileResult(
    val imageFile: File?,
    val videoFile: File?,
)
