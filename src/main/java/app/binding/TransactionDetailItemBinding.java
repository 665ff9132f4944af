/*
 * Binds one transaction card. mapBindings fills a 9-slot array from the inflated card, and the
 * constructor keeps slots 0 and 4 to 6 for itself and passes slots 1, 2, 3, 7 and 8 to
 * TransactionDetailBinding. setTransactionDetail stores a detail object, sets bit 0 and schedules
 * a pass, while invalidateAll sets bit 1. executeBindings then writes six strings from that detail
 * onto the card's text views, four of them prefixed with a colon.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.IdRes;
import coop.nddb.npdd.models.TransactionDetailsModel;

/**
 * Holds one transaction card's views. Text reaches them only in executeBindings(), which mDirtyFlags drives.
 */
public class TransactionDetailItemBinding extends TransactionDetailBinding {

    /**
     * Only two views are found by ID: mTxtOrgName goes to slot 7 and mTxtViewMore to slot 8.
     * mapBindings fills the remaining slots from tags on the views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.mTxtOrgName, 7);
        sViewsWithIds.put(IdRes.mTxtViewMore, 8);
    }

    public final MaterialCardView mCardView;
    public final TextView mTxtCategory;
    public final TextView mTxtState;
    public final TextView mTxtType;
    // bit 0: transaction detail changed, bit 1: everything invalidated
    public long mDirtyFlags;

    public TransactionDetailItemBinding(DataBindingComponent bindingComponent, View root) {
        // Size 9 covers slots 0 to 8, and 8 is the highest slot in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    public TransactionDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots in the order 2, 7, 3, 1, 8, which is its parameter order,
        // and the 0 means it tracks no observable local fields.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[1], (MaterialButton) bindings[8]);
        // -1 keeps every bit set until invalidateAll below replaces it with 2.
        this.mDirtyFlags = -1;
        this.entryDateText.setTag(null);
        this.orgNameLabel.setTag(null);
        this.trainingNameText.setTag(null);
        // Slot 0 is the card root.
        this.mCardView = (MaterialCardView) bindings[0];
        this.mCardView.setTag(null);
        this.mTxtCategory = (TextView) bindings[4];
        this.mTxtCategory.setTag(null);
        this.mTxtState = (TextView) bindings[5];
        this.mTxtState.setTag(null);
        this.mTxtType = (TextView) bindings[6];
        this.mTxtType.setTag(null);
        setRootTag(root);
        // Runs last so the first pass sees every view field assigned.
        invalidateAll();
    }

    @Override
    public void setTransactionDetail(TransactionDetailsModel.TransactionDetail transactionDetail) {
        // The field is set before the flag, so executeBindings() sees this value when it reads the field after
        // clearing the flags.
        this.transactionDetail = transactionDetail;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Listeners hear about the change before a pass is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing, so bit 0 is dropped. executeBindings() tests both bits together, so
            // nothing is lost.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String orgNameText;
        String trainingTypeText;
        String stateNameText;
        String categoryText;
        String nameOfTraining;
        String entryDate = null;
        synchronized (this) {
            // Copying and zeroing in one locked step means a setter call made during this pass
            // sets bit 0 again and schedules another pass, so its value is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The detail is read once, so all six views come from the same object even if the setter
        // runs meanwhile.
        TransactionDetailsModel.TransactionDetail transactionDetail = this.transactionDetail;

        // Mask 3 tests both bits, so a new detail (1), an invalidation (2) or both (3) rebuild the
        // text.
        if ((dirtyFlags & 3) != 0) {
            String orgName;
            String traingCategory;
            String trainingType;
            String sateName;
            if (transactionDetail != null) {
                orgName = transactionDetail.getOrgName();
                traingCategory = transactionDetail.getTraingCategory();
                nameOfTraining = transactionDetail.getNameOfTraining();
                entryDate = transactionDetail.getEntryDate();
                trainingType = transactionDetail.getTrainingType();
                sateName = transactionDetail.getSateName();
            } else {
                sateName = null;
                trainingType = null;
                orgName = null;
                traingCategory = null;
                nameOfTraining = null;
            }
            // StringBuilder.append(null) writes "null", so a null detail or getter result shows as
            // ":null"; an orgName of "North" gives ":North".
            StringBuilder orgNameBuilder = new StringBuilder();
            orgNameBuilder.append(":");
            orgNameBuilder.append(orgName);
            orgNameText = orgNameBuilder.toString();
            StringBuilder categoryBuilder = new StringBuilder();
            categoryBuilder.append(":");
            categoryBuilder.append(traingCategory);
            categoryText = categoryBuilder.toString();
            StringBuilder trainingTypeBuilder = new StringBuilder();
            trainingTypeBuilder.append(":");
            trainingTypeBuilder.append(trainingType);
            trainingTypeText = trainingTypeBuilder.toString();
            StringBuilder stateNameBuilder = new StringBuilder();
            stateNameBuilder.append(":");
            stateNameBuilder.append(sateName);
            stateNameText = stateNameBuilder.toString();
        } else {
            nameOfTraining = null;
            categoryText = null;
            stateNameText = null;
            trainingTypeText = null;
            orgNameText = null;
        }

        // Entry date and training name are passed without a prefix and may be null.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.entryDateText, entryDate);
            TextViewBindingAdapter.setText(this.orgNameLabel, orgNameText);
            TextViewBindingAdapter.setText(this.trainingNameText, nameOfTraining);
            TextViewBindingAdapter.setText(this.mTxtCategory, categoryText);
            TextViewBindingAdapter.setText(this.mTxtState, stateNameText);
            TextViewBindingAdapter.setText(this.mTxtType, trainingTypeText);
        }
    }
}
