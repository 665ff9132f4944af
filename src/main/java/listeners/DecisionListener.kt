/*
 * Receives the code carried by the positive button of an AppUtils dialog.
 */
package listeners

interface DecisionListener {
    fun onDecisionClicked(viewId: Int)
}
