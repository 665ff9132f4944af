/*
 * This is the Gson shape of the training-provider list reply, with a success flag, a message and a
 * list of provider entries.
 */
package coop.nddb.npdd.models

import com.google.gson.annotations.SerializedName

data class TrainingProviderModel(

    @SerializedName("TrainingProvider")
    val trainingProvider: List<TrainingProvider>,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: String
) {
    /**
     * Property names keep mixed casing, but Gson matches on the SerializedName keys.
     */
    data class TrainingProvider(

        @SerializedName("Training_Provider_Title")
        val training_Provider_Title: String,
        @SerializedName("Training_Provider_isActive")
        val Training_Provider_isActive: Boolean,
        @SerializedName("createDate")
        val createDate: String,
        @SerializedName("training_provider_id")
        val training_provider_id: Int
    )
}
