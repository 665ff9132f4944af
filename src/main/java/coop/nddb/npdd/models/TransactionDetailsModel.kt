/*
 * Gson-annotated data classes that map a JSON response into a message, a success value held as
 * text, and a list of training transaction records. Each record has descriptive fields, a numeric
 * transId, and two photo lists: plain path strings in objPhots and structured entries in
 * objPhots1. The nested classes implement Serializable, but the outer wrapper does not.
 */
package coop.nddb.npdd.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key is matched literally against the JSON, so the keys must stay spelled
 * exactly as the server sends them. Gson fills fields reflectively, so a key absent from the JSON
 * leaves a non-null property holding null.
 */
data class TransactionDetailsModel (
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: String,
    @SerializedName("TransactionDetails")
    val TransactionDetails: List<TransactionDetail>
) {
    /**
     * Every value except transId and the two photo lists arrives as a string, including dates and
     * participant counts, so any arithmetic or date handling must convert them first.
     */
    data class TransactionDetail (
        @SerializedName("Remarks")
        val remarks: String,
        @SerializedName("TrainerName")
        val trainerName: String,
        @SerializedName("TrainingProvider")
        val trainingProvider: String,
        @SerializedName("TrainingType")
        val trainingType: String,
        @SerializedName("centerAddress")
        val centerAddress: String,
        @SerializedName("contactNo")
        val contactNo: String,
        @SerializedName("emailId")
        val emailId: String,
        @SerializedName("endDate")
        val endDate: String,
        @SerializedName("inCharge")
        val inCharge: String,
        @SerializedName("nameOfTraining")
        val nameOfTraining: String,
        @SerializedName("orgName")
        val orgName: String,
        @SerializedName("participant_Female")
        val participant_Female: String,
        @SerializedName("participant_Male")
        val participant_Male: String,
        @SerializedName("programDurtion")
        val programDurtion: String,
        @SerializedName("programName")
        val programName: String,
        @SerializedName("sateName")
        val sateName: String,
        @SerializedName("startDate")
        val startDate: String,
        @SerializedName("traingCategory")
        val traingCategory: String,
        @SerializedName("transCode")
        val transCode: String,
        @SerializedName("transId")
        val transId: Int,
        @SerializedName("userName")
        val userName: String,
        @SerializedName("entryDate")
        val entryDate: String,
        @SerializedName("objPhots")
        val objPhots: List<String>,
        @SerializedName("objPhots1")
        val objPhots1: List<PhotModel1>

    ) : Serializable {
        // is_attached and photo_edit are kept as strings, not booleans.
        data class PhotModel1 (
            @SerializedName("photo_Path")
            val photo_Path: String,
            @SerializedName("photo_ID")
            val photo_ID: String,
            @SerializedName("photo_edit")
            val photo_edit: String,
            @SerializedName("is_attached")
            val is_attached: String
            ) : Serializable
        // Holds only photo_Path, read from the same key as PhotModel1.
        data class PhotoModel (
            @SerializedName("photo_Path")
            val photo_Path: String
        ) : Serializable



    }
}
