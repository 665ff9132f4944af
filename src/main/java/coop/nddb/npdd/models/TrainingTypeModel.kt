/*
 * This is the Gson shape of the training-type list reply, with a success flag, a message and a
 * list of type entries.
 */
package coop.nddb.npdd.models

import com.google.gson.annotations.SerializedName

data class TrainingTypeModel(

    @SerializedName("TrainingType")
    val trainingType: List<TrainingType>,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: String
) {
    /**
     * Each entry maps an id, title, active flag and creation date, matched by the SerializedName
     * keys.
     */
    data class TrainingType(

        @SerializedName("Training_Type_Title")
        val training_Type_Title: String,
        @SerializedName("Training_Type_isActive")
        val Training_Type_isActive: Boolean,
        @SerializedName("createDate")
        val createDate: String,
        @SerializedName("training_type_id")
        val training_type_id: Int
    )
}
