/*
 * Collects a training-program record in an Android form and submits it, with up to four photos and
 * the device location, through view models backed by a shared ApiService. onCreate picks the start
 * path from the "token" extra: with a usable token it loads user details and the provider and type
 * lists at once; otherwise it asks BaseViewModel for a token and fills the form from a serialized
 * TransactionDetail, which puts the screen into edit mode. Every token that arrives goes to
 * onTokenLoaded, and the flags loginRequested and pendingLogUpload decide what it does: submit the
 * record and upload photos, upload a log file, or fetch the spinner lists. Each photo slot keeps a
 * path string, where an http prefix marks a server photo and any other non-empty value a local
 * capture. The counters imageSlotAction and currentImageSlot link a camera launch, its result and
 * a deletion to the right slot, and dialogs report the user's choice back through
 * onDecisionClicked.
 */
package coop.nddb.npdd.MainFormActivity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.PopupMenu

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.squareup.picasso.Picasso

import coop.nddb.npdd.BaseActivity.BaseActivity
import coop.nddb.npdd.LoginActivity.LoginActivity
import coop.nddb.npdd.models.ResponseModel
import coop.nddb.npdd.models.TrainingProviderModel
import coop.nddb.npdd.models.TrainingTypeModel
import coop.nddb.npdd.models.TransactionDetailsModel
import coop.nddb.npdd.models.TransactionModel
import coop.nddb.npdd.models.UserDetailsModel

import base.BaseViewModel
import base.BaseViewModelFactory
import constants.AppConstants
import app.binding.FormLayoutBinding as ActivityMainFormBinding
import listeners.DecisionListener
import app.remote.SpinnerAdapter as CategorySpinnerAdapter
import app.remote.StringSpinnerAdapter as CustomSpinnerAdapter
import app.remote.RemoteDataSource as MainFormRepository
import app.remote.MainFormViewModel
import app.remote.RepositoryViewModelFactory
import app.remote.CheckedSpinnerAdapter as TypeSpinnerAdapter
import network.ApiService
import network.ServiceLocator
import res.R
import utils.AppUtils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * Implements DecisionListener because the codes handed to AppUtils dialogs here (EXIT_APP,
 * CLEAR_DATA, OK_DECISION, ALLOW_PERMISSION, OPEN_LOCATION_SETTINGS and the four image-slot codes)
 * are exactly the values that onDecisionClicked dispatches on.
 */
class MainFormActivity : BaseActivity(), DecisionListener {
    lateinit var binding: ActivityMainFormBinding
    lateinit var mainFormViewModel: MainFormViewModel
    lateinit var baseViewModel: BaseViewModel
    /**
     * Shown before each network request and dismissed by whichever response handler runs, so every
     * new request path must dismiss it on both success and failure.
     */
    lateinit var progressDialog: ProgressDialog

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var alertDialog: AlertDialog
    /**
     * Stays null until a getCurrentLocation call succeeds with a fix. A later null result never
     * clears it, so it keeps the last known position for the whole activity.
     */
    private var location: Location? = null

    private lateinit var typeAdapter: TypeSpinnerAdapter
    private lateinit var customAdapter: CustomSpinnerAdapter
    private lateinit var categoryAdapter: CategorySpinnerAdapter

    /**
     * Holds an image-slot decision code only between deleting a server photo and the next camera
     * path update. It is 0 at every other time.
     */
    private var currentImageSlot = 0

    /**
     * Non-null means an existing record is being edited. It decides the back and exit behaviour,
     * the transId sent, whether transCode is regenerated, and how a successful submit is reported.
     */
    private var transactionDetail: TransactionDetailsModel.TransactionDetail? = null

    private lateinit var backCallback: androidx.activity.OnBackPressedCallback

    /**
     * One timestamp shared by every debounced control. A tap on any of them within 1000 ms of a
     * tap on another is ignored too, not just a repeat tap on the same control.
     */
    private var lastClickTime: Long = 0

    /**
     * When true, the next token received outside a submit uploads the log file instead of fetching
     * the spinner lists. The flag is cleared only if the log file exists.
     */
    var pendingLogUpload = false

    /**
     * Slot number 1 to 4, set by pickPhotoN before the camera starts so that onImagePicked knows
     * which slot to fill. It stays 0 until the first pick, and onTokenLoaded uploads images only
     * once it is non-zero.
     */
    private var imageSlotAction = 0

    /**
     * Set to 1 when the user confirms a submit, so that the token fetched next is used to send the
     * record rather than to load lists.
     */
    private var loginRequested=0

    /**
     * Paths sent inside TransactionModel. It collects the URLs of server photos the user deleted
     * and every path reported by getImageUrls, without duplicates, and is emptied by clearForm.
     */
    var savedImagePaths = ArrayList<String>()

    /**
     * Dates are kept as day-month-year text without zero padding, as the date picker builds them.
     * startDate and endDate are what submit validation compares.
     */
    private var selectedDate = ""
    private var startDate = ""
    private var endDate = ""
    /**
     * Hold the text of the current spinner selections. A value equal to the placeholder text means
     * nothing has been chosen yet.
     */
    private var trainingCategory = ""
    private var trainingType = ""
    private var trainingProvider = ""

    /**
     * An empty string means the slot has no photo. A value starting with http is a server photo
     * and is shown with Picasso. Any other value is a local capture that uploadImages will send.
     */
    private var photoPath1 = ""
    private var photoPath2 = ""
    private var photoPath3 = ""
    private var photoPath4 = ""

    /**
     * Each list starts with a placeholder entry at index 0, so a spinner position is also the list
     * index and position 0 means no choice.
     */
    private var trainingTypes: ArrayList<String> = ArrayList()
    private var trainingProviders: ArrayList<String> = ArrayList()
    private var trainingCategories: ArrayList<String> = ArrayList()

    /**
     * Key that ties a submitted transaction to its uploaded images. A new form derives it in
     * buildTransactionModel; an edit takes it from the server record.
     */
    private var transCode = ""

    /**
     * Server photo URLs loaded in edit mode. showImagePreview hides Delete while it holds exactly
     * one entry, and onPhotoPathChanged removes its last entry on each camera path update.
     */
    private var uploadedPhotos: ArrayList<String> = ArrayList()

