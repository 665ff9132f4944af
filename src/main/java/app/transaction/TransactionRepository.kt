package app.transaction

import android.content.Context
import api.ApiService
import coop.nddb.npdd.models.TransactionDetailsModel
import utils.AppUtils
import com.google.gson.JsonObject

class TransactionRepository(private val retrofitInterface: ApiService, private val context: Context) {
    suspend fun fetchDetails(token:String,jsonObject: JsonObject) : TransactionDetailsModel {
        try {
            val response = retrofitInterface.getTransactionDetails(token,jsonObject)
            // Any non-null body() result is returned; a null body() falls through to
            // the NullPointerException below.
            if(response.body() != null){
                return (response.body()!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The original exception is reported here, then swallowed.
            AppUtils.handleException(context,e)
        }
        // Reached when the call failed or returned no body
        throw NullPointerException()
    }
}
