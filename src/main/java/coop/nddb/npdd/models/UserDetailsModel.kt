/*
 * Models a JSON response read through Gson annotations: a string success flag, a message, and a
 * nested UserDetails object.
 */
package coop.nddb.npdd.models

import com.google.gson.annotations.SerializedName

data class UserDetailsModel(
    @SerializedName("success")
    val success: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("UserDetails")
    val userDetails: UserDetails
) {
    /**
     * Filled from the "UserDetails" JSON object, and each key keeps its spelling, including
     * photoCaptureBoundry.
     */
    data class UserDetails(
        @SerializedName("stateName")
        val stateName: String,
        @SerializedName("unionName")
        val unionName: String,
        @SerializedName("photoCaptureBoundry")
        val photoCaptureBoundry: String

    )
}
