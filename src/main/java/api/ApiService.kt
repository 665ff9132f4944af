/*
 * Declares the Retrofit endpoints the screens call: a form-encoded token login, a multipart
 * version check, three lookups, the transaction calls and two uploads. All but uploadImages are
 * suspend functions returning Response, so callers read body() themselves. A non-2xx status gives
 * a null body rather than an exception, while a network failure still throws. uploadImages returns
 * a Call that the caller must enqueue or execute.
 */
package api

import com.google.gson.JsonObject
import coop.nddb.npdd.models.ResponseModel
import coop.nddb.npdd.models.TokenModel
import coop.nddb.npdd.models.TrainingProviderModel
import coop.nddb.npdd.models.TrainingTypeModel
import coop.nddb.npdd.models.TransactionDetailsModel
import coop.nddb.npdd.models.TransactionModel
import coop.nddb.npdd.models.UserDetailsModel
import coop.nddb.npdd.models.VersionUpdateModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The app's backend calls. Every call but token and version carries the "Authorization" header
 * as BaseActivity.getAuthHeader gives it.
 */
interface ApiService {
    /**
     * Sent as an application/x-www-form-urlencoded body; LoginRepository and BaseViewModel pass
     * the literal "password" as grantType.
     */
    @FormUrlEncoded
    @POST("token")
    suspend fun getToken(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("grant_type") grantType: String
    ): Response<TokenModel>

    /**
     * No Authorization header, because the login screen runs this check before any token exists.
     */
    @POST("version")
    suspend fun checkVersion(@Body params: MultipartBody): Response<VersionUpdateModel>

    @GET("userdetails")
    suspend fun getUserDetails(@Header("Authorization") token: String): Response<UserDetailsModel>

    @GET("providers")
    suspend fun getTrainingProvider(@Header("Authorization") token: String): Response<TrainingProviderModel>

    @GET("types")
    suspend fun getTrainingType(@Header("Authorization") token: String): Response<TrainingTypeModel>

    @POST("transaction")
    suspend fun submitTransaction(
        @Header("Authorization") token: String,
        @Body transactionModel: TransactionModel
    ): Response<ResponseModel>

    /**
     * The JsonObject is sent as the JSON request body exactly as the caller builds it.
     */
    @POST("transactions")
    suspend fun getTransactionDetails(
        @Header("Authorization") token: String,
        @Body jsonObject: JsonObject
    ): Response<TransactionDetailsModel>

    /**
     * The three RequestBody parts become form fields named transCode, lat and long beside the
     * media parts; this is the one endpoint that is not a suspend function.
     */
    @Multipart
    @POST("images")
    fun uploadImages(
        @Header("Authorization") token: String,
        @Part media: List<MultipartBody.Part>,
        @Part("transCode") transCode: RequestBody,
        @Part("lat") latitude: RequestBody,
        @Part("long") longitude: RequestBody
    ): Call<ResponseModel>

    @Multipart
    @POST("logs")
    suspend fun uploadFile(
        @Header("Authorization") token: String,
        @Part file: MultipartBody.Part
    ): Response<ResponseModel>
}
