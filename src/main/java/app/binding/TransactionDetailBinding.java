/*
 * Declares the views shared by transaction detail bindings and the TransactionDetail they show. It
 * routes the generic setVariable call to the abstract typed setter. Each subclass supplies the
 * setter, which records the change, notifies id 1 and schedules the pass that writes the detail's
 * fields to the views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import coop.nddb.npdd.models.TransactionDetailsModel;

public abstract class TransactionDetailBinding extends BindingBase {
    //views
    public final TextView entryDateText;
    public final TextView orgNameText;
    public final TextView orgNameLabel;
    public final TextView trainingNameText;
    public final MaterialButton viewMoreButton;

    // variables
    public TransactionDetailsModel.TransactionDetail transactionDetail;


    public TransactionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView entryDateText
        , TextView orgNameText
        , TextView orgNameLabel
        , TextView trainingNameText
        , MaterialButton viewMoreButton
        ) {
        // BindingBase receives the component, root and field count first. The five views are then
        // stored as passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.entryDateText = entryDateText;
        this.orgNameText = orgNameText;
        this.orgNameLabel = orgNameLabel;
        this.trainingNameText = trainingNameText;
        this.viewMoreButton = viewMoreButton;
    }

    public abstract void setTransactionDetail(TransactionDetailsModel.TransactionDetail transactionDetail);

    // Variable 1 is transactionDetail, the id the subclasses notify.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is declined with false, so callers can tell the variable is not part of
        // this binding.
        if (variableId != 1) {
            return false;
        }
        // A value of another type fails this cast with ClassCastException. Null passes through,
        // and the setter stores it.
        setTransactionDetail((TransactionDetailsModel.TransactionDetail) variable);
        return true;
    }
}
