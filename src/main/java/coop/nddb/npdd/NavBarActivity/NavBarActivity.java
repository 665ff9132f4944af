/*
 * Shows the nav bar layout and opens MainFormActivity with a slide-right transition when the
 * add-transactions button is tapped. onCreate inflates the binding before wiring the listener,
 * because the listener setup reads the binding field that initBinding fills.
 */
package coop.nddb.npdd.NavBarActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import coop.nddb.npdd.BaseActivity.BaseActivity;
import coop.nddb.npdd.MainFormActivity.MainFormActivity;

import kotlin.jvm.internal.Intrinsics;

import app.binding.MainActivityBindingBase;

import app.res.LayoutRes;

public final class NavBarActivity extends BaseActivity {

    public MainActivityBindingBase binding;

    /** Inflate binding and set content view */
    private void initBinding() {
        try {
            ViewDataBinding binding = DataBindingUtil.setContentView(this,

                    LayoutRes.activity_nav_bar);
            Intrinsics.checkNotNullExpressionValue(binding,

                    "setContentView(...)");
            // The cast expects the layout's generated binding to be a MainActivityBindingBase; any
            // failure here is only printed, which leaves binding null.
            this.binding = (MainActivityBindingBase) binding;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Setup click listener that opens the main form */
    private void setupClickListeners() {

        MainActivityBindingBase mainActivityNavBarBinding;
        NavBarActivity activity;

        // With a null binding, throwUninitializedPropertyAccessException throws here, so the click
        // listener is never attached.
        if (this.binding == null) {

            Intrinsics.throwUninitializedPropertyAccessException("mActivityNavBarBinding");
            mainActivityNavBarBinding = null;
        } else
            mainActivityNavBarBinding = this.binding;

        activity = this;
        mainActivityNavBarBinding.fabAddTransactions

                .setOnClickListener(view -> {

                    NavBarActivity.openMainForm(activity, view);

                });
    }

    public static final void openMainForm(NavBarActivity activity, View it) {

        Intrinsics.checkNotNullParameter(activity, "activity");

        try {
            // If starting the activity throws, the exception is printed and the slide transition
            // is skipped.
            activity.startActivity(new Intent(activity, MainFormActivity.class));
            activity.applySlideRightTransition();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for nav bar activity.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initBinding();
        setupClickListeners();
    }
}
