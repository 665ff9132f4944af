/*
 * Wraps each ApiService call in a suspend method that takes an auth token, unwraps the Retrofit
 * response body, and logs caught failures through AppUtils.logException with the injected Context.
 * The three fetch methods return the body or throw NullPointerException, so their callers must
 * catch it. The submit and upload methods never throw for failed requests; they return a
 * ResponseModel whose first field is "false". Calls share no state beyond the service and context.
 */
package app.remote

import android.content.Context

import coop.nddb.npdd.models.ResponseModel
import coop.nddb.npdd.models.TrainingProviderModel
import coop.nddb.npdd.models.TrainingTypeModel
import coop.nddb.npdd.models.TransactionModel
import coop.nddb.npdd.models.UserDetailsModel

import network.ApiService

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import utils.AppUtils

import java.io.File
import kotlin.coroutines.cancellation.CancellationException

    class RemoteDataSource(private val retrofitInterface: ApiService, private val context: Context) {
        suspend fun fetchTrainingType(token: String): TrainingTypeModel {
            @Suppress("TooGenericExceptionCaught")
            try {
                // A null body falls through to the throw below. A caught
                // exception is logged, then replaced by that NullPointerException.
                val body = retrofitInterface.getTrainingType(token).body()
                if (body != null) return body
            } catch (exception: Exception) {
                AppUtils.logException(context, exception)
                exception.printStackTrace()
            }
            // An empty response body is not handled here and fails the call
            throw NullPointerException()
        }

        /**
         * Follows the same path as fetchTrainingType: a null body and a caught exception both end
         * at the NullPointerException below.
         */
        suspend fun fetchTrainingProvider(token: String): TrainingProviderModel {
            @Suppress("TooGenericExceptionCaught")
            try {
                val body = retrofitInterface.getTrainingProvider(token).body()
                if (body != null) return body
            } catch (exception: Exception) {
                AppUtils.logException(context, exception)
                exception.printStackTrace()
            }
            throw NullPointerException()
        }

        /**
         * User details follow the same return-or-throw pattern, so a caller cannot tell a network
         * failure from an empty body.
         */
        suspend fun fetchUserDetails(token: String): UserDetailsModel {
            @Suppress("TooGenericExceptionCaught")
            try {
                val body = retrofitInterface.getUserDetails(token).body()
                if (body != null) return body
            } catch (exception: Exception) {
                AppUtils.logException(context, exception)
                exception.printStackTrace()
            }
            throw NullPointerException()
        }

        suspend fun submitTransaction(token: String, transactionModel: TransactionModel): ResponseModel {
            @Suppress("TooGenericExceptionCaught")
            try {
                // A null body makes !! throw, which the catch below turns into a failure
                // ResponseModel, so callers never see that exception. A cancelled caller stays
                // cancelled.
                return retrofitInterface.submitTransaction(token, transactionModel).body()!!
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                AppUtils.logException(context, exception)
                exception.printStackTrace()
                // A null exception message is concatenated as the text "null", giving "Exception
                // occurred in android\nnull".
                return ResponseModel("false", "Exception occurred in android\n" + exception.message)
            }
        }

        suspend fun uploadFile(token: String, file: File): ResponseModel {
            @Suppress("TooGenericExceptionCaught")
            return try {

                // The whole file is sent with a text/plain media type, whatever its extension.
                val requestFile = RequestBody.create("text/plain".toMediaTypeOrNull(), file)

                // The part goes out under the form field name "media", with the file's own name as
                // its filename.
                val part = MultipartBody.Part.createFormData("media", file.name, requestFile)

                // Unlike submitTransaction, a null body is handled here without throwing and
                // becomes a "Server side error occurred" response.
                retrofitInterface.uploadFile(token, part).body() ?: ResponseModel("false","Server side error occurred")
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                exception.printStackTrace()
                AppUtils.logException(context, exception)
                // This failure message leaves out exception.message.
                ResponseModel("false","Exception occurred in Android")
            }
        }
    }
