/*
 * This is the Gson shape of the access_token returned by a token request.
 */
package coop.nddb.npdd.models

import com.google.gson.annotations.SerializedName

data class TokenModel(

    @SerializedName("access_token")
    val access_token: String,
)
