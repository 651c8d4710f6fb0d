/*
 * Carries a chat-to-generate request between Android components: a prompt, image, video and audio
 * path lists, an OutputConfig and an optional tag. writeToParcel flattens the fields in a fixed
 * order, and CREATOR rebuilds them by reading in that same order, with OutputConfig embedded
 * through its own writeToParcel and CREATOR.
 */
package com.ai.photoart.fx.model

import android.os.Parcel
import android.os.Parcelable
import keep.KeepAnnotation
import java.util.ArrayList

@KeepAnnotation
data class ChatToGenerateModel(
    /* 用户提示词-可能为空 */
    var prompt: String = "",
    var imagePaths: List<String?> = ArrayList(),
    var videoPaths: List<String?> = ArrayList(),
    var audioPaths: List<String?> = ArrayList(),
    var outputConfig: OutputConfig = OutputConfig(),
    var utmTag: String? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatToGenerateModel> = object : Parcelable.Creator<ChatToGenerateModel> {
            override fun createFromParcel(parcel: Parcel): ChatToGenerateModel? {
                // Reads must mirror writeToParcel's order exactly; the !! on the prompt and on
                // each of the three lists throws if the parcel holds null there.
                return ChatToGenerateModel(
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!,
                    OutputConfig.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                )
            }

            override fun newArray(i: Int): Array<ChatToGenerateModel?> {
                return arrayOfNulls(i)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(prompt)
        parcel.writeStringList(imagePaths)
        parcel.writeStringList(videoPaths)
        parcel.writeStringList(audioPaths)
        // Written inline with no class header, so reading goes straight through
        // OutputConfig.CREATOR rather than readParcelable.
        outputConfig.writeToParcel(parcel, i)
        parcel.writeString(utmTag)
    }
}
