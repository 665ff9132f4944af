/*
 * Wraps the two login-screen calls so LoginViewModel gets plain results instead of exceptions.
 * Each call catches any failure, writes it to the error log through AppUtils, and returns a
 * fallback value. Both are suspend functions and must be called from a coroutine.
 */
package login

import android.content.Context
import api.ApiService
import coop.nddb.npdd.models.TokenModel
import coop.nddb.npdd.models.VersionUpdateModel
import okhttp3.MultipartBody
import utils.AppUtils

class LoginRepository(private val retrofitInterface: ApiService, private val context: Context) {
    // A refused login or a failed call gives the token "false".
    suspend fun fetchToken(username: String, password: String): TokenModel {
        try {
            val response = retrofitInterface.getToken(username, password, "password")
            if (response.body() != null) {
                return response.body()!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.handleException(context, e)
        }
        return TokenModel("false")
    }

    // null when the check could not be made
    suspend fun checkVersion(params: MultipartBody.Builder): VersionUpdateModel? {
        try {
            // setType(FORM) makes the body multipart/form-data from whatever parts the caller
            // added to the builder first; a non-2xx reply gives a null body, the same result as a
            // failure.
            return retrofitInterface.checkVersion(params.setType(MultipartBody.FORM).build()).body()
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.handleException(context, e)
        }
        return null
    }
}
