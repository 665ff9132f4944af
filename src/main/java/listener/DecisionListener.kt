/*
 * Lets TransactionAdapter report which row's view-more button was tapped.
 */
package listener

import coop.nddb.npdd.models.TransactionDetailsModel

interface DecisionListener {
    fun onTransactionSelected(transactionDetail: TransactionDetailsModel.TransactionDetail)
}
