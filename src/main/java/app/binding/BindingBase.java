/*
 * Subclasses pass the binding component, the layout's root view and their count of observed fields
 * straight to ViewDataBinding. Returning false from both overrides tells the framework that no
 * variable was accepted and that no field change needs a rebind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The one home of ViewDataBinding's members that no binding writes itself: only
 * TransactionDetailBinding binds a variable, and no layout observes a field.
 */
public abstract class BindingBase extends ViewDataBinding {
    protected BindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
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
