package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Shared view fields for the search screens. Each subclass maps its own ids and passes the views
 * in.
 */
public abstract class SearchBindingBase extends ViewDataBinding {

    public final MaterialButton btnBack;
    public final MaterialButton btnSearch;
    public final TextInputEditText edtEndDate;
    public final TextInputEditText edtStartDate;
    public final TextView txtNoData;
    public final RecyclerView viewRecycle;
    public final Toolbar toolbar;
    /**
     * End date comes before start date here. Positional callers must keep that order, or the two
     * fields are swapped.
     */
    public SearchBindingBase(Object bindingComponent, View root, int localFieldCount,
                                MaterialButton btnBack, MaterialButton btnSearch,
                                TextInputEditText edtEndDate, TextInputEditText edtStartDate,
                                TextView txtNoData, RecyclerView viewRecycle, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.btnSearch = btnSearch;
        this.edtEndDate = edtEndDate;
        this.edtStartDate = edtStartDate;
        this.txtNoData = txtNoData;
        this.viewRecycle = viewRecycle;
        this.toolbar = toolbar;
    }

    // Subclasses override one name of each pair: p() is hasPendingBindings, h() executeBindings,
    // markDirty() invalidateAll; w() is requestRebind.
    public boolean p() {
        return hasPendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return p();
    }

    public void h() {
        executeBindings();
    }

    @Override
    protected void executeBindings() {
        h();
    }

    public void markDirty() {
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    protected void w() {
        requestRebind();
    }

    // This layout binds no variable and observes no field.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
