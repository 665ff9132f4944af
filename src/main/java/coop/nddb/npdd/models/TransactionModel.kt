/*
 * Holds one training-programme transaction record as a set of String fields, plus a list of
 * strings in deleteImageList.
 */
package coop.nddb.npdd.models

/**
 * Counts and dates such as Participants_Male and Start_Date are stored as Strings, so this class
 * does no numeric or date checking on them.
 */
data class TransactionModel(
    val Contact_Number: String,
    val Email_ID: String,
    val End_Date: String,
    val In_Charge: String,
    val Latitude: String,
    val Longtitude: String,
    val Name_of_training: String,
    val Participants_Male:String,
    val Participants_Female:String,
    val Programme_Duration: String,
    val Programme_Name: String,
    val Remarks: String,
    val Start_Date: String,
    val Trainer_Name: String,
    val Training_Category: String,
    val Training_Center_Address: String,
    val training_provider_id: String,
    val training_type_id: String,
    val trans_Code: String,
    val transId: String,
    val deleteImageList: List<String>
)
