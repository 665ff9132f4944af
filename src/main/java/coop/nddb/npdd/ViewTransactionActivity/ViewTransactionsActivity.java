/*
 * Lets the user pick a date range, lists the transactions in it, and opens any selected one in
 * MainFormActivity. A load runs in two asynchronous steps. First, loadData or a search shows the
 * progress dialog and asks BaseViewModel for a token. Next, onTokenResult turns that token and the
 * startDate/endDate strings into a request for TransactionViewModel. Finally, onTransactionsResult
 * refills the transactions list and refreshes the adapter. initBinding must run first, because the
 * other methods read the binding, view models, dialog and adapter it creates. The four click
 * handlers share one lastClickTime so that repeated taps are dropped.
 */
package coop.nddb.npdd.ViewTransactionActivity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import coop.nddb.npdd.BaseActivity.BaseActivity;
import coop.nddb.npdd.MainFormActivity.MainFormActivity;
import coop.nddb.npdd.models.TransactionDetailsModel;

import kotlin.jvm.internal.Intrinsics;

import utils.AppUtils;
import utils.AppUtils.AppHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import transaction.TransactionAdapter;
import app.transaction.TransactionRepository;
import app.transaction.TransactionViewModel;
import transaction.TransactionViewModelFactory;

import app.binding.SearchBindingBase;

import app.res.LayoutRes;
import app.res.StringRes;

import base.BaseViewModel;
import base.BaseViewModelFactory;

import listener.DecisionListener;

import api.ApiService;
import api.ServiceLocator;

import com.google.gson.JsonObject;

public final class ViewTransactionsActivity extends BaseActivity implements DecisionListener {

    public SearchBindingBase binding;
    public TransactionAdapter transactionAdapter;
    public ProgressDialog progressDialog;
    public BaseViewModel baseViewModel;
    public TransactionViewModel transactionsViewModel;

    /**
     * Holds the last date built by onDateSet, as an unpadded day-month-year string.
     */
    public String pickedDate = "";
    /**
     * startDate and endDate are the strings sent with the details request after passing through
     * AppUtils.helper. An empty endDate means the end date must be picked again before searching.
     */
    public String startDate = "";
    public String endDate = "";
    /**
     * This list is given to TransactionAdapter in initBinding. onTransactionsResult clears and
     * refills it in place instead of reassigning it, so it stays the list the adapter was built
     * with.
     */
    public ArrayList transactions = new ArrayList<>();

    /**
     * Uptime in milliseconds of the last accepted tap on any of the four click handlers. It starts
     * at 0.
     */
    public long lastClickTime = 0L;

    /**
     * Both observers are tied to this activity's lifecycle. The token stream drives the details
     * request, and the details stream drives the list.
     */
    private void observeViewModels() {
        BaseViewModel baseViewModel = this.baseViewModel;

        if (baseViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBaseViewModel");
        }

        baseViewModel.getTokenLiveData()

                .observe(this, token -> ViewTransactionsActivity.onTokenResult(this, token));

        TransactionViewModel transactionViewModel = this.transactionsViewModel;

        if (transactionViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewTransactionsViewModel");
        }

        transactionViewModel.getDetails()

                .observe(this, model -> ViewTransactionsActivity.onTransactionsResult(this, model));
    }

