/*
 * Gives the app's activities a common parent with helpers for file, dialog, network and
 * screen-transition chores, so subclasses call them directly instead of repeating the setup. None
 * of the helpers keeps state between calls, so they can run in any order, and each relies on the
 * activity as its Context.
 */
package coop.nddb.npdd.BaseActivity

import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.app.AppCompatActivity
import coop.nddb.npdd.R.anim as AnimRes
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

open class BaseActivity : AppCompatActivity() {


     fun readLogFile() {
        val fileInputStream: FileInputStream
        val inputStreamReader: InputStreamReader
        val bufferedReader: BufferedReader
        val stringBuilder: StringBuilder
        // The log is read from Logs/logs.txt inside the app-specific external files directory.
        val parentDir: File =
            File(getExternalFilesDir(null), "/Logs")

        var file = File(parentDir, "logs.txt")
        // A missing file is skipped without error; otherwise each line is appended with a newline,
        // so a three-line file gives text ending in a newline.
        if (file.exists()) {
            fileInputStream = FileInputStream(file)
            inputStreamReader = InputStreamReader(fileInputStream)
            bufferedReader = BufferedReader(inputStreamReader)
            stringBuilder = StringBuilder()
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line).append("\n")
            }
            bufferedReader.close()
            fileInputStream.close()
        }
    }

   /**
    * The dialog is not cancelable, so the back button or an outside touch won't close it; the
    * caller must show it and dismiss it.
    */
   fun createProgressDialog(): ProgressDialog {
        val progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Please wait.........")
        progressDialog.setCancelable(false)
        return progressDialog
    }


    /**
     * For example, token abc gives Bearer abc; the token is neither trimmed nor checked.
     */
    fun getAuthHeader(token: String): String {
        return "Bearer " + token
    }

    /**
     * This returns true only when the active network reports Wi-Fi or cellular transport; with no
     * active network the capabilities are null, giving false, and an Ethernet-only link also gives
     * false.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        if (capabilities != null) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return true
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return true
            }
        }
        return false
    }


    /**
     * Call this right after startActivity or finish, so the incoming screen uses slide_in_left and
     * the outgoing one uses slide_out_right; subclasses may override it.
     */
    open fun applySlideLeftTransition() {
        overridePendingTransition(AnimRes.slide_in_left, AnimRes.slide_out_right)
    }

    /**
     * This is the mirror of the left transition and is used when moving forward to a new screen.
     */
    open fun applySlideRightTransition() {
        overridePendingTransition(AnimRes.slide_in_right, AnimRes.slide_out_left)

    }
}
