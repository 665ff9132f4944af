/*
 * Screens observe getTokenLiveData and call fetchToken. Each call starts a coroutine in
 * viewModelScope, which is cancelled when the view model is cleared. The result is set with value
 * rather than postValue, because viewModelScope runs on the main thread.
 */
package base

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import kotlinx.coroutines.launch
import utils.AppUtils

/**
 * Fetches a fresh token with the stored login ("user#encodedPassword"). A failed request posts
 * "false", which the screens treat as no token.
 */
class BaseViewModel(private val apiService: ApiService, private val context: Context) : ViewModel() {
    private val token = MutableLiveData<String>()

    fun getTokenLiveData(): LiveData<String> = token

    fun fetchToken() {
        viewModelScope.launch {
            try {
                // An empty stored login splits into a single element, so login[1] throws and the
                // catch sets "false".
                val login = AppUtils.getAuthInfo(context).split("#")
                val body = apiService.getToken(login[0], login[1], "password").body()
                // A response without a body, such as a refused login, also gives "false".
                token.value = body?.access_token ?: "false"
            } catch (e: Exception) {
                e.printStackTrace()
                AppUtils.logException(context, e)
                token.value = "false"
            }
        }
    }
}
