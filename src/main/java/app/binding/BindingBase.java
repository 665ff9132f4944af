package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The one home of the names the bindings give ViewDataBinding's members: p() is
 * hasPendingBindings, h() executeBindings, markDirty() and markAllDirty() invalidateAll, w()
 * requestRebind, y() setRootTag and a() notifyPropertyChanged. Each binding overrides one name of
 * each pair. Only TransactionDetailBinding binds a variable, and no layout observes a field.
 */
public abstract class BindingBase extends ViewDataBinding {
    protected BindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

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
        markAllDirty();
    }

    public void markAllDirty() {
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    protected void w() {
        requestRebind();
    }

    protected void y(View root) {
        setRootTag(root);
    }

    protected void a(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
