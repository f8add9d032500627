/*
 * Packs a store game's id, name and link into a Parcelable value that can also render itself as
 * plain share text.
 */
package app.zenlazo

import android.os.Parcel
import android.os.Parcelable

data class WelneRexGameShare(
    val appId: Int,
    val name: String,
    private val storeUrl: String,
) : Parcelable {
    @JvmOverloads
    fun getShareText(caption: String = ""): String {
        return buildString {
            val note = caption.trim().ifBlank { null }
            if (note != null) {
                appendLine(note)
                appendLine()
            }
            append(name.trim())
            appendLine()
            append(storeUrl.trim())
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Field order here must match createFromParcel, which reads appId, name and storeUrl back
        // in the same sequence.
        dest.writeInt(appId)
        dest.writeString(name)
        dest.writeString(storeUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelneRexGameShare> =
            object : Parcelable.Creator<WelneRexGameShare> {
                override fun createFromParcel(source: Parcel): WelneRexGameShare =
                    WelneRexGameShare(
                        appId = source.readInt(),
                        name = source.readString()!!,
                        storeUrl = source.readString()!!,
                    )

                override fun newArray(size: Int): Array<WelneRexGameShare?> = arrayOfNulls(size)
            }
    }
}
