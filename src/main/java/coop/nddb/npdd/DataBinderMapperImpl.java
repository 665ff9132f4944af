/*
 * Routes Android data binding requests for five layouts to the binding class that matches each
 * layout variant. A layout resource id is first narrowed to a local index through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then reads the root view's tag, which names the
 * resource folder and the layout, and builds the binding class registered for that exact tag.
 * getLayoutId goes the other way, from a tag string back to its layout resource id, using the
 * table that putTags fills. The library's base-adapter mapper is reported as a dependency so the
 * framework also consults it.
 */
package coop.nddb.npdd;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.TrainingFormBinding;
import app.binding.TrainingFormBindingB;
import app.binding.TrainingFormBindingC;
import app.binding.TrainingFormBinding2;
import app.binding.TrainingRecordBinding;
import app.binding.TrainingRecordAltBinding;
import app.binding.TrainingRecordCopyBinding;
import app.binding.TrainingRecordDraftBinding;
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

import app.res.LayoutRes;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so a result
     * of 0 in getDataBinder means the layout does not belong to this mapper.
     */
    private static final int LAYOUT_ACTIVITYLOGIN = 1;

    private static final int LAYOUT_ACTIVITYMAINFORM = 2;

    private static final int LAYOUT_ACTIVITYNAVBAR = 3;

    private static final int LAYOUT_ACTIVITYVIEWTRANSACTIONS = 4;

    private static final int LAYOUT_RAWTRANSACTIONLAYOUT = 5;

    // Maps layout resource ids to the local layout indices above
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_main_form, LAYOUT_ACTIVITYMAINFORM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_nav_bar, LAYOUT_ACTIVITYNAVBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_view_transactions, LAYOUT_ACTIVITYVIEWTRANSACTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.raw_transaction_layout, LAYOUT_RAWTRANSACTIONLAYOUT);
    }

    // Each tag getDataBinder accepts, "<layout folder>/<name>_0", to its layout id.
    private static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<String, Integer>();

    static {
        // Only activity_login uses width qualifiers such as -w320dp, beside -sw410dp and -sw720dp.
        // Every qualifier listed here must match a tag literal in getDataBinder, so that a tag
        // getLayoutId accepts also gets a binding.
        putTags(LayoutRes.activity_login, "activity_login", "", "-night", "-w320dp", "-w380dp", "-w480dp", "-w600dp", "-sw410dp", "-sw720dp");
        putTags(LayoutRes.activity_main_form, "activity_main_form", "", "-night", "-sw320dp", "-sw380dp", "-sw410dp", "-sw480dp", "-sw600dp", "-sw720dp");
        // activity_nav_bar exists only in the default folder, so its single tag is
        // layout/activity_nav_bar_0.
        putTags(LayoutRes.activity_nav_bar, "activity_nav_bar", "");
        putTags(LayoutRes.activity_view_transactions, "activity_view_transactions", "", "-night", "-sw320dp", "-sw380dp", "-sw410dp", "-sw480dp", "-sw600dp", "-sw720dp");
        putTags(LayoutRes.raw_transaction_layout, "raw_transaction_layout", "", "-night", "-sw320dp", "-sw380dp", "-sw410dp", "-sw480dp", "-sw600dp", "-sw720dp");
    }

    /**
     * Builds one key per qualifier. For example, the activity_login id with qualifier -night gives
     * the key layout-night/activity_login_0, and the empty qualifier gives
     * layout/activity_login_0. A repeated key overwrites the earlier entry.
     */
    private static void putTags(int layoutId, String name, String... qualifiers) {
        for (String qualifier : qualifiers) {
            LAYOUT_ID_BY_TAG.put("layout" + qualifier + "/" + name + "_0", layoutId);
        }
    }

    // BR ids of the bindings' variables: 0 is every property, 1 the rows' transactionDetail.
    private static final String[] BR_NAMES = {"_all", "transactionDetail"};

    @Override
    public int getLayoutId(String tag) {
        // A null or unregistered tag yields 0 rather than throwing.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LAYOUT_ID_BY_TAG.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The bounds check turns an out-of-range id into null instead of an exception: 1 gives
        // transactionDetail, while 2 or -1 give null.
        return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A fresh list on every call, holding only the base-adapter mapper from the data binding
        // library.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Ids not in the lookup give 0, skip the switch and fall through to the final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root view's tag carries the folder-qualified layout name. A known layout whose
            // root has no tag is an error, not a null result.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Within each case the tag checks are independent exact string matches, so their order
            // does not affect the result. A tag that names another layout or an unregistered
            // folder ends in IllegalArgumentException.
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
                    // Reached when a tag is present but matches none of the eight registered
                    // activity_login variants, for example layout-land/activity_login_0.
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAINFORM: {
                    // Each folder variant gets its own binding type: a root tagged
                    // layout-sw600dp/activity_main_form_0 gets TrainingRecordCopyBinding, while
                    // the default folder's layout/activity_main_form_0 gets TrainingFormBinding.
                    if ("layout-sw600dp/activity_main_form_0".equals(tag)) {
                        return new TrainingRecordCopyBinding(bindingComponent, view);
                    }
                    if ("layout-night/activity_main_form_0".equals(tag)) {
                        return new TrainingFormBindingB(bindingComponent, view);
                    }
                    if ("layout-sw410dp/activity_main_form_0".equals(tag)) {
                        return new TrainingRecordBinding(bindingComponent, view);
                    }
                    if ("layout/activity_main_form_0".equals(tag)) {
                        return new TrainingFormBinding(bindingComponent, view);
                    }
                    if ("layout-sw380dp/activity_main_form_0".equals(tag)) {
                        return new TrainingFormBinding2(bindingComponent, view);
                    }
                    if ("layout-sw320dp/activity_main_form_0".equals(tag)) {
                        return new TrainingFormBindingC(bindingComponent, view);
                    }
                    if ("layout-sw720dp/activity_main_form_0".equals(tag)) {
                        return new TrainingRecordDraftBinding(bindingComponent, view);
                    }
                    if ("layout-sw480dp/activity_main_form_0".equals(tag)) {
                        return new TrainingRecordAltBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main_form is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYNAVBAR: {
                    // Only the default variant exists, so any other tag for this layout is
                    // rejected.
                    if ("layout/activity_nav_bar_0".equals(tag)) {
                        return new MainActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_nav_bar is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVIEWTRANSACTIONS: {
                    // Same scheme as activity_main_form: the default folder, night and six
                    // smallest-width folders, each mapped to one binding class.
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
                // raw_transaction_layout also has eight variants; the default folder's tag gives
                // TransactionDetailCardBinding.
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
        // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP; known ids either
        // return a binding or throw.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Overload for layouts with several root views: a null or empty array returns null before
        // any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A first view without a tag on a known layout still throws; in every other case the
        // result is null, so no binding is built from a view array here.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
