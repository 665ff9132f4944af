/*
 * Holds the spinner placeholder texts, the codes that dialogs pass to
 * DecisionListener.onDecisionClicked, and the server photo address. The codes must stay distinct,
 * since a listener tells dialogs apart only by them. baseUrlPhoto is a getter, so it follows the
 * npdd.server property each time it is read.
 */
package constants

import api.ServiceLocator

object AppConstants {
    const val TRAINING_CATEGORY_SPIN_TEXT = "Select Training Category"
    const val TRAINING_PROVIDER_SPIN_TEXT = "Select Training Provider"
    const val TRAINING_TYPE_SPIN_TEXT = "Select Training Type"

    // Codes a dialog hands back to its DecisionListener
    const val EXIT_APP = 101
    const val LOGOUT_APP = 102
    const val OK_DECISION = 103
    const val CLEAR_DATA = 104
    const val ALLOW_PERMISSION = 105
    const val OPEN_LOCATION_SETTINGS = 106
    const val DECISION_IMAGE_SLOT_1 = 111
    const val DECISION_IMAGE_SLOT_2 = 112
    const val DECISION_IMAGE_SLOT_3 = 113
    const val DECISION_IMAGE_SLOT_4 = 114

    // Server photos are served under the server address
    val baseUrlPhoto: String
        get() = ServiceLocator.baseUrl() + "photos/"
}