    public static final void onTokenResult(ViewTransactionsActivity activity, String token) {

        Intrinsics.checkNotNullParameter(activity, "activity");

        try {

            ProgressDialog progressDialog = activity.progressDialog;
            if (progressDialog == null) {

                Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
            }
            // The dialog opened by loadData or onSearchClick is closed first on every path. The
            // success branch reopens it for the details request, and onTransactionsResult closes
            // it again.
            if (progressDialog.isShowing()) {

                progressDialog = activity.progressDialog;
                if (progressDialog == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                }
                progressDialog.dismiss();
            }

            // A null token makes checkNotNull throw, and the catch block reports it through
            // showError.
            Intrinsics.checkNotNull(token);

            // An empty token or the literal string "false" counts as a failed fetch and only
            // produces the error toast.
            if (token.length() != 0 && !token.equals("false")) {

                JsonObject requestParams = new JsonObject();
                // The request body is a JSON object with "startDate" and "endDate" keys, read from
                // the fields when the token arrives, not when the search was tapped.
                requestParams.addProperty("startDate", AppUtils.helper.formatStartDate(activity.startDate));
                requestParams.addProperty("endDate", AppUtils.helper.formatEndDate(activity.endDate));
                progressDialog = activity.progressDialog;
                if (progressDialog == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                }
                progressDialog.show();
                TransactionViewModel transactionViewModel = activity.transactionsViewModel;
                if (transactionViewModel == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("mViewTransactionsViewModel");
                }
                // The inherited getAuthHeader wraps the token for the call. The result arrives
                // later through the details observer, which calls onTransactionsResult.
                transactionViewModel.loadDetails(activity.getAuthHeader(token), requestParams);
            } else {

                progressDialog = activity.progressDialog;
                if (progressDialog == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                }
                if (progressDialog.isShowing()) {
                    progressDialog = activity.progressDialog;
                    if (progressDialog == null) {

                        Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                    }
                    progressDialog.dismiss();
                }

                AppUtils.helper.showToast(activity, "Error occurred while getting token");
            }
        } catch (Exception e) {

            // Any exception still closes the dialog before the error is shown, so the spinner
            // cannot stay up.
            ProgressDialog progressDialog = activity.progressDialog;
            if (progressDialog == null) {

                Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
            }
            if (progressDialog.isShowing()) {
                progressDialog = activity.progressDialog;
                if (progressDialog == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                }
                progressDialog.dismiss();
            }

            e.printStackTrace();
            AppUtils.helper.showError(activity, e);
        }
    }

    public static final void onTransactionsResult(ViewTransactionsActivity activity, TransactionDetailsModel model) {

        Intrinsics.checkNotNullParameter(activity, "activity");

        try {

            ProgressDialog progressDialog = activity.progressDialog;
            if (progressDialog == null) {

                Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
            }
            if (progressDialog.isShowing()) {
                progressDialog = activity.progressDialog;
                if (progressDialog == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                }
                progressDialog.dismiss();
            }

            // The list is cleared before the success check. A null or failed result therefore
            // leaves an empty list, and old rows never remain under the no-data message.
            activity.transactions.clear();

            // success must equal "true" exactly, with case counted because ignoreCase is false. A
            // null model or any other value takes the no-data branch.
            if (model != null && kotlin.text.StringsKt.equals(model.getSuccess(), "true", false)) {

                SearchBindingBase binding = activity.binding;
                if (binding == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("mActivityViewTransactionsBinding");
                }
                binding.txtNoData.setVisibility(View.GONE);
                // A successful result with zero details hides txtNoData and shows an empty list. A
                // null details list makes ArrayList.addAll throw, and the catch block reports it.
                activity.transactions.addAll(model.getTransactionDetails());
                RecyclerView.Adapter adapter = activity.transactionAdapter;
                if (adapter == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("mViewTrasnactionAdapter");
                }
                adapter.notifyDataSetChanged();
            } else {

                RecyclerView.Adapter adapter = activity.transactionAdapter;
                if (adapter == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("mViewTrasnactionAdapter");
                }
                adapter.notifyDataSetChanged();
                SearchBindingBase binding = activity.binding;
                if (binding == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("mActivityViewTransactionsBinding");
                }
                binding.txtNoData.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

            ProgressDialog progressDialog = activity.progressDialog;
            if (progressDialog == null) {

                Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
            }
            if (progressDialog.isShowing()) {
                progressDialog = activity.progressDialog;
                if (progressDialog == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                }
                progressDialog.dismiss();
            }

            e.printStackTrace();
            AppUtils.helper.showError(activity, e);
        }
    }

    public final void initBinding() {
        try {

            ViewDataBinding binding = DataBindingUtil.setContentView(this,

                    LayoutRes.activity_view_transactions);
            Intrinsics.checkNotNullExpressionValue(binding, "setContentView(...)");
            this.binding = (SearchBindingBase) binding;
            SearchBindingBase searchBinding = this.binding;
            if (searchBinding == null) {

                Intrinsics.throwUninitializedPropertyAccessException("mActivityViewTransactionsBinding");
            }
            setSupportActionBar(searchBinding.toolbar);
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null)
                supportActionBar.setTitle("View Transactions");

            // One ApiService instance backs both view model factories.
            ApiService apiService = ServiceLocator.INSTANCE.getClient()
                    .create(ApiService.class);
            Intrinsics.checkNotNull(apiService);
            BaseViewModelFactory viewModelFactory = new BaseViewModelFactory(apiService, getApplicationContext());

            // ViewModelProvider scoped to this activity returns an already stored instance if one
            // exists, instead of building a new one.
            this.baseViewModel = new ViewModelProvider(this, viewModelFactory)
                    .get(BaseViewModel.class);

            TransactionViewModelFactory transactionViewModelFactory = new TransactionViewModelFactory(new TransactionRepository(apiService, getApplicationContext()), getApplicationContext());

            this.transactionsViewModel = new ViewModelProvider(this, transactionViewModelFactory)
                    .get(TransactionViewModel.class);

            // progressDialog must exist before loadData runs, and onCreate calls loadData right
            // after this method.
            this.progressDialog = this.createProgressDialog();
            searchBinding = this.binding;
            if (searchBinding == null) {

                Intrinsics.throwUninitializedPropertyAccessException("mActivityViewTransactionsBinding");
            }
            searchBinding.viewRecycle.setLayoutManager(new LinearLayoutManager(this));
            // This activity acts as the adapter's DecisionListener, and its onTransactionSelected
            // below opens the chosen detail.
            this.transactionAdapter = new TransactionAdapter(this, this.transactions);
            this.transactionAdapter.setDecisionListener(this);

            searchBinding = this.binding;
            if (searchBinding == null) {

                Intrinsics.throwUninitializedPropertyAccessException("mActivityViewTransactionsBinding");
            }
            searchBinding.viewRecycle.setAdapter(this.transactionAdapter);
            this.setupClickListeners();

            // Observers are attached last, after both view models, the dialog and the adapter that
            // their callbacks use are in place.
            this.observeViewModels();
        } catch (Exception e) {
            AppUtils.helper.showError(this, e);
            e.printStackTrace();
        }
    }

