package coop.nddb.npdd;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityMainFormDefaultBinding;
import databinding.ActivityMainFormNightBinding;
import databinding.ActivityMainFormSw320dpBinding;
import databinding.ActivityMainFormSw380dpBinding;
import databinding.ActivityMainFormSw410dpBinding;
import databinding.ActivityMainFormSw480dpBinding;
import databinding.ActivityMainFormSw600dpBinding;
import databinding.ActivityMainFormSw720dpBinding;
import app.binding.DateRangeSearchBinding;
import app.binding.DateSearchBinding;
import app.binding.ListSearchBinding;
import app.binding.LoginActivityBinding;
import app.binding.LoginDialogBinding;
import app.binding.LoginFormBinding2;
import app.binding.LoginFragmentBinding;
import app.binding.LoginScreenBinding;
import app.binding.LoginScreenBinding2;
import app.binding.LoginViewBinding;
import app.binding.LoginViewBinding2;
import app.binding.MainActivityBinding;
import app.binding.RecordSearchBinding;
import app.binding.RecycleSearchBinding;
import app.binding.ReportSearchBinding;
import app.binding.SearchScreenBinding;
import app.binding.SummarySearchBinding;
import app.binding.TransactionDetailCardBinding;
import app.binding.TransactionDetailItemBinding;
import app.binding.TransactionDetailItemBindingB;
import app.binding.TransactionDetailLayoutBinding;
import app.binding.TransactionDetailsCardBinding;
import app.binding.TransactionDetailsItemBinding;
import app.binding.TransactionDetailsListBinding;
import app.binding.TransactionDetailsViewBinding;

import resources.Layouts;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_ACTIVITYLOGIN = 1;

    private static final int LAYOUT_ACTIVITYMAINFORM = 2;

    private static final int LAYOUT_ACTIVITYNAVBAR = 3;

    private static final int LAYOUT_ACTIVITYVIEWTRANSACTIONS = 4;

    private static final int LAYOUT_RAWTRANSACTIONLAYOUT = 5;

    // Maps layout resource ids to the local layout indices above
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_main_form, LAYOUT_ACTIVITYMAINFORM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_nav_bar, LAYOUT_ACTIVITYNAVBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_view_transactions, LAYOUT_ACTIVITYVIEWTRANSACTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.raw_transaction_layout, LAYOUT_RAWTRANSACTIONLAYOUT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYLOGIN: {
                    if ("layout-w480dp/activity_login_0".equals(tag)) {
                        return new LoginScreenBinding2(bindingComponent, view);
                    }
                    if ("layout-w380dp/activity_login_0".equals(tag)) {
                        return new LoginFormBinding2(bindingComponent, view);
                    }
                    if ("layout-w600dp/activity_login_0".equals(tag)) {
                        return new LoginViewBinding2(bindingComponent, view);
                    }
                    if ("layout-sw410dp/activity_login_0".equals(tag)) {
                        return new LoginFragmentBinding(bindingComponent, view);
                    }
                    if ("layout-night/activity_login_0".equals(tag)) {
                        return new LoginActivityBinding(bindingComponent, view);
                    }
                    if ("layout-w320dp/activity_login_0".equals(tag)) {
                        return new LoginViewBinding(bindingComponent, view);
                    }
                    if ("layout-sw720dp/activity_login_0".equals(tag)) {
                        return new LoginDialogBinding(bindingComponent, view);
                    }
                    if ("layout/activity_login_0".equals(tag)) {
                        return new LoginScreenBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAINFORM: {
                    if ("layout-sw600dp/activity_main_form_0".equals(tag)) {
                        return new ActivityMainFormSw600dpBinding(bindingComponent, view);
                    }
                    if ("layout-night/activity_main_form_0".equals(tag)) {
                        return new ActivityMainFormNightBinding(bindingComponent, view);
                    }
                    if ("layout-sw410dp/activity_main_form_0".equals(tag)) {
                        return new ActivityMainFormSw410dpBinding(bindingComponent, view);
                    }
                    if ("layout/activity_main_form_0".equals(tag)) {
                        return new ActivityMainFormDefaultBinding(bindingComponent, view);
                    }
                    if ("layout-sw380dp/activity_main_form_0".equals(tag)) {
                        return new ActivityMainFormSw380dpBinding(bindingComponent, view);
                    }
                    if ("layout-sw320dp/activity_main_form_0".equals(tag)) {
                        return new ActivityMainFormSw320dpBinding(bindingComponent, view);
                    }
                    if ("layout-sw720dp/activity_main_form_0".equals(tag)) {
                        return new ActivityMainFormSw720dpBinding(bindingComponent, view);
                    }
                    if ("layout-sw480dp/activity_main_form_0".equals(tag)) {
                        return new ActivityMainFormSw480dpBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main_form is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYNAVBAR: {
                    if ("layout/activity_nav_bar_0".equals(tag)) {
                        return new MainActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_nav_bar is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVIEWTRANSACTIONS: {
                    if ("layout-sw320dp/activity_view_transactions_0".equals(tag)) {
                        return new ReportSearchBinding(bindingComponent, view);
                    }
                    if ("layout/activity_view_transactions_0".equals(tag)) {
                        return new DateSearchBinding(bindingComponent, view);
                    }
                    if ("layout-sw410dp/activity_view_transactions_0".equals(tag)) {
                        return new ListSearchBinding(bindingComponent, view);
                    }
                    if ("layout-sw380dp/activity_view_transactions_0".equals(tag)) {
                        return new SummarySearchBinding(bindingComponent, view);
                    }
                    if ("layout-sw720dp/activity_view_transactions_0".equals(tag)) {
                        return new RecycleSearchBinding(bindingComponent, view);
                    }
                    if ("layout-sw600dp/activity_view_transactions_0".equals(tag)) {
                        return new DateRangeSearchBinding(bindingComponent, view);
                    }
                    if ("layout-night/activity_view_transactions_0".equals(tag)) {
                        return new RecordSearchBinding(bindingComponent, view);
                    }
                    if ("layout-sw480dp/activity_view_transactions_0".equals(tag)) {
                        return new SearchScreenBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_view_transactions is invalid. Received: " + tag);
                }
                case  LAYOUT_RAWTRANSACTIONLAYOUT: {
                    if ("layout-night/raw_transaction_layout_0".equals(tag)) {
                        return new TransactionDetailLayoutBinding(bindingComponent, view);
                    }
                    if ("layout-sw600dp/raw_transaction_layout_0".equals(tag)) {
                        return new TransactionDetailItemBinding(bindingComponent, view);
                    }
                    if ("layout-sw480dp/raw_transaction_layout_0".equals(tag)) {
                        return new TransactionDetailsViewBinding(bindingComponent, view);
                    }
                    if ("layout-sw320dp/raw_transaction_layout_0".equals(tag)) {
                        return new TransactionDetailsCardBinding(bindingComponent, view);
                    }
                    if ("layout/raw_transaction_layout_0".equals(tag)) {
                        return new TransactionDetailCardBinding(bindingComponent, view);
                    }
                    if ("layout-sw380dp/raw_transaction_layout_0".equals(tag)) {
                        return new TransactionDetailsListBinding(bindingComponent, view);
                    }
                    if ("layout-sw720dp/raw_transaction_layout_0".equals(tag)) {
                        return new TransactionDetailItemBindingB(bindingComponent, view);
                    }
                    if ("layout-sw410dp/raw_transaction_layout_0".equals(tag)) {
                        return new TransactionDetailsItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for raw_transaction_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
