/*
 * Models a Gson-read version response: a string success flag and message, plus a list of
 * VersionContent entries.
 */
package coop.nddb.npdd.models

import com.google.gson.annotations.SerializedName

data class VersionUpdateModel(
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: String,
    @SerializedName("versionContent")
    val versionContent: List<VersionContent>
) {
    /**
     * isActive, versionCode and versionID are typed Int, so callers compare them as numbers, while
     * createdDate and updateType stay raw strings.
     */
    data class VersionContent(
        @SerializedName("createdDate")
        val createdDate: String,
        @SerializedName("isActive")
        val isActive: Int,
        @SerializedName("updateType")
        val updateType: String,
        @SerializedName("versionCode")
        val versionCode: Int,
        @SerializedName("versionID")
        val versionID: Int,
        @SerializedName("versionName")
        val versionName: String
    )
}
