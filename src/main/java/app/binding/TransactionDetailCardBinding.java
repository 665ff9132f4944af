/*
 * Shows one TransactionDetail in a card: its entry date, org name, training name, category, state
 * and training type go into text views. setTransactionDetail stores the detail, sets dirty bit 0x1
 * and requests a rebind. invalidateAll instead sets bit 0x2. executeBindings takes and clears the
 * bits under the lock. If either bit is set, it reads the detail's getters and writes all six
 * texts. Four of those texts are prefixed with a colon.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import coop.nddb.npdd.models.TransactionDetailsModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.IdRes;

public class TransactionDetailCardBinding extends TransactionDetailBinding {

    /**
     * Only slots 7 (mTxtOrgName) and 8 (mTxtViewMore) are listed by id. Slots 0 to 6 are read from
     * the same 9-slot array mapBindings returns.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(IdRes.mTxtOrgName, 7);
        viewIndexes.put(IdRes.mTxtViewMore, 8);
    }
    // views
    public final MaterialCardView cardView;
    public final TextView categoryText;
    public final TextView stateText;
    public final TextView trainingTypeText;

    public TransactionDetailCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIndexes));
    }
    public TransactionDetailCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the superclass's parameter order: entry date 2, org name 7, org name
        // label 3, training name 1, view-more button 8.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            );
        // The tag is cleared on each view that executeBindings writes to. orgNameText and
        // viewMoreButton are not among them and keep their tags.
        this.entryDateText.setTag(null);
        this.orgNameLabel.setTag(null);
        this.trainingNameText.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.categoryText = (android.widget.TextView) bindings[4];
        this.categoryText.setTag(null);
        this.stateText = (android.widget.TextView) bindings[5];
        this.stateText.setTag(null);
        this.trainingTypeText = (android.widget.TextView) bindings[6];
        this.trainingTypeText.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the pass it requests finds all views
        // in place.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending 0x1 bit is replaced. Mask 0x3 in
            // executeBindings still matches 0x2, so every text is rewritten either way.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    //setters
    @Override
    public void setTransactionDetail(final TransactionDetailsModel.TransactionDetail TransactionDetail) {
        this.transactionDetail = TransactionDetail;
        synchronized(this) {
            // Uses OR so a pending 0x2 from invalidateAll survives. Both bits trigger the same
            // writes.
            dirtyFlags |= 0x1L;
        }
        // Notifies property id 1, the same id setVariable maps to this setter, before scheduling
        // the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
            // This local copy of the bits shadows the field of the same name.
            long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock. A setter call during the pass therefore
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            java.lang.String transactionDetailOrgName = null;
            java.lang.String transactionDetailGetTraingCategoryTransactionDetailCategory = null;
            java.lang.String transactionDetailEntryDate = null;
            java.lang.String transactionDetailTrainingType = null;
            java.lang.String transactionDetailSateName = null;
            java.lang.String transactionDetailNameOfTraining = null;
            java.lang.String transactionDetailColonTransactionDetailOrgName = null;
            java.lang.String transactionDetailColonTransactionDetailTraingCategory = null;
            java.lang.String transactionDetailColonTransactionDetailTrainingType = null;
            java.lang.String transactionDetailColonTransactionDetailSateName = null;
            coop.nddb.npdd.models.TransactionDetailsModel.TransactionDetail transactionDetail = this.transactionDetail;

        // Either bit 0x1 (new detail) or 0x2 (invalidateAll) triggers the reads. For example,
        // flags 0x2 give 0x2 & 0x3 = 2, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {


                // With no detail, the raw values stay null. The colon-prefixed strings then become
                // ":null", because Java string concatenation renders null that way.
                if (transactionDetail != null) {
                    // read transactionDetail.orgName
                    transactionDetailOrgName = transactionDetail.getOrgName();
                    // read transactionDetail.traingCategory
                    transactionDetailGetTraingCategoryTransactionDetailCategory = transactionDetail.getTraingCategory();
                    // read transactionDetail.nameOfTraining
                    transactionDetailNameOfTraining = transactionDetail.getNameOfTraining();
                    // read transactionDetail.entryDate
                    transactionDetailEntryDate = transactionDetail.getEntryDate();
                    // read transactionDetail.trainingType
                    transactionDetailTrainingType = transactionDetail.getTrainingType();
                    // read transactionDetail.sateName
                    transactionDetailSateName = transactionDetail.getSateName();
                }


                // read (":" + transactionDetail.orgName)
                transactionDetailColonTransactionDetailOrgName = (":") + (transactionDetailOrgName);


                // read (":" + transactionDetail.traingCategory)
                transactionDetailColonTransactionDetailTraingCategory = (":") + (transactionDetailGetTraingCategoryTransactionDetailCategory);
                // read (":" + transactionDetail.trainingType)
                transactionDetailColonTransactionDetailTrainingType = (":") + (transactionDetailTrainingType);


                // read (":" + transactionDetail.sateName)
                transactionDetailColonTransactionDetailSateName = (":") + (transactionDetailSateName);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The entry date and training name are shown raw. Org name, category, state and
            // training type get a leading colon. For example, an org name of "Dairy Union" shows
            // as ":Dairy Union" in orgNameLabel.
            TextViewBindingAdapter.setText(this.entryDateText, transactionDetailEntryDate);
            TextViewBindingAdapter.setText(this.orgNameLabel, transactionDetailColonTransactionDetailOrgName);
            TextViewBindingAdapter.setText(this.trainingNameText, transactionDetailNameOfTraining);
            TextViewBindingAdapter.setText(this.categoryText, transactionDetailColonTransactionDetailTraingCategory);
            TextViewBindingAdapter.setText(this.stateText, transactionDetailColonTransactionDetailSateName);
            TextViewBindingAdapter.setText(this.trainingTypeText, transactionDetailColonTransactionDetailTrainingType);
        }
    }
    //dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): transactionDetail
        flag mapping end*/
}