    /**
     * Token from the launching intent. populateFromIntent is reached only when this is empty or
     * the literal text "null".
     */
    private var token=""

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the activity reaches STARTED. The result is handed to the private onActivityResult
     * below.
     */
    val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
            result->onActivityResult(result)
    }

    /**
     * Reached from the OPEN_LOCATION_SETTINGS decision, offered when submit finds GPS off.
     */
    private fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivity(intent)
    }


    /**
     * Switches the form into edit mode from the serialized "data" extra and fills every field from
     * it. Category is selected here because its list is built locally in initView. Provider and
     * type are selected later, in their loaded callbacks, because those lists come from the
     * server. A null trainingProvider, trainingType, startDate, endDate or transCode throws at its
     * !!, and the catch reports it, leaving the later steps undone.
     */
    private fun populateFromIntent() {
        try {
            if (intent != null && intent?.extras != null) {
                // A missing "data" entry, or one of another type, fails this cast. The catch below
                // then reports it, and the form stays a new entry.
                transactionDetail = intent?.extras!!.getSerializable("data") as TransactionDetailsModel.TransactionDetail

                transactionDetail?.let {
                    binding.etProgramName.setText(it.programName)
                    binding.tvUnionName.setText(it.orgName)
                    binding.tvState.setText(it.sateName)
                    binding.etTrainingName.setText(it.nameOfTraining)
                    binding.etAddress.setText(it.centerAddress)
                    binding.etStartDate.setText(it.startDate)
                    binding.etEndDate.setText(it.endDate)
                    binding.etTrainingIncharge.setText(it.inCharge)
                    binding.etEmail.setText(it.emailId)
                    binding.etContact.setText(it.contactNo)
                    binding.etDays.setText(it.programDurtion)
                    binding.etMale.setText(it.participant_Male)
                    binding.etFemale.setText(it.participant_Female)
                    binding.etTrainerName.setText(it.trainerName)
                    binding.etRemarks.setText(it.remarks)

                    // These are copied into the state fields directly so that submit validation
                    // and buildTransactionModel see the stored values even if the user never
                    // touches the spinners or date pickers.
                    trainingProvider = it.trainingProvider!!
                    trainingType = it.trainingType!!
                    startDate = it.startDate!!
                    endDate = it.endDate!!
                    transCode = it.transCode!!

                    // indexOf compares against the list built in initView, placeholder included,
                    // so a found index is also the spinner position.
                    var catPos = trainingCategories.indexOf(it.traingCategory)
                    binding.spinCategory.setSelection(catPos)

                    // The label and the swap of Clear for Exit are the visible signs of edit mode.
                    // transactionDetail is what actually drives the behaviour.
                    binding.btnSubmit.text = "Update"

                    binding.btnClear.visibility = View.GONE
                    binding.btnExit.visibility = View.VISIBLE


                    // Server photos map to slots by their list index. Entries past the fourth fall
                    // through the when, and an entry with an empty photo_ID leaves its slot empty.
                    if(it.objPhots1 != null){
                        for (i in it.objPhots1!!.indices){
                            val objPhotos = it.objPhots1!!.get(i)
                            when(i){
                                0->{
                                    if(objPhotos.photo_ID.isNotEmpty()){
                                        // The stored path is built as AppConstants.baseUrlPhoto
                                        // plus photo_Path. Elsewhere the http prefix of such a
                                        // path is what marks the slot as a server photo that
                                        // uploadImages skips.
                                        photoPath1 = AppConstants.baseUrlPhoto+objPhotos.photo_Path
                                        binding.tvPhotoId1.text = objPhotos.photo_ID
                                        Picasso.get().load(photoPath1).into(binding.ivPhoto1)
                                        uploadedPhotos.add(photoPath1)
                                    }
                                }
                                1->{
                                    if(objPhotos.photo_ID.isNotEmpty()){
                                        photoPath2 = AppConstants.baseUrlPhoto+objPhotos.photo_Path
                                        binding.tvPhotoId2.text = objPhotos.photo_ID
                                        Picasso.get().load(photoPath2).into(binding.ivPhoto2)
                                        uploadedPhotos.add(photoPath2)
                                    }
                                }
                                2->{
                                    if(objPhotos.photo_ID.isNotEmpty()){
                                        photoPath3 = AppConstants.baseUrlPhoto+objPhotos.photo_Path
                                        binding.tvPhotoId3.text = objPhotos.photo_ID
                                        Picasso.get().load(photoPath3).into(binding.ivPhoto3)
                                        uploadedPhotos.add(photoPath3)
                                    }
                                }
                                3->{
                                    if(objPhotos.photo_ID.isNotEmpty()){
                                        photoPath4 = AppConstants.baseUrlPhoto+objPhotos.photo_Path
                                        binding.tvPhotoId4.text = objPhotos.photo_ID
                                        Picasso.get().load(photoPath4).into(binding.ivPhoto4)
                                        uploadedPhotos.add(photoPath4)
                                    }
                                }
                            }

                        }
                    }



                }
            }
        }catch (e: Exception){
            AppUtils.exceptionHandler(this, e)
            e.printStackTrace()
        }
    }

    /**
     * Returns true only when the GPS provider itself is enabled; network-only location counts as
     * disabled. Any failure in the lookup is reported and also yields false.
     */
    private fun isGpsEnabled(): Boolean {
        try {
            val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
            if (!locationManager.isProviderEnabled(
                    LocationManager.GPS_PROVIDER)) {
                return false
            }
            return true
        } catch (e: Exception) {
            AppUtils.exceptionHandler(this, e)
            e.printStackTrace()
        }
        return false
    }

    /**
     * Asynchronous: the caller gets no result, and location is set later on the main thread. The
     * submit handler calls this and reads location immediately afterwards, so a new fix is usually
     * seen only on a later tap.
     */
    private fun requestLocation() {
        // This token never reports cancellation, so the request runs to completion.
        fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, object : CancellationToken() {
            // No listener is ever registered on this token, so nothing can cancel the request from
            // outside.
            override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken =
                CancellationTokenSource().token

            override fun isCancellationRequested(): Boolean = false
        }).addOnSuccessListener { location ->
            if (location != null) {
                this@MainFormActivity.location = location
            }
        }
    }

    /**
     * Builds the screen and wires it up in a fixed order. The binding must exist before anything
     * else touches views, the view models must exist before any observer or listener uses them,
     * and the category list must be ready before its adapter. Failures anywhere are reported
     * through exceptionHandler, which leaves the rest of the setup undone.
     */
    private fun initView() {
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_main_form)

            trainingCategories.clear()
            // toMutableList returns an ArrayList on the JVM, so the cast holds. The placeholder is
            // then inserted at index 0 to keep positions and list indices equal.
            trainingCategories =
                resources.getStringArray(R.array.training_cat).toMutableList() as ArrayList<String>
            trainingCategories.add(0, AppConstants.TRAINING_CATEGORY_SPIN_TEXT)


            // Only the part of the stored auth info before the first '#' is shown on the menu
            // button. Without a '#', the whole string is shown.
            val tokenInfo = AppUtils.getAuthInfo(this)
            val delimitter = tokenInfo.split("#")
            binding.btnMore.text = delimitter[0]


            // Both view models get the same ApiService instance. uploadImages creates its own
            // separately.
            val apiService = ServiceLocator.getClient().create(ApiService::class.java)
            val repositoryFormViewModel = MainFormRepository(apiService, applicationContext)
            val factory = RepositoryViewModelFactory(repositoryFormViewModel, this)
            mainFormViewModel = ViewModelProvider(this, factory)[MainFormViewModel::class.java]
            mainFormViewModel.context = this

            val baseFactory = BaseViewModelFactory(apiService, applicationContext)
            baseViewModel = ViewModelProvider(this, baseFactory)[BaseViewModel::class.java]

            // The category adapter is built once from the local string array, unlike the provider
            // and type adapters, which are replaced whenever their server lists arrive.
            setCategoryAdapter(
                CategorySpinnerAdapter(
                    this,
                    trainingCategories
                )
            )
            binding.spinCategory.adapter = getCategoryAdapter()

            progressDialog = createProgressDialog()
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

            observeViewModel()

            initListeners()
            // Starts disabled and is enabled right after, so back presses go here instead of the
            // default finish. New entries ask for confirmation with the EXIT_APP code; an edit
            // closes at once, the same rule the Exit button follows.
            backCallback = object : androidx.activity.OnBackPressedCallback(false) {
                override fun handleOnBackPressed() {
                    if (transactionDetail == null) {
                        AppUtils.showDecisionDialog(
                            this@MainFormActivity,
                            "Exit",
                            "Are you sure you want to exit from app?",
                            "Yes",
                            "No",
                            AppConstants.EXIT_APP,
                            this@MainFormActivity
                        )
                    } else closeForm()
                }
            }
            backCallback.isEnabled = true
            onBackPressedDispatcher.addCallback(this, backCallback)

            // Both list observers are tied to this activity's lifecycle, so results delivered
            // while it is stopped are passed on when it starts again.
            mainFormViewModel.getTrainingProviderLiveData().observe(this){allProvider ->
                onTrainingProvidersLoaded(allProvider)
            }


            mainFormViewModel.getTrainingTypeLiveData().observe(this){allType->
                onTrainingTypesLoaded(allType)
            }

            // One observer serves three flows (startup list loading, submit and log upload);
            // onTokenLoaded tells them apart by its flags.
            baseViewModel.getTokenLiveData().observe(this){newToken->
                onTokenLoaded(newToken)
            }

            mainFormViewModel.transactionResult.observe(this){responseFromServer->
                onSubmitResponse(responseFromServer)
            }


            // Fed by onActivityResult once a capture finishes, which moves the result into the
            // slot chosen by imageSlotAction.
            mainFormViewModel.pendingResult.observe(this) { uri ->
                onImagePicked(uri)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            AppUtils.exceptionHandler(this, ex)
        }
    }

    /**
     * Hooks up the observers for collected image paths, camera path changes and log-upload
     * results.
     */
    private fun observeViewModel() {

        mainFormViewModel.getImageUrls().observe(this){list->
            onImagePathsLoaded(list)
        }

        mainFormViewModel.getCameraPath().observe(this){currentPhotoPath->
            onPhotoPathChanged(currentPhotoPath)
        }

        mainFormViewModel.getFileUploadResultLiveData().observe(this){responseModel->
            onResponseMessage(responseModel)
        }
    }




    private fun isValidEmail(email: String): Boolean {
        if (email.isEmpty()) {
            return true
        }
        var pattern = Regex("^[A-Za-z](.*)([@]{1})(.{1,})(\\.)(.{1,})")

        return pattern.matches(email)

    }

    /**
     * Contact is optional, so empty passes. Otherwise only the length is checked: nine characters
     * fail, while any ten or more pass, digits or not.
     */
    private fun isValidContact(mobile: String): Boolean {
        if (mobile.isEmpty()) {
            return true
        }
        if (mobile.length >= 10) {
            return true
        }
        return false
    }

    /**
     * Used for the program duration, so an empty days field is sent as "0" instead of an empty
     * string.
     */
    fun defaultIfEmpty(data: String): String {
        if (data.isEmpty()) {
            return "0"
        }
        return data
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun onUserDetailsLoaded(userDetails: UserDetailsModel?) {
        progressDialog.dismiss()
        if (userDetails != null && userDetails.success == "true") {
            binding.tvUnionName.setText(userDetails.userDetails.unionName)
            binding.tvState.setText(userDetails.userDetails.stateName)
        } else {
            AppUtils.showMessage(this@MainFormActivity, userDetails!!.message)
        }
    }

    /**
     * Rebuilds the provider list with the placeholder first and installs a new adapter each time
     * data arrives. In edit mode it then selects the stored provider, so the spinner listener
     * keeps trainingProvider in step with what is shown.
     */
    private fun onTrainingProvidersLoaded(allProviderData: TrainingProviderModel?) {
        try {
            if (allProviderData != null && allProviderData.success == "true") {
                trainingProviders.clear()
                trainingProviders.add(AppConstants.TRAINING_PROVIDER_SPIN_TEXT)
                for (trainingProvider in allProviderData.trainingProvider) {
                    trainingProviders.add(trainingProvider.training_Provider_Title)
                }
                setCustomAdapter(
                    CustomSpinnerAdapter(
                        this@MainFormActivity,
                        trainingProviders
                    )
                )

                binding.spinProvider.adapter = getCustomAdapter()

                // Runs only in edit mode with a non-empty stored provider; a new form keeps the
                // placeholder at position 0.
                if (transactionDetail != null && transactionDetail?.trainingProvider != null && transactionDetail?.trainingProvider!!.isNotEmpty()) {
                    val pos =
                        trainingProviders.indexOf(transactionDetail?.trainingProvider)
                    binding.spinProvider.setSelection(pos)
                }
            } else {
                AppUtils.showMessage(this@MainFormActivity, allProviderData!!.message)
            }
        } catch (ex: Exception) {
            AppUtils.exceptionHandler(this@MainFormActivity, ex)
            ex.printStackTrace()
        }
    }

    /**
     * Same flow as the provider handler, for training types and the spinType spinner.
     */
    private fun onTrainingTypesLoaded(allTypeData: TrainingTypeModel?) {
        try {
            if (allTypeData != null && allTypeData.success == "true") {
                trainingTypes.clear()
                trainingTypes.add(AppConstants.TRAINING_TYPE_SPIN_TEXT)
                for (trainingType in allTypeData.trainingType) {
                    trainingTypes.add(trainingType.training_Type_Title)
                }
                setTypeAdapter(
                    TypeSpinnerAdapter(
                        this@MainFormActivity,
                        trainingTypes
                    )
                )
                binding.spinType.adapter = getTypeAdapter()

                if (transactionDetail != null && transactionDetail?.trainingType != null && transactionDetail?.trainingType!!.isNotEmpty()) {
                    val pos = trainingTypes.indexOf(transactionDetail?.trainingType)
                    binding.spinType.setSelection(pos)
                }
            } else {
                AppUtils.showMessage(this@MainFormActivity, allTypeData!!.message)
            }
        } catch (ex: Exception) {
            AppUtils.exceptionHandler(this@MainFormActivity, ex)
            ex.printStackTrace()
        }
    }

    /**
     * Routes a fresh token. With loginRequested set, it builds and submits the record and, if a
     * photo slot was ever picked, uploads the local photos. Otherwise it fetches the spinner
     * lists, or uploads the log file when pendingLogUpload is set. An empty token or the text
     * "false" shows a retry message. A null token makes the !! throw, and the catch dismisses the
     * dialog and reports it.
     */
    private fun onTokenLoaded(newToken: String?) {
        try {
            if (progressDialog.isShowing) progressDialog.dismiss()
            if ((newToken?.isNotEmpty())!! && newToken != "false") {
                // The flag is reset before sending, so a token arriving later for another reason
                // cannot trigger a second submit.
                if (loginRequested == 1) {
                    loginRequested = 0
                    progressDialog.show()
                    val transaction: TransactionModel
                    // "0" is sent as the transId for a new record; an edit sends the server
                    // transId of the loaded record.
                    if (transactionDetail == null)
                        transaction = buildTransactionModel("0")
                    else transaction = buildTransactionModel(transactionDetail?.transId.toString())
                    // The record and the images are sent in parallel, and neither waits for the
                    // other. Both share one progress dialog, and the first response to arrive
                    // dismisses it.
                    mainFormViewModel.submitTransaction(
                        getAuthHeader(newToken!!),
                        transaction
                    )

                    // imageSlotAction is non-zero only if some photo pick was started since the
                    // activity was created. Records whose photos all came from the server
                    // therefore send no upload request.
                    if (imageSlotAction != 0) {
                        uploadImages(getAuthHeader(newToken!!))
                    }
                } else {
                    if (!pendingLogUpload) {
                        mainFormViewModel.fetchTrainingProvider(getAuthHeader(newToken!!))
                        mainFormViewModel.fetchTrainingType(getAuthHeader(newToken!!))
                    } else {
                        // The log file is looked for at Logs/logs.txt under the app's external
                        // files directory. If it is absent, the flag stays set and a status
                        // message is shown instead.
                        val logDir = File(getExternalFilesDir(null), "/Logs")
                        val logging = File(logDir, "logs.txt")
                        if (logging.exists()) {
                            pendingLogUpload = false
                            progressDialog.show()
                            mainFormViewModel.uploadFile(
                                getAuthHeader(newToken!!),
                                logging
                            )
                        } else {
                            AppUtils.showMessage(this@MainFormActivity, "Your app is working fine")
                        }
                    }
                }
            } else {
                AppUtils.showMessage(
                    this@MainFormActivity,
                    "Failed to get token please try again."
                )
            }
        } catch (ex: Exception) {
            if (progressDialog.isShowing)
                progressDialog.dismiss()
            ex.printStackTrace()
            AppUtils.exceptionHandler(this@MainFormActivity, ex)
        }
    }

    /**
     * On success the form is cleared. An edit reports through showMessageDialog, whose OK closes
     * the screen; a new entry shows a plain message and stays open for the next record. Any other
     * response shows a generic error.
     */
    private fun onSubmitResponse(responseFromServer: ResponseModel?) {
        try {
            if (progressDialog.isShowing) progressDialog.dismiss()
            if (responseFromServer != null && responseFromServer.success.equals("true")
            ) {
                clearForm()
                if (transactionDetail != null) {
                    showMessageDialog(this, responseFromServer.message)
                } else AppUtils.showMessage(this@MainFormActivity, responseFromServer.message)
            } else {
                AppUtils.showMessage(
                    this@MainFormActivity,
                    "Error occurred while getting response from server"
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            if (progressDialog.isShowing) progressDialog.dismiss()
            AppUtils.exceptionHandler(this@MainFormActivity, ex)
        }
    }

    /**
     * Handles the log upload result: dismisses the dialog and shows the server message when a
     * response exists.
     */
    private fun onResponseMessage(responseModel: ResponseModel?) {
        try {
            if (progressDialog.isShowing) progressDialog.dismiss()
            if (responseModel != null) {
                AppUtils.showMessage(this@MainFormActivity, responseModel.message)
            }
        } catch (ex: Exception) {
            if (progressDialog.isShowing) progressDialog.dismiss()
            ex.printStackTrace()
            AppUtils.exceptionHandler(this@MainFormActivity, ex)
        }
    }

    private fun onPhotoPathChanged(currentPhotoPath: String?) {
        // Every camera path update drops the last server URL from uploadedPhotos, which shrinks
        // the count that showImagePreview uses to decide whether Delete is shown.
        if (uploadedPhotos.isNotEmpty())
            uploadedPhotos.removeAt(uploadedPhotos.size - 1)

        // currentImageSlot is set only when a server photo is deleted in onDecisionClicked, and is
        // cleared once that slot has its new path. A slot with no prior deletion is not updated here.
        when (currentImageSlot) {
            AppConstants.DECISION_IMAGE_SLOT_1 -> {
                photoPath1 = mainFormViewModel.getCurrentImagePath()!!
            }
            AppConstants.DECISION_IMAGE_SLOT_2 -> {
                photoPath2 = mainFormViewModel.getCurrentImagePath()!!
            }
            AppConstants.DECISION_IMAGE_SLOT_3 -> {
                photoPath3 = mainFormViewModel.getCurrentImagePath()!!
            }
            AppConstants.DECISION_IMAGE_SLOT_4 -> {
                photoPath4 = mainFormViewModel.getCurrentImagePath()!!
            }
        }
        // Reset so that the next camera path update without a deletion before it changes no slot.
        currentImageSlot = 0
    }

    /**
     * Merges reported paths into savedImagePaths, skipping ones already present. With [a] saved
     * and [a, b] arriving, the result is [a, b].
     */
    private fun onImagePathsLoaded(pathList: List<String>?) {
        if (pathList!!.isNotEmpty()) {
            pathList.forEach { path ->
                if (!savedImagePaths.contains(path)) savedImagePaths.add(path)
            }
        }
    }

    /**
     * Puts a finished capture into the slot chosen by imageSlotAction, storing the view model's
     * current image path and previewing the returned URI. Any value outside 1 to 4 leaves every
     * slot unchanged.
     */
    private fun onImagePicked(uri: Uri?) {
        if (uri != null) {
            try {
                if (ContextCompat.checkSelfPermission(
                        this@MainFormActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ContextCompat.checkSelfPermission(
                        this@MainFormActivity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                }

                when (imageSlotAction) {
                    1 -> {
                        photoPath1 = mainFormViewModel.getCurrentImagePath()!!
                        binding.ivPhoto1.setImageURI(uri)
                    }
                    2 -> {
                        photoPath2 = mainFormViewModel.getCurrentImagePath()!!
                        binding.ivPhoto2.setImageURI(uri)
                    }
                    3 -> {
                        photoPath3 = mainFormViewModel.getCurrentImagePath()!!
                        binding.ivPhoto3.setImageURI(uri)
                    }
                    4 -> {
                        photoPath4 = mainFormViewModel.getCurrentImagePath()!!
                        binding.ivPhoto4.setImageURI(uri)
                    }
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
                AppUtils.exceptionHandler(this@MainFormActivity, ex)
            }
        }
    }


    /**
     * Builds the record in the field order of the TransactionModel constructor. A blank contact
     * becomes "", an empty days field becomes "0", the two dates pass through
     * AppUtils.appDateFormat, and a missing location is sent as the text "null". Spinner values
     * come from the state fields, not from the views.
     */
    private fun buildTransactionModel(transId: String): TransactionModel {
        try {
            // Only a new form derives transCode from the program name. An edit keeps the transCode
            // loaded from the server, so images stay tied to the same record.
            if (transactionDetail == null)
                transCode = AppUtils.generateDynamicKey(binding.etProgramName.text.toString())
            return TransactionModel(
                (binding.etContact.text?.takeIf { it.isNotBlank() } ?: "").toString(),
                binding.etEmail.text.toString(),
                AppUtils.appDateFormat(binding.etEndDate.text.toString()),
                binding.etTrainingIncharge.text.toString(),
                location?.latitude?.toString() ?: "null",
                location?.longitude?.toString() ?: "null",
                binding.etTrainingName.text.toString(),
                binding.etMale.text.toString(),
                binding.etFemale.text.toString(),
                defaultIfEmpty(binding.etDays.text.toString()),
                binding.etProgramName.text.toString(),
                binding.etRemarks.text.toString(),
                AppUtils.appDateFormat(binding.etStartDate.text.toString()),
                binding.etTrainerName.text.toString(),
                trainingCategory,
                binding.etAddress.text.toString(),
                trainingProvider,
                trainingType,
                transCode,
                transId,
                savedImagePaths
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            AppUtils.exceptionHandler(this, ex)
            return null!!
        }
    }

    /**
     * Sends only the local captures, i.e. non-empty paths without the http prefix, as "media" JPEG
     * parts, plus transCode and the coordinates as text parts. If no slot holds a local file, the
     * request still goes out with no media parts.
     */
    private fun uploadImages(token: String) {
        try {
            val imageFiles = ArrayList<File>()
            val file1 = File(photoPath1)
            val file2 = File(photoPath2)
            val file3 = File(photoPath3)
            val file4 = File(photoPath4)
            if (photoPath1.isNotEmpty() && (!photoPath1.startsWith("http") && !photoPath1.startsWith("https"))) {
                imageFiles.add(file1)
            }
            if (photoPath2.isNotEmpty() && (!photoPath2.startsWith("http") && !photoPath2.startsWith("https"))) {
                imageFiles.add(file2)
            }
            if (photoPath3.isNotEmpty() && (!photoPath3.startsWith("http") && !photoPath3.startsWith("https"))) {
                imageFiles.add(file3)
            }
            if (photoPath4.isNotEmpty() && (!photoPath4.startsWith("http") && !photoPath4.startsWith("https"))) {
                imageFiles.add(file4)
            }

            val imageParts = imageFiles.mapIndexed { _, file ->
                MultipartBody.Part.createFormData(
                    "media",
                    file.name,
                    RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
                )
            }
            // The same transCode used in the submitted transaction, which is what links these
            // images to that record on the server.
            val transCodeBody = RequestBody.create("text/plain".toMediaTypeOrNull(), transCode)
            val latitudeBody = RequestBody.create("text/plain".toMediaTypeOrNull(), location?.latitude.toString())
            // With no location fix, toString on the null coordinates sends the text "null" for
            // both.
            val longitudeBody = RequestBody.create("text/plain".toMediaTypeOrNull(), location?.longitude.toString())

            val apiService = ServiceLocator.getClient().create(ApiService::class.java)
            val call: Call<ResponseModel> =
                apiService.uploadImages(
                    token,
                    imageParts,
                    transCodeBody,
                    latitudeBody,
                    longitudeBody
                )

            // Retrofit delivers these callbacks on the Android main thread, so the dialog and
            // message calls can run here directly.
            call.enqueue(object : Callback<ResponseModel> {
                override fun onResponse(
                    call: Call<ResponseModel>,
                    response: Response<ResponseModel>
                ) {
                    // The upload response does not change the form; a refusal is reported.
                    progressDialog.dismiss()
                    val responseModel = response.body()
                    if (responseModel?.success != "true")
                        AppUtils.showMessage(this@MainFormActivity, "Photos could not be uploaded, please try again")
                }

                override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
                    progressDialog.dismiss()
                    AppUtils.showMessage(this@MainFormActivity, "Photos could not be uploaded, please try again")
                }

            })

        } catch (ex: Exception) {
            ex.printStackTrace()
            AppUtils.exceptionHandler(this, ex)
        }
    }

    /**
     * Clears transactionDetail after finish() so that any callback still arriving treats the form
     * as a new entry. The slide transition is applied last.
     */
    private fun closeForm() {
        finish()
        transactionDetail = null
        applySlideLeftTransition()
    }

    /**
     * Observes user details right after requesting them. LiveData hands the latest value to a new
     * observer, so a response that arrives first is not lost.
     */
    private fun loadTransaction() {
        try {
            progressDialog.show()
            mainFormViewModel.fetchUserDetails(getAuthHeader(token))
            mainFormViewModel.getUserDetailsLiveData().observe(this){userDetailFromServer->
                onUserDetailsLoaded(userDetailFromServer)
            }

        } catch (ex: Exception) {
            if (progressDialog.isShowing)
                progressDialog.dismiss()
            ex.printStackTrace()
            AppUtils.exceptionHandler(this, ex)
        }
    }

    /**
     * Single entry point for every dialog choice, keyed by the code the dialog was opened with.
     * OK_DECISION does not submit directly: it marks loginRequested and fetches a token, and the
     * submit happens in onTokenLoaded.
     */
    override fun onDecisionClicked(viewId: Int) {
        if (viewId == AppConstants.OK_DECISION) {
            try {
               loginRequested=1
                progressDialog.show()
                baseViewModel.fetchToken()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else if (viewId == AppConstants.CLEAR_DATA) {
            clearForm()
        } else if (viewId == AppConstants.ALLOW_PERMISSION) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        } else if (viewId == AppConstants.OPEN_LOCATION_SETTINGS) {
            openLocationSettings()
        } else if (viewId == AppConstants.EXIT_APP) {
            closeForm()
        } else if (viewId == AppConstants.LOGOUT_APP) {
            // Clears the stored registration and auth info, then opens login and finishes every
            // activity in the task, so back cannot return to this form.
            clearSession()
            startActivity(Intent(this@MainFormActivity, LoginActivity::class.java))
            finishAffinity()
            applySlideLeftTransition()
        } else if (viewId == AppConstants.DECISION_IMAGE_SLOT_1) {
            // Slot codes come only from the Delete button of showImagePreview, which set
            // alertDialog before offering it, so this dismiss acts on that preview.
            alertDialog.dismiss()
            binding.ivPhoto1.setImageResource(R.drawable.baseline_crop_original_24)

            // Only a server photo is recorded: its URL joins savedImagePaths and the slot is
            // remembered for the next camera path. A local capture is simply dropped from the
            // slot.
            if (photoPath1.startsWith("http") || photoPath1.startsWith("https")) {
                currentImageSlot = AppConstants.DECISION_IMAGE_SLOT_1
                savedImagePaths.add(photoPath1)
            }
            photoPath1 = ""
        }
        else if (viewId == AppConstants.DECISION_IMAGE_SLOT_2) {
            alertDialog.dismiss()
            binding.ivPhoto2.setImageResource(R.drawable.baseline_crop_original_24)

            if (photoPath2.startsWith("http") || photoPath2.startsWith("https")) {
                currentImageSlot = AppConstants.DECISION_IMAGE_SLOT_2
                savedImagePaths.add(photoPath2)
            }
            photoPath2 = ""
        }
        else if (viewId == AppConstants.DECISION_IMAGE_SLOT_3) {
            alertDialog.dismiss()
            binding.ivPhoto3.setImageResource(R.drawable.baseline_crop_original_24)

            if (photoPath3.startsWith("http") || photoPath3.startsWith("https")) {
                currentImageSlot = AppConstants.DECISION_IMAGE_SLOT_3
                savedImagePaths.add(photoPath3)
            }
            photoPath3 = ""
        }
        else if (viewId == AppConstants.DECISION_IMAGE_SLOT_4) {
            alertDialog.dismiss()
            binding.ivPhoto4.setImageResource(R.drawable.baseline_crop_original_24)

            if (photoPath4.startsWith("http") || photoPath4.startsWith("https")) {
                currentImageSlot = AppConstants.DECISION_IMAGE_SLOT_4
                savedImagePaths.add(photoPath4)
            }
            photoPath4 = ""
        }
    }

    /**
     * Fixes the target slot before the camera starts, since the result arrives later through
     * pendingResult with nothing else naming the slot. The slot's photo ID text, its current path
     * and newImageRequired go to the view model; every shown caller passes false.
     */
    private fun pickPhoto1(newImageRequired: Boolean) {
        try {
            imageSlotAction = 1
            mainFormViewModel.requestPermissions()
            mainFormViewModel.launchCamera(imagePickerLauncher, binding.tvPhotoId1.text.toString(),photoPath1, newImageRequired)
        } catch (ex: Exception) {
            AppUtils.exceptionHandler(this, ex)
            ex.printStackTrace()
        }
    }

    private fun pickPhoto2(newImageRequired: Boolean) {
        try {
            imageSlotAction = 2
            mainFormViewModel.requestPermissions()
            mainFormViewModel.launchCamera(imagePickerLauncher, binding.tvPhotoId2.text.toString(), photoPath2,newImageRequired)
        } catch (ex: Exception) {
            AppUtils.exceptionHandler(this, ex)
            ex.printStackTrace()
        }
    }

    private fun pickPhoto3(newImageRequired: Boolean) {
        try {
            imageSlotAction = 3
            mainFormViewModel.requestPermissions()
            mainFormViewModel.launchCamera(imagePickerLauncher, binding.tvPhotoId3.text.toString(), photoPath3,newImageRequired)
        } catch (ex: Exception) {
            AppUtils.exceptionHandler(this, ex)
            ex.printStackTrace()
        }
    }

    private fun pickPhoto4(newImageRequired: Boolean) {
        try {
            imageSlotAction = 4
            mainFormViewModel.requestPermissions()
            mainFormViewModel.launchCamera(imagePickerLauncher, binding.tvPhotoId4.text.toString(), photoPath4,newImageRequired)
        } catch (ex: Exception) {
            AppUtils.exceptionHandler(this, ex)
            ex.printStackTrace()
        }
    }


    /**
     * Opens a preview dialog for one slot and stores it in alertDialog so that onDecisionClicked
     * can close it after a delete. Server photos load through Picasso and local ones through their
     * URI. Delete first asks for confirmation, using the slot code as the decision code.
     */
    private fun showImagePreview(imagePath: String, imageAction: Int) {
        try {
            val linearLayout = layoutInflater.inflate(R.layout.layout_show_image, null)

            val dialog = MaterialAlertDialogBuilder(this)
            dialog.setView(linearLayout)

            alertDialog = dialog.show()
            val imageView = linearLayout.findViewById<ImageView>(R.id.mImageView)
            val btnClose = linearLayout.findViewById<MaterialButton>(R.id.mBtnClose)
            val btnDelete = linearLayout.findViewById<MaterialButton>(R.id.mBtnClear)

            // With exactly one server photo left, Delete is hidden; with zero or several it stays
            // visible.
            if (uploadedPhotos.size == 1)
                btnDelete.visibility = View.GONE

            if (imagePath.startsWith("http") || imagePath.startsWith("https")) {
                Picasso.get().load(imagePath).into(imageView)
            } else imageView.setImageURI(Uri.parse(imagePath))

            btnClose.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return@setOnClickListener
                }
                lastClickTime = SystemClock.elapsedRealtime()
                alertDialog.dismiss()
            }

            btnDelete.setOnClickListener {
                try {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        return@setOnClickListener
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                    AppUtils.showDecisionDialog(
                        this,
                        getString(R.string.app_name),
                        "Are you sure you want to delete this image?",
                        "Yes",
                        "No",
                        imageAction,
                        this@MainFormActivity
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Not cancelable, so the user has to press OK, and OK always closes the form. Used after a
     * successful edit.
     */
    fun showMessageDialog(context: Context, message: String) {
        MaterialAlertDialogBuilder(context)
            .setMessage(message)
            .setTitle(R.string.app_name)
            .setCancelable(false)
            .setPositiveButton(
                "Ok"
            ) { _, _ ->
                closeForm()
            }.show()
    }

    /**
     * The adapter fields are lateinit, so these getters throw until the matching list has loaded.
     * The spinner listeners guard against that by checking that the list is non-empty first.
     */
    private fun getTypeAdapter(): TypeSpinnerAdapter {
        return typeAdapter
    }

    private fun setTypeAdapter(typeAdapter: TypeSpinnerAdapter) {
        this.typeAdapter = typeAdapter
    }

    private fun getCustomAdapter(): CustomSpinnerAdapter {
        return customAdapter
    }

    private fun setCustomAdapter(customAdapter: CustomSpinnerAdapter) {
        this.customAdapter = customAdapter
    }

    private fun getCategoryAdapter(): CategorySpinnerAdapter {
        return categoryAdapter
    }

    private fun setCategoryAdapter(categoryAdapter: CategorySpinnerAdapter) {
        this.categoryAdapter = categoryAdapter
    }


    /**
     * Resets the fields, photo previews, dates, photo paths and savedImagePaths, and puts every
     * spinner back on the placeholder. Selecting position 0 makes the spinner listeners store the
     * placeholder text again. transCode, uploadedPhotos, the photo ID texts and transactionDetail
     * are left as they are.
     */
    fun clearForm() {
        try {
            binding.etProgramName.text = null
            binding.etTrainingName.text = null
            binding.etAddress.text = null
            binding.etEndDate.text = null
            binding.etStartDate.text = null
            binding.etTrainingIncharge.text = null
            binding.etEmail.text = null
            binding.etMale.text = null
            binding.etFemale.text = null
            binding.etContact.text = null
            binding.etDays.text = null
            binding.etTrainerName.text = null
            binding.etRemarks.text = null
            binding.ivPhoto1.setImageResource(R.drawable.baseline_crop_original_24)
            binding.ivPhoto2.setImageResource(R.drawable.baseline_crop_original_24)
            binding.ivPhoto3.setImageResource(R.drawable.baseline_crop_original_24)
            binding.ivPhoto4.setImageResource(R.drawable.baseline_crop_original_24)

            binding.spinType.setSelection(0)
            binding.spinCategory.setSelection(0)
            binding.spinProvider.setSelection(0)

            startDate = ""
            endDate = ""
            selectedDate = ""
            photoPath1 = ""
            photoPath2 = ""
            photoPath3 = ""
            photoPath4 = ""
            savedImagePaths.clear()

        } catch (ex: Exception) {
            ex.printStackTrace()
            AppUtils.exceptionHandler(this, ex)
        }
    }

    /**
     * Marks the user as not registered and blanks the stored auth info before the logout flow
     * opens login.
     */
    private fun clearSession() {
        AppUtils.setRegister(this@MainFormActivity,false)
        AppUtils.setAuthInfo(this@MainFormActivity,(""),"")

    }


    /**
     * Wires every control. Most taps pass through the shared 1000 ms debounce on lastClickTime.
     */
    private fun initListeners() {

        binding.etStartDate.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return@setOnClickListener
            }
            lastClickTime = SystemClock.elapsedRealtime()
            showDatePicker(1, "")
        }

        binding.etEndDate.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return@setOnClickListener
            }
            lastClickTime = SystemClock.elapsedRealtime()
            // The end date needs a start date, because the start is passed on as the picker's
            // minimum.
            if (startDate.isEmpty()) {
                AppUtils.showMessage(this@MainFormActivity, "Please select start date")
            } else showDatePicker(2, startDate)
        }

        binding.btnMore.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return@setOnClickListener
            }
            lastClickTime = SystemClock.elapsedRealtime()
            val popMenu = PopupMenu(this@MainFormActivity, binding.btnMore)
            // From API 29, PopupMenu exposes setForceShowIcon. Older versions reach the same
            // method by reflection on the private mPopup field; if that fails, the error is
            // reported and the menu still opens, only without icons.
            if (Build.VERSION.SDK_INT >= 29) {
                popMenu.setForceShowIcon(true)
            } else {
                try {
                    val fields = popMenu.javaClass.declaredFields
                    for (field in fields) {
                        if ("mPopup" == field.name) {
                            field.isAccessible = true
                            val menu: Any = field.get(popMenu)
                            Class.forName(menu.javaClass.name)
                                .getMethod("setForceShowIcon", Boolean::class.java)
                                .invoke(menu, true)
                            break
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    AppUtils.exceptionHandler(this@MainFormActivity, ex)
                }
            }

            popMenu.menuInflater.inflate(R.menu.main_menu, popMenu.menu)

            popMenu.setOnMenuItemClickListener(MenuItemClickListener(this@MainFormActivity))
            popMenu.show()
        }

        binding.btnExit.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return@setOnClickListener
            }
            lastClickTime = SystemClock.elapsedRealtime()
            // A new entry asks for confirmation before closing, while an edit closes at once; the
            // back callback follows the same rule.
            if (transactionDetail == null)
                AppUtils.showDecisionDialog(
                    this@MainFormActivity,
                    "Exit",
                    "Are you sure you want to exit from app?",
                    "Yes",
                    "No",
                    AppConstants.EXIT_APP,
                    this@MainFormActivity
                )
            else closeForm()
        }

        binding.btnClear.setOnClickListener {
            try {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return@setOnClickListener
                }
                lastClickTime = SystemClock.elapsedRealtime()
                AppUtils.showDecisionDialog(
                    this@MainFormActivity,
                    "Clear Data",
                    "Are you sure you want to clear data?",
                    "Yes",
                    "No",
                    AppConstants.CLEAR_DATA,
                    this@MainFormActivity
                )
            } catch (ex: Exception) {
                AppUtils.exceptionHandler(this@MainFormActivity, ex)
                ex.printStackTrace()
            }
        }

        binding.btnPhoto1.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return@setOnClickListener
            }
            lastClickTime = SystemClock.elapsedRealtime()
            pickPhoto1(false)
        }

        binding.btnPhoto2.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return@setOnClickListener
            }
            lastClickTime = SystemClock.elapsedRealtime()
            pickPhoto2(false)
        }

        binding.btnPhoto3.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return@setOnClickListener
            }
            lastClickTime = SystemClock.elapsedRealtime()
            pickPhoto3(false)
        }

        binding.btnPhoto4.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return@setOnClickListener
            }
            lastClickTime = SystemClock.elapsedRealtime()
            pickPhoto4(false)
        }

        // Tapping a filled slot opens its preview and disables the image for 700 ms to block a
        // second dialog; tapping an empty slot starts a capture for it. These image taps skip the
        // shared debounce.
        binding.ivPhoto1.setOnClickListener {
            if (photoPath1.isNotEmpty()) {
                binding.ivPhoto1.isEnabled = false
                showImagePreview(photoPath1, AppConstants.DECISION_IMAGE_SLOT_1)
                Handler().postDelayed({
                    binding.ivPhoto1.isEnabled = true
                }, 700L)
            } else pickPhoto1(false)

        }

        binding.ivPhoto2.setOnClickListener {
            if (photoPath2.isNotEmpty()) {
                binding.ivPhoto2.isEnabled = false
                showImagePreview(photoPath2, AppConstants.DECISION_IMAGE_SLOT_2)
                Handler().postDelayed({
                    binding.ivPhoto2.isEnabled = true
                }, 700L)
            } else pickPhoto2(false)
        }

        binding.ivPhoto3.setOnClickListener {
            if (photoPath3.isNotEmpty()) {
                binding.ivPhoto3.isEnabled = false
                showImagePreview(photoPath3, AppConstants.DECISION_IMAGE_SLOT_3)
                Handler().postDelayed({
                    binding.ivPhoto3.isEnabled = true
                }, 700L)
            } else pickPhoto3(false)
        }

        binding.ivPhoto4.setOnClickListener {
            if (photoPath4.isNotEmpty()) {
                binding.ivPhoto4.isEnabled = false
                showImagePreview(photoPath4, AppConstants.DECISION_IMAGE_SLOT_4)
                Handler().postDelayed({
                    binding.ivPhoto4.isEnabled = true
                }, 700L)
            } else pickPhoto4(false)
        }

        // Copies the chosen type text into trainingType. The non-empty check keeps getTypeAdapter
        // from touching an uninitialized adapter before the server list arrives.
        binding.spinType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                try {
                    if (trainingTypes.isNotEmpty()) {
                        trainingType = getTypeAdapter().getItem(position)
                    }
                } catch (ex: Exception) {
                    AppUtils.exceptionHandler(this@MainFormActivity, ex)
                    ex.printStackTrace()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        binding.spinProvider.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                try {
                    if (trainingProviders.isNotEmpty()) trainingProvider = getCustomAdapter().getItem(position)
                } catch (ex: Exception) {
                    AppUtils.exceptionHandler(this@MainFormActivity, ex)
                    ex.printStackTrace()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        binding.spinCategory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                try {
                    // Categories are read straight from the list, since the adapter was built over
                    // that same list.
                    if (trainingCategories.isNotEmpty()) trainingCategory = trainingCategories[position]
                } catch (ex: Exception) {
                    AppUtils.exceptionHandler(this@MainFormActivity, ex)
                    ex.printStackTrace()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Checks run in a fixed order and only the first failure is reported. When all five core
        // fields are empty, three errors are marked at once. After the field checks come the date
        // order, GPS, a location fix and network; only then does the confirm dialog appear, and
        // its OK code leads through onDecisionClicked to a token fetch and onTokenLoaded.
        binding.btnSubmit.setOnClickListener {
            try {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return@setOnClickListener
                }
                lastClickTime = SystemClock.elapsedRealtime()
                if (binding.etProgramName.text.toString().isEmpty() && binding.etTrainingName.text.toString()
                        .isEmpty() && binding.etAddress.text.toString()
                        .isEmpty() && binding.etStartDate.text.toString()
                        .isEmpty() && binding.etEndDate.text.toString().isEmpty()
                ) {
                    binding.etProgramName.error = "This field is required"
                    binding.etTrainingName.error = "This field is required"
                    binding.etAddress.error = "This field is required"
                } else if (binding.etProgramName.text.toString().isEmpty()) {
                    binding.etProgramName.error = "This field is required"
                    binding.etProgramName.requestFocus()
                } else if (binding.etTrainingName.text.toString().isEmpty()) {
                    binding.etTrainingName.error = "This field is required"
                    binding.etTrainingName.requestFocus()
                } else if (trainingProvider == AppConstants.TRAINING_PROVIDER_SPIN_TEXT) {
                    AppUtils.showMessage(this@MainFormActivity, "Please select training provider from list")
                } else if (binding.etAddress.text.toString().isEmpty()) {
                    binding.etAddress.error = "This field is required"
                    binding.etAddress.requestFocus()
                } else if (!isValidEmail(binding.etEmail.text.toString())) {
                    binding.etEmail.error = "Please enter valid email"
                    binding.etEmail.requestFocus()
                } else if (!isValidContact(binding.etContact.text.toString())) {
                    binding.etContact.error = "Please enter valid contact number"
                    binding.etContact.requestFocus()
                } else if (binding.etStartDate.text.toString().isEmpty()) {
                    AppUtils.showMessage(this@MainFormActivity, "Please select start date")
                } else if (binding.etEndDate.text.toString().isEmpty()) {
                    AppUtils.showMessage(this@MainFormActivity, "Please select end date")
                } else if (trainingType == AppConstants.TRAINING_TYPE_SPIN_TEXT) {
                    AppUtils.showMessage(this@MainFormActivity, "Please select training type from list")
                } else if (binding.etMale.text.toString().isEmpty()) {
                    AppUtils.showMessage(this@MainFormActivity, "Please enter total number of male")
                } else if (binding.etFemale.text.toString().isEmpty()) {
                    AppUtils.showMessage(this@MainFormActivity, "Please enter total number of female")
                } else if (trainingCategory == AppConstants.TRAINING_CATEGORY_SPIN_TEXT) {
                    AppUtils.showMessage(
                        this@MainFormActivity,
                        "Please select training category from list"
                    )
                } else if (photoPath1.isEmpty() && photoPath2.isEmpty() && photoPath3.isEmpty() && photoPath4.isEmpty()) {
                    AppUtils.showMessage(this@MainFormActivity, "Please capture at least 1 image")
                } else if (!AppUtils.isDateAfter(startDate, endDate)) {
                    AppUtils.showMessage(this@MainFormActivity, "Inputs dates are incorrect")
                } else if (!isGpsEnabled()) {
                    AppUtils.showSettingsDialog(
                        this@MainFormActivity,
                        "Your GPS is disabled please enable GPS",
                        this@MainFormActivity,
                        AppConstants.OPEN_LOCATION_SETTINGS
                    )
                } else {
                    // The fix from this call arrives later, so a first tap without a cached
                    // location usually ends in the "click again" message, and a later tap
                    // proceeds.
                    requestLocation()
                    if (location == null) {
                        // A missing fix with permission missing sends the user to app settings;
                        // with permission present, it only asks them to tap again.
                        if (!mainFormViewModel.hasLocationPermission()) {
                            AppUtils.showSettingsDialog(
                                this@MainFormActivity,
                                "Please allow location permission from settings",
                                this@MainFormActivity,
                                AppConstants.ALLOW_PERMISSION
                            )
                        } else {
                            AppUtils.showMessage(
                                this@MainFormActivity,
                                "Your location is not accurate please click again for accurate data"
                            )
                        }
                    } else {
                        if (isNetworkAvailable()) {
                            AppUtils.showDecisionDialog(
                                this@MainFormActivity,
                                if (transactionDetail == null) getString(R.string.save_trans_title) else getString(
                                    R.string.update_trans_title
                                ),
                                if (transactionDetail == null) getString(R.string.save_trans) else getString(
                                    R.string.update_trans
                                ),
                                "Yes",
                                "No",
                                AppConstants.OK_DECISION,
                                this@MainFormActivity
                            )
                        } else AppUtils.showMessage(
                            this@MainFormActivity,
                            getString(R.string.no_network)
                        )
                    }
                }
            } catch (ex: Exception) {
                AppUtils.exceptionHandler(this@MainFormActivity, ex)
                ex.printStackTrace()
            }
        }
    }


    @SuppressLint("SimpleDateFormat")
    private fun showDatePicker(dateType: Int, date: String) {
        try {
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)
            val datePickerDialog = DatePickerDialog(
                this,
                { _, year, monthOfYear, dayOfMonth ->
                    selectedDate = "$dayOfMonth-${(monthOfYear + 1)}-$year"
                    if (dateType == 1) {
                        binding.etStartDate.setText(selectedDate)
                        startDate = selectedDate
                        endDate = ""
                        binding.etEndDate.setText(endDate)
                    } else {
                        binding.etEndDate.setText(selectedDate)
                        endDate = selectedDate
                    }
                },
                year,
                month,
                day
            )
            if (date.isNotEmpty()) {
                val sdf = SimpleDateFormat("dd-MM-yyyy")
                c.time = sdf.parse(date)
                datePickerDialog.datePicker.minDate = c.timeInMillis
            }
            datePickerDialog.show()
        } catch (ex: Exception) {
            try {
                AppUtils.exceptionHandler(this, ex)
                ex.printStackTrace()
            } catch (e: Exception) {
                AppUtils.exceptionHandler(this, e)
                e.printStackTrace()
            }
        }
    }


    /**
     * On RESULT_OK, the view model's current image path is posted as a URI to pendingResult, which
     * onImagePicked turns into a filled slot. A cancelled capture leaves every slot unchanged.
     */
    private fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            mainFormViewModel.pendingResult.value = Uri.parse(mainFormViewModel.getCurrentImagePath())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes the text "null", which the check below treats like an empty
        // token.
        token = intent?.getStringExtra("token") ?: "null"

        // initView must run before either branch, since both use the view models and the binding
        // it creates.
        initView()

        // With a token, details and lists load directly and the form stays a new entry. Without
        // one, a token fetch starts and the intent data is applied. With both flags clear, that
        // token's arrival fetches the provider and type lists.
        if(token.isNotEmpty() && token!="null") {
            loadTransaction()
            mainFormViewModel.fetchTrainingProvider(getAuthHeader(token))
            mainFormViewModel.fetchTrainingType(getAuthHeader(token))
        }
        else {
            baseViewModel.fetchToken()
            populateFromIntent()
        }
    }


    /**
     * The view model judges the grant results. A refusal shows a settings dialog with the
     * ALLOW_PERMISSION code, which opens this app's details page.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (!mainFormViewModel.checkPermissionResult(requestCode,grantResults))
            AppUtils.showSettingsDialog(
                this@MainFormActivity,
                "We need camera,storage and location permission in order to click photos",
                this@MainFormActivity,
                AppConstants.ALLOW_PERMISSION
            )
    }

}
