/*
 * Chains onto the existing default handler instead of replacing it, so the error is logged before
 * the previous handler does its usual crash handling. Only the first install sets the handler;
 * later calls just refresh the stored application context.
 */
package startup

import android.app.Activity
import android.content.Context
import utils.AppUtils

/**
 * Installed first thing at start: an uncaught exception is written to the error log before the
 * previous handler ends the app.
 */
class AppInitializer {
    companion object {
        /**
         * Volatile because the handler may run on whichever thread crashes, and that thread must
         * see the latest context.
         */
        @Volatile
        private var context: Context? = null

        fun install(activity: Activity) {
            val installed = context != null
            context = activity.applicationContext
            if (installed) return
            val previous = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
                context?.let { AppUtils.logException(it, throwable) }
                previous?.uncaughtException(thread, throwable)
            }
        }
    }
}
