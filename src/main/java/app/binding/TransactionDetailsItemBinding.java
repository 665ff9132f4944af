/*
 * Displays one transaction detail record in a card. setTransactionDetail keeps the record, flags
 * it dirty and requests a rebind; executeBindings then calls six getters and sets the text of six
 * TextViews. The views arrive in a nine-slot bindings array and are divided between fields
 * inherited from TransactionDetailBinding and fields declared here. invalidateAll closes the
 * constructor, so a first pass happens before any record is supplied.
 */
package app.binding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.IdRes;

import coop.nddb.npdd.models.TransactionDetailsModel;

public class TransactionDetailsItemBinding extends TransactionDetailBinding {

    /**
     * Only slots 7 and 8 are tied to view ids in this map; slots 0 to 6 are absent from it.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(IdRes.mTxtOrgName, 7);
        sViewsWithIds.put(IdRes.mTxtViewMore, 8);
    }

    // 0x1: transaction detail changed, 0x2: full rebind
    public long mDirtyFlags = -1L;
    public final com.google.android.material.card.MaterialCardView cardRoot;
    public final android.widget.TextView tvTrainingCategory;
    public final android.widget.TextView tvSateName;
    public final android.widget.TextView tvTrainingType;

    public TransactionDetailsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public TransactionDetailsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 2, 7, 3, 1 and 8 in that order, so which inherited field
        // holds which view depends on TransactionDetailBinding's parameter order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[8]
        );
        // These inherited fields must already be set by the superclass constructor; if one is
        // null, this call throws NullPointerException.
        this.entryDateText.setTag(null);
        this.orgNameLabel.setTag(null);
        this.trainingNameText.setTag(null);
        this.cardRoot = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardRoot.setTag(null);
        this.tvTrainingCategory = (android.widget.TextView) bindings[4];
        this.tvTrainingCategory.setTag(null);
        this.tvSateName = (android.widget.TextView) bindings[5];
        this.tvSateName.setTag(null);
        this.tvTrainingType = (android.widget.TextView) bindings[6];
        this.tvTrainingType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 and overwrites any pending 0x1; executeBindings checks both bits
                // through 0x3, so every view is still updated.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setTransactionDetail(TransactionDetailsModel.TransactionDetail TransactionDetail) {
        // Only the flag change below is locked; the record reference is assigned without
        // synchronization.
        this.transactionDetail = TransactionDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside one lock means a record set during the pass
            // raises new bits and schedules another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading through a local keeps all six getters on one record even if the field changes
        // mid-pass.
        coop.nddb.npdd.models.TransactionDetailsModel.TransactionDetail transactionDetail = this.transactionDetail;
        java.lang.String orgNameText = null;
        java.lang.String sateNameText = null;
        java.lang.String transactionDetailEntryDate = null;
        java.lang.String trainingCategoryText = null;
        java.lang.String transactionDetailNameOfTraining = null;
        java.lang.String trainingTypeText = null;

        // 0x3 catches either bit, so both a new record and a full rebind refresh every text; when
        // the flags are 0, the views are left alone.
        if ((dirtyFlags & 0x3L) != 0) {
                java.lang.String transactionDetailOrgName = null;
                java.lang.String transactionDetailTraingCategory = null;
                java.lang.String transactionDetailTrainingType = null;
                java.lang.String transactionDetailSateName = null;

                // When the record is null no getter runs and all six values remain null.
                if (transactionDetail != null) {
                    // read transactionDetail.orgName
                    transactionDetailOrgName = transactionDetail.getOrgName();
                    // read transactionDetail.traingCategory
                    transactionDetailTraingCategory = transactionDetail.getTraingCategory();
                    // read transactionDetail.nameOfTraining
                    transactionDetailNameOfTraining = transactionDetail.getNameOfTraining();
                    // read transactionDetail.entryDate
                    transactionDetailEntryDate = transactionDetail.getEntryDate();
                    // read transactionDetail.trainingType
                    transactionDetailTrainingType = transactionDetail.getTrainingType();
                    // read transactionDetail.sateName
                    transactionDetailSateName = transactionDetail.getSateName();
                }
                // String concatenation renders null as "null": a traingCategory of "Dairy" gives
                // ":Dairy", while a missing record gives ":null".
                orgNameText = ":" + transactionDetailOrgName;
                trainingCategoryText = ":" + transactionDetailTraingCategory;
                trainingTypeText = ":" + transactionDetailTrainingType;
                sateNameText = ":" + transactionDetailSateName;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Entry date and training name are passed raw, without the colon, so an unset value
            // reaches the view as null rather than ":null".
            TextViewBindingAdapter.setText(this.entryDateText, transactionDetailEntryDate);
            TextViewBindingAdapter.setText(this.orgNameLabel, orgNameText);
            TextViewBindingAdapter.setText(this.trainingNameText, transactionDetailNameOfTraining);
            TextViewBindingAdapter.setText(this.tvTrainingCategory, trainingCategoryText);
            TextViewBindingAdapter.setText(this.tvSateName, sateNameText);
            TextViewBindingAdapter.setText(this.tvTrainingType, trainingTypeText);
        }
    }
}
