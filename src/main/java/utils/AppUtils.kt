/*
 * Static helpers for the screens. Kotlin reaches them through the companion, and Java through
 * AppUtils.Companion or the helper field. Every error goes through logException, which the three
 * catch-all wrappers and AppHelper.showError call. It swallows its own failures, so catch blocks
 * and the uncaught-exception handler can call it without throwing again.
 */
package utils

import android.app.AlertDialog
import android.content.Context
import android.widget.Toast
import listeners.DecisionListener
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Toasts, dialogs, the error log (Logs/logs.txt under the app's external files directory, which
 * share log uploads), the remember-me flag, the stored login "user#encodedPassword" and date rules.
 * Dates are "dd-MM-yyyy", as the date pickers give them.
 */
class AppUtils {
    companion object {
        private const val PREFS = "npdd_prefs"
        private const val KEY_REGISTER = "isRegister"
        private const val KEY_AUTH = "authInfo"
        const val DATE_FORMAT = "dd-MM-yyyy"

        /**
         * JvmField makes this the static field AppUtils.helper, so Java reads it without going
         * through Companion.
         */
        @JvmField
        val helper = AppHelper()

        fun showToast(context: Context, message: String?) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        fun showMessage(context: Context, message: String?) {
            AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                .show()
        }

        /**
         * Only the positive button calls back, with code; the negative button just dismisses the
         * dialog, so the listener hears nothing when the user declines.
         */
        fun showDecisionDialog(
            context: Context, title: String?, message: String?, yes: String, no: String,
            code: Int, listener: DecisionListener
        ) {
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(yes) { dialog, _ ->
                    dialog.dismiss()
                    listener.onDecisionClicked(code)
                }
                .setNegativeButton(no) { dialog, _ -> dialog.dismiss() }
                .show()
        }

        fun showSettingsDialog(context: Context, message: String?, listener: DecisionListener, code: Int) {
            AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Settings") { dialog, _ ->
                    dialog.dismiss()
                    listener.onDecisionClicked(code)
                }
                .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                .show()
        }

        /** Appends the time and stack trace to Logs/logs.txt. */
        fun logException(context: Context, throwable: Throwable) {
            try {
                // The app-specific external files directory needs no storage permission, and
                // mkdirs does nothing when Logs already exists.
                val dir = File(context.getExternalFilesDir(null), "/Logs")
                dir.mkdirs()
                // FileWriter's append flag keeps earlier entries, and use closes the writer,
                // flushing the entry, even when printing throws.
                PrintWriter(FileWriter(File(dir, "logs.txt"), true)).use { writer ->
                    writer.println(SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(Date()))
                    throwable.printStackTrace(writer)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * These three differ only in name: each just appends to the local log.
         */
        fun exceptionHandler(context: Context, throwable: Throwable) = logException(context, throwable)

        fun handleException(context: Context, throwable: Throwable) = logException(context, throwable)

        fun sendExceptionToFireBase(context: Context, throwable: Throwable) = logException(context, throwable)

        /**
         * getSharedPreferences returns one cached instance per name, so a value written with apply
         * is visible to the next read at once, even before it reaches disk.
         */
        private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

        fun isRegister(context: Context): Boolean = prefs(context).getBoolean(KEY_REGISTER, false)

        fun setRegister(context: Context, value: Boolean) {
            prefs(context).edit().putBoolean(KEY_REGISTER, value).apply()
        }

        /**
         * Stored as one string joined by '#'. Readers split on '#', so the username must not
         * contain one.
         */
        fun setAuthInfo(context: Context, username: String, encodedPassword: String) {
            prefs(context).edit().putString(KEY_AUTH, "$username#$encodedPassword").apply()
        }

        fun getAuthInfo(context: Context): String = prefs(context).getString(KEY_AUTH, "") ?: ""

        /** A transaction code: up to four letters or digits of the text, then the time to the millisecond. */
        fun generateDynamicKey(text: String): String {
            // Text "ab-1 x" keeps "ab1x", so the key is "AB1X" followed by 17 time digits. Empty
            // text gives only the digits, and two calls with the same prefix in one millisecond
            // give the same key.
            val prefix = text.filter { it.isLetterOrDigit() }.take(4).uppercase(Locale.US)
            return prefix + SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(Date())
        }

        /** "5-3-2024" -> "05-03-2024"; text that is no date is returned as it is. */
        fun appDateFormat(date: String): String {
            return try {
                // A new formatter is made on each call because SimpleDateFormat is not
                // thread-safe. Parsing is lenient by default, so an out-of-range day rolls into
                // the next month, and text after a parsed date is ignored.
                val format = SimpleDateFormat(DATE_FORMAT, Locale.US)
                format.format(format.parse(date)!!)
            } catch (e: ParseException) {
                date
            }
        }

        /** True when endDate is the same day as startDate or later. */
        fun isDateAfter(startDate: String, endDate: String): Boolean {
            return try {
                val format = SimpleDateFormat(DATE_FORMAT, Locale.US)
                // Both sides parse to midnight, so two equal days give true. An unparseable side
                // gives false, which AppHelper.isValidDateRange treats as an invalid range.
                !format.parse(endDate)!!.before(format.parse(startDate))
            } catch (e: ParseException) {
                false
            }
        }
    }

    /** The same helpers for the transactions list, which sends the range with times of day. */
    class AppHelper {
        /**
         * Together with formatEndDate, this widens the picked days to whole days, from the first
         * second of the start day to the last second of the end day.
         */
        fun formatStartDate(date: String): String = appDateFormat(date) + " 00:00:00"

        fun formatEndDate(date: String): String = appDateFormat(date) + " 23:59:59"

        fun isValidDateRange(startDate: String, endDate: String): Boolean = isDateAfter(startDate, endDate)

        fun showToast(context: Context, message: String?) = AppUtils.showToast(context, message)

        /**
         * Logs first so the stack trace is kept, then shows the message, or the exception's
         * toString when the message is null.
         */
        fun showError(context: Context, throwable: Throwable) {
            logException(context, throwable)
            showToast(context, throwable.message ?: throwable.toString())
        }
    }
}
