/*
 * Loads transaction details through the repository in a coroutine tied to this ViewModel and
 * publishes the result through LiveData that observers read via getDetails; callers trigger
 * loadDetails, then observe.
 */
package app.transaction

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coop.nddb.npdd.models.TransactionDetailsModel
import kotlinx.coroutines.launch
import utils.AppUtils
import com.google.gson.JsonObject

class TransactionViewModel(
    private val viewTransactionRepo: TransactionRepository,
    private val context: Context
) : ViewModel() {
    private val details = MutableLiveData<TransactionDetailsModel>()

    fun loadDetails(token:String,jsonObject: JsonObject){
        viewModelScope.launch {
            try {
                details.value = viewTransactionRepo.fetchDetails(token,jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
                AppUtils.handleException(context,e)
            }
        }
    }
    /**
     * Exposed as read-only LiveData so only loadDetails can set values.
     */
    fun getDetails():LiveData<TransactionDetailsModel> = details
}
