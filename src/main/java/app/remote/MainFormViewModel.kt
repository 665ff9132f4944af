package app.remote

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coop.nddb.npdd.models.ResponseModel
import coop.nddb.npdd.models.TrainingProviderModel
import coop.nddb.npdd.models.TrainingTypeModel
import coop.nddb.npdd.models.TransactionModel
import coop.nddb.npdd.models.UserDetailsModel
import utils.AppUtils
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The context must be an activity for requestPermissions to show its dialog; the activity sets
 * itself here each time it is created, so a recreated screen does not leave the old one held. The
 * LiveData setters here use value, so they must run on the main thread, as viewModelScope does.
 */
class MainFormViewModel(
    private val mainFormRepositry: RemoteDataSource,
    var context: Context,

) : ViewModel() {

    private val userDetails = MutableLiveData<UserDetailsModel>()

    val pendingResult = MutableLiveData<Uri>()

    private val trainingProvider = MutableLiveData<TrainingProviderModel>()

    private val trainingType = MutableLiveData<TrainingTypeModel>()

    private val statusMessage = MutableLiveData<String>()

    private val cameraPath = MutableLiveData<String>()

    @get:JvmName("imageUrlList")
    private val imageUrls: MutableLiveData<MutableList<String>> by lazy {
        MutableLiveData<MutableList<String>>()
    }

     val transactionResult = MutableLiveData<ResponseModel>()

    private val fileUploadResult = MutableLiveData<ResponseModel>()


    var loadingState: MutableLiveData<Any> = MutableLiveData()

    private var currentImagePath: String? = null

    val requiredPermissions: Array<String> = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Request camera and location permissions.
     * */
    fun requestPermissions() {
        try {
            var permissions = emptyArray<String>()
            // Check CAMERA permission
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions += Manifest.permission.CAMERA
            }
            // Check ACCESS_FINE_LOCATION permission; request both fine and coarse location if missing
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Coarse location is requested together with fine location, so both are asked for
                // in one dialog.
                permissions += arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            }


            //request missing permissions if any.
            if (permissions.isNotEmpty()) {
                // The context is cast to an activity here. If it is not an AppCompatActivity, the
                // cast throws, the catch below logs it and nothing is requested. Request code 1001
                // must match the check in checkPermissionResult.
                ActivityCompat.requestPermissions(
                    context as AppCompatActivity,
                    permissions,
                    1001
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(context, e)
            e.printStackTrace()
        }
    }

    /**
     * Launch the camera intent to take a photo.
     * @param startCameraActivity ActivityResultLauncher for starting the camera activity
     * @param fileName the file name prefix
     * @param imgPath an image path; remote URLs are added to the image URL list
     * @param shouldUpdateLiveData whether to only post the file path to the LiveData instead of launching the camera
     * */
    fun launchCamera(
        startCameraActivity: ActivityResultLauncher<Intent>,
        fileName: String,
        imgPath: String,
        shouldUpdateLiveData: Boolean,
    ) {
        try {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            takePictureIntent.putExtra("android.intent.extras.LENS_FACING", CameraCharacteristics.LENS_FACING_FRONT)
            takePictureIntent.putExtra(

                "android.intent.extras.CAMERA_FACING",
                CameraCharacteristics.LENS_FACING_FRONT
            )
            // This second pair of extras reuses the keys of the first pair, and a later putExtra
            // replaces an earlier value, so the intent carries only LENS_FACING_BACK for both.
            takePictureIntent.putExtra(
                "android.intent.extras.CAMERA_FACING",
                CameraCharacteristics.LENS_FACING_BACK

            )
            takePictureIntent.putExtra(
                "android.intent.extras.LENS_FACING",
                CameraCharacteristics.LENS_FACING_BACK
            )


            // If no app handles the capture intent, no file is created and currentImagePath keeps
            // its old value.
            if (takePictureIntent.resolveActivity(context.packageManager) != null) {
                val photoFile: File? = createImageFile(fileName, imgPath) // Create a file to save the image

                photoFile?.also {
                    val photoURI: Uri = FileProvider.getUriForFile(
                        context,
                        "coop.nddb.npdd.fileprovider",
                        it
                    )
                    // This repeats the assignment done inside createImageFile, so both paths leave
                    // the same value.
                    currentImagePath = photoFile.absolutePath
                    // When shouldUpdateLiveData is true, the camera is not launched. The empty
                    // file still exists and only its path is posted.
                    if(!shouldUpdateLiveData){
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        // Launch the camera activity
                        startCameraActivity.launch(takePictureIntent)
                    }else{
                        cameraPath.value = photoFile.absolutePath
                    }

                }
            }
        } catch (e: Exception) {
            AppUtils.logException(context, e)
            e.printStackTrace()
        }
    }

    /**
     * Check if the app has location permission.
     * @return true if has permission, false otherwise
     * */
    fun hasLocationPermission(): Boolean {
        // A failed permission check is treated as not granted.
        return try {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION

            ) == PackageManager.PERMISSION_GRANTED
        } catch (e: Exception) {
            AppUtils.logException(context, e)
            e.printStackTrace()
            false
        }
    }

    /**
     * Create an image file.
     * @param prefix the file prefix
     * @param imgPath an image path; remote URLs are added to the image URL list
     * @return the created file
     * */
    fun createImageFile(prefix: String, imgPath: String): File {
        val timeStamp: String = SimpleDateFormat(
            "yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()
        )
        // This is null when external storage is unavailable.
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        // Any path starting with "http" is recorded, so the "https" test adds no further matches.
        // A copied list is assigned so that observers receive a new value. The path is still used
        // only as a URL entry, and a fresh local file is created either way.
        if(imgPath.startsWith("http") || imgPath.startsWith("https")){
            val currentList = imageUrls.value.orEmpty().toMutableList()
            currentList.add(imgPath)
            imageUrls.value = currentList
        }
        // createTempFile inserts generated characters between prefix and suffix, so the prefix "A"
        // gives a name like "JPEG_A_<digits>.jpg". A null storageDir falls back to the default
        // temp directory.
        return File.createTempFile(
            "JPEG_${prefix}_",
            ".jpg",
            storageDir
        ).apply {
            currentImagePath = absolutePath
        }
    }

    /** GETTERS **/

    fun getFileUploadResultLiveData(): LiveData<ResponseModel> {
        return fileUploadResult
    }

    fun getCameraPath(): LiveData<String> {
        return cameraPath

    }

    fun getCurrentImagePath(): String? {
        return currentImagePath
    }

    fun getTrainingProviderLiveData(): LiveData<TrainingProviderModel> {
        return trainingProvider
    }

    fun fetchTrainingProvider(token: String) {
        viewModelScope.launch {
            try {
                val result = mainFormRepositry.fetchTrainingProvider(token)
                // A null result leaves the previously loaded provider in place.
                result?.let { trainingProvider.value = it }
            } catch (e: Exception) {
               e.printStackTrace()
                AppUtils.logException(context, e)
            }
        }
    }

    fun getTrainingTypeLiveData(): LiveData<TrainingTypeModel> {
        return trainingType
    }

    fun fetchTrainingType(token: String) {
        viewModelScope.launch {
            try {
                // Unlike the provider, the result is assigned as returned, so a null replaces the
                // previous value.
                trainingType.value = mainFormRepositry.fetchTrainingType(token)
            } catch (e: Exception) {
                AppUtils.logException(context, e)
                e.printStackTrace()
            }
        }
    }

    fun getTransactionResultLiveData(): LiveData<ResponseModel> {
        return transactionResult
    }

    fun getUserDetailsLiveData(): LiveData<UserDetailsModel> {
        return userDetails
    }

    fun fetchUserDetails(token: String) {
        viewModelScope.launch {
            try {
                val response = mainFormRepositry.fetchUserDetails(token)
                // A null response keeps the previous user details.
                response?.let { userDetails.value = it }
            }catch (e: Exception){
                e.printStackTrace()
                AppUtils.logException(context, e)
                // A failure answer lets the screen close its progress dialog and say why.
                userDetails.value = UserDetailsModel("false", "Error occurred while getting response from server", UserDetailsModel.UserDetails("", "", ""))
            }
        }
    }

    fun getStatusMessageLiveData(): MutableLiveData<String> {
        return statusMessage
    }

    fun getImageUrls(): MutableLiveData<MutableList<String>> {
        return imageUrls
    }

    /**
     * Check permission results.
     * @param requestCode the request code
     * @param grantResults the grant results
     * @return true if all permissions are granted, false otherwise
     *
     * */
    fun checkPermissionResult(requestCode: Int, grantResults: IntArray): Boolean {
        if (requestCode == 1001) {
            try {
                // An interrupted request delivers an empty grantResults, which counts as refused.
                return grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            } catch (e: Exception) {
              AppUtils.logException(context, e)
                e.printStackTrace()
            }

        }
        // Any request code other than 1001, or an exception while checking, reports not granted.
        return false
    }


    fun submitTransaction(token: String, transactionModel: TransactionModel) {
        viewModelScope.launch {
            try {
                val response = mainFormRepositry.submitTransaction(token, transactionModel)
                transactionResult.value = response
            } catch (e: Exception) {
                AppUtils.logException(context, e)
                e.printStackTrace()
            }

        }
    }

    fun uploadFile(token: String, file: File) {
        viewModelScope.launch {
            try {

                val result = mainFormRepositry.uploadFile(token, file)
                fileUploadResult.value = result
            }catch (e: Exception){
               e.printStackTrace()


            }
        }
    }


}
