/*
 * This is the Gson shape of a plain reply with a success flag and a message.
 */
package coop.nddb.npdd.models

import com.google.gson.annotations.SerializedName

data class ResponseModel(

    @SerializedName("success")
    val success: String,
    @SerializedName("message")
    val message: String
)