    @Override
    public void onTransactionSelected(TransactionDetailsModel.TransactionDetail transactionDetail) {

        Intrinsics.checkNotNullParameter(transactionDetail, "transactionDetail");
        Intent intent = new Intent(this, MainFormActivity.class);
        // The chosen detail travels to MainFormActivity as the "data" extra.
        intent.putExtra("data", transactionDetail);
        this.startActivity(intent);
        this.applySlideRightTransition();
    }

    public final void setupClickListeners() {

        SearchBindingBase searchBinding = binding;

        if (searchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivityViewTransactionsBinding");
        }

        ViewTransactionsActivity activity = this;
        // edtEndDate is the field that shows startDate, as written by onDateSet flag 1 and
        // setDefaultStartDate, so tapping it opens the start picker. edtStartDate likewise shows
        // endDate and opens the end picker.
        searchBinding.edtEndDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                ViewTransactionsActivity.onStartDateClick(activity, v);
            }
        });
        searchBinding = this.binding;
        if (searchBinding == null) {

            Intrinsics.throwUninitializedPropertyAccessException("mActivityViewTransactionsBinding");
        }
        searchBinding.edtStartDate.setOnClickListener(
                new View.OnClickListener() {
                    public final void onClick(View it) {
                        ViewTransactionsActivity.onEndDateClick(activity, it);
                    }
                });
        searchBinding = this.binding;

        if (searchBinding == null) {

            Intrinsics.throwUninitializedPropertyAccessException("mActivityViewTransactionsBinding");
        }
        searchBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ViewTransactionsActivity.onBackClick(activity, it);
            }
        });
        searchBinding = this.binding;
        if (searchBinding == null) {

            Intrinsics.throwUninitializedPropertyAccessException("mActivityViewTransactionsBinding");
        }
        searchBinding.btnSearch.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ViewTransactionsActivity.onSearchClick(activity, it);
            }
        });
    }

    public static final void onStartDateClick(ViewTransactionsActivity activity, View it) {

        Intrinsics.checkNotNullParameter(activity, "activity");
        // Taps within 1000 ms of the last accepted tap on any of the four handlers are dropped.
        // For example, after a tap accepted at 5000 ms, a tap at 5800 ms is ignored and one at
        // 6000 ms passes.
        if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000L)
            return;
        activity.lastClickTime = SystemClock.elapsedRealtime();

        // Flag 1 selects the start-date branch in onDateSet. The empty initial date leaves the
        // picker with no minimum.
        activity.showDatePicker(1, "");
    }

    public static final void onEndDateClick(ViewTransactionsActivity activity, View it) {

        Intrinsics.checkNotNullParameter(activity, "activity");
        if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000L)
            return;
        activity.lastClickTime = SystemClock.elapsedRealtime();

        // An end date can be picked only after a start date exists. The start text shown in
        // edtEndDate becomes the picker's minimum, so the end cannot come before the start.
        if (activity.startDate.length() != 0) {
            SearchBindingBase binding = activity.binding;
            if (binding == null) {

                Intrinsics.throwUninitializedPropertyAccessException("mActivityViewTransactionsBinding");
            }
            activity.showDatePicker(2, String.valueOf(binding.edtEndDate.getText()));
        } else
            AppUtils.helper.showToast(activity, "Please select start date");
    }

    public static final void onBackClick(ViewTransactionsActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000L)
            return;
        activity.lastClickTime = SystemClock.elapsedRealtime();
        // The override below also finishes the activity and plays the slide-left transition.
        activity.onBackPressed();
    }

    /** Handles search button click. */
    public static final void onSearchClick(ViewTransactionsActivity activity, View it) {

        Intrinsics.checkNotNullParameter(activity, "activity");

        try {
            if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000L) return;
            activity.lastClickTime = SystemClock.elapsedRealtime();

            SearchBindingBase binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivityViewTransactionsBinding");
            }

            // Validation reads the field text, not startDate/endDate. The start field (edtEndDate)
            // is checked before the end field, and each empty one gets an inline error that stops
            // the search.
            if (String.valueOf(binding.edtEndDate.getText()).length() == 0) {
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivityViewTransactionsBinding");
                }
                binding.edtEndDate.setError("This is required field");
                return;
            }

            binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivityViewTransactionsBinding");
            }

            if (String.valueOf(binding.edtStartDate.getText()).length() == 0) {
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivityViewTransactionsBinding");
                }
                binding.edtStartDate.setError("This is required field");
                return;
            }

            AppHelper appHelper = AppUtils.helper;
            // The stored strings go to isValidDateRange. If the range fails or the network is
            // down, nothing is fetched and no dialog is shown.
            if (!(appHelper.isValidDateRange(activity.startDate, activity.endDate))) {
                appHelper.showToast(activity, "Inputs dates are incorrect");
            } else if (!activity.isNetworkAvailable()) {
                String string = activity.getResources().getString(StringRes.no_network);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                appHelper.showToast(activity, string);
            } else {
                ProgressDialog progress = activity.progressDialog;
                if (progress == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                }
                progress.show();
                BaseViewModel viewModel = activity.baseViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBaseViewModel");
                }
                // Only the token is requested here; onTokenResult then sends the dates.
                viewModel.fetchToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.helper.showError(activity, e);
        }
    }

    public static final void onDateSet(ViewTransactionsActivity activity, int flag, DatePicker datePicker, int year, int month, int day) {

        Intrinsics.checkNotNullParameter(activity, "activity");

        // DatePicker months are zero-based, hence month + 1. Nothing is zero-padded: day 5 in
        // picker month 2 yields "5-3-" plus the year, whereas the dd-MM-yyyy defaults are padded.
        String dateString = String.valueOf(day) + "-" + (month + 1) +
                "-" + year;

        activity.pickedDate = dateString;

        // Flag 1 sets the start date and clears endDate and the end field, so any change of start
        // requires picking the end again.
        if (flag == 1) {
            SearchBindingBase binding = activity.binding;
            if (binding == null) {

                Intrinsics.throwUninitializedPropertyAccessException("mActivityViewTransactionsBinding");
            }
            binding.edtEndDate.setText(activity.pickedDate);
            activity.startDate = activity.pickedDate;
            activity.endDate = "";
            binding = activity.binding;
            if (binding == null) {

                Intrinsics.throwUninitializedPropertyAccessException("mActivityViewTransactionsBinding");
            }
            binding.edtStartDate.setText(null);
        } else {
            SearchBindingBase binding = activity.binding;
            if (binding == null) {

                Intrinsics.throwUninitializedPropertyAccessException("mActivityViewTransactionsBinding");
            }
            binding.edtStartDate.setText(activity.pickedDate);
            // Any flag other than 1 sets only the end date and leaves startDate as it is.
            activity.endDate = activity.pickedDate;
        }
    }

    /**
     * onCreate and onResume both call this method. Whenever the screen resumes, for example after
     * returning from MainFormActivity, the range is reset to the defaults and a fresh load starts.
     */
    public final void loadData() {
        ProgressDialog progress = progressDialog;
        if (progress == null) {

            Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
        }
        progress.show();
        BaseViewModel baseVM = baseViewModel;
        if (baseVM == null) {

            Intrinsics.throwUninitializedPropertyAccessException("mBaseViewModel");
        }
        // The token fetch starts before the default dates are written. onTokenResult reads
        // startDate and endDate only when the token is delivered.
        baseVM.fetchToken();
        setDefaultEndDate();
        setDefaultStartDate();
    }

    public final void setDefaultStartDate() {
        try {
            // The default start is today minus 7 days in the device time zone. Calendar.add on
            // DAY_OF_YEAR rolls back across month and year boundaries, and the result is formatted
            // zero-padded as dd-MM-yyyy.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(Calendar.getInstance().getTime());
            calendar.add(Calendar.DAY_OF_YEAR, -7);
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            String dateStr = sdf.format(calendar.getTime());
            SearchBindingBase binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivityViewTransactionsBinding");
            }
            // The default start goes into edtEndDate, the same field the start picker fills.
            binding.edtEndDate.setText(dateStr);
            Intrinsics.checkNotNull(dateStr);
            this.startDate = dateStr;
        } catch (Exception e) {
            AppUtils.helper.showError(this, e);
            e.printStackTrace();
        }
    }

    /**
     * The default end is today, written into edtStartDate, which is where the end picker writes
     * too.
     */
    public final void setDefaultEndDate() {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(Calendar.getInstance().getTime());
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            String dateStr = sdf.format(calendar.getTime());
            SearchBindingBase binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivityViewTransactionsBinding");
            }
            binding.edtStartDate.setText(dateStr);
            Intrinsics.checkNotNull(dateStr);
            this.endDate = dateStr;
        } catch (Exception e) {
            AppUtils.helper.showError(this, e);
            e.printStackTrace();
        }
    }

    public final void showDatePicker(int flag, String initialDate) {
        try {
            Calendar calendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(calendar, "getInstance(...)");
            // The dialog always opens on today's date; initialDate only sets the earliest
            // selectable day.
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    (view, year1, month1, dayOfMonth) -> onDateSet(this, flag, view, year1, month1, dayOfMonth),
                    year, month, day);
            // Dates before initialDate cannot be picked
            if (initialDate.length() > 0) {
                // The calendar is reused: once the dialog has been built from today's fields, it
                // is moved to the parsed initialDate. Text that fails to parse throws
                // ParseException, the catch reports it, and the dialog is not shown.
                calendar.setTime(new SimpleDateFormat("dd-MM-yyyy").parse(initialDate));
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            }
            datePickerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.helper.showError(this, e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is followed by the slide-left transition, so the transition plays as this screen
        // closes.
        finish();
        applySlideLeftTransition();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initBinding();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }
}
