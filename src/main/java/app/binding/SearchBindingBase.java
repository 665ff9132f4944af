/*
 * Keeps the seven views common to the search bindings as final public fields, so callers can reach
 * them through this one type whichever subclass they hold.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class SearchBindingBase extends BindingBase {

    public final MaterialButton btnBack;
    public final MaterialButton btnSearch;
    public final TextInputEditText edtEndDate;
    public final TextInputEditText edtStartDate;
    public final TextView txtNoData;
    public final RecyclerView viewRecycle;
    public final Toolbar toolbar;
    /**
     * The parameters list end date before start date, so subclasses must pass bindings[4] and then
     * bindings[3] to match. The views are stored after BindingBase's constructor runs and are
     * never reassigned.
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

}
