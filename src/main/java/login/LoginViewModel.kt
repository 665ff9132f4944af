/*
 * Runs the login and version requests in viewModelScope and exposes their results as LiveData for
 * the login screen to observe. LoginRepository already turns failures into fallback values, so
 * these catches only see exceptions raised outside its try blocks. Results are assigned with value
 * on the main thread. Each new call replaces the previous result, and observers receive only the
 * latest one.
 */
package login

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coop.nddb.npdd.models.TokenModel
import coop.nddb.npdd.models.VersionUpdateModel
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import utils.AppUtils

class LoginViewModel(
    private val loginRepository: LoginRepository,
    private val context: Context
) : ViewModel() {
    private val tokenResponse = MutableLiveData<TokenModel>()
    /**
     * Nullable because checkVersion reports null when the check could not be made.
     */
    private val versionResponse = MutableLiveData<VersionUpdateModel?>()

    /**
     * Overlapping calls run concurrently, and whichever finishes last sets tokenResponse.
     */
    fun login(username: String, encodedPassword: String) {
        viewModelScope.launch {
            try {
                tokenResponse.value = loginRepository.fetchToken(username, encodedPassword)
            } catch (e: Exception) {
                e.printStackTrace()
                AppUtils.handleException(context, e)
            }
        }
    }

    fun checkVersion(params: MultipartBody.Builder) {
        viewModelScope.launch {
            try {
                versionResponse.value = loginRepository.checkVersion(params)
            } catch (e: Exception) {
                e.printStackTrace()
                AppUtils.handleException(context, e)
            }
        }
    }

    fun getTokenResponse(): LiveData<TokenModel> = tokenResponse
    fun getVersionResponse(): LiveData<VersionUpdateModel?> = versionResponse
}
