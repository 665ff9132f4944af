/*
 * Routes the main form's popup menu choices to the MainFormActivity it holds: a bug report,
 * logging out, or opening the transactions screen. It works only through the activity's members,
 * so those must be ready before the menu is shown.
 */
package coop.nddb.npdd.MainFormActivity

import android.content.Intent
import android.view.MenuItem
import constants.AppConstants
import app.res.IdRes
import app.res.StringRes
import coop.nddb.npdd.ViewTransactionActivity.ViewTransactionsActivity
import utils.AppUtils

class MenuItemClickListener(val activity: MainFormActivity) :
    android.widget.PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            IdRes.bug_report -> {
                // The flag is set and the dialog shown before fetchToken, so both are in place
                // when the token arrives.
                activity.pendingLogUpload = true
                activity.progressDialog.show()
                activity.baseViewModel.fetchToken()
            }

            IdRes.log_out -> {
                // LOGOUT_APP tells the activity which decision answered, and the activity is
                // passed as the callback.
                AppUtils.showDecisionDialog(
                    activity,
                    activity.resources.getString(StringRes.app_name),
                    "Are you sure you want to logout?",
                    "Yes",
                    "No",
                    AppConstants.LOGOUT_APP,
                    activity
                )

            }

            IdRes.view_transition -> {
                if (activity.isNetworkAvailable()) {
                    // The form is cleared before the app leaves this screen.
                    activity.clearForm()
                    val intent =
                        Intent(activity, ViewTransactionsActivity::class.java)
                    activity.startActivity(intent)
                    activity.applySlideRightTransition()
                } else {
                    AppUtils.showMessage(activity, activity.resources.getString(StringRes.no_network))
                }
            }


        }
        // Every click is reported as handled, including a null item or an id not matched above.
        return true

    }
}
