/*
 * Tests how DataBinderMapperImpl turns a layout root's tag into the matching generated binding
 * class. The tag has the form "<folder>/<layout>_0". bind inflates the app's real layout under the
 * app theme and overwrites the root tag to stand for a given resource folder. It then checks that
 * getLayoutId maps the tag back to the layout id, and asks the mapper for the binding. check
 * repeats this for folder/class pairs. Unknown tags, unbound layouts and the BR-id name table are
 * tested separately.
 */
package coop.nddb.npdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.*;
import app.res.LayoutRes;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    // The app's layout inflated with the given root tag, as a qualified copy of it would carry.
    private ViewDataBinding bind(int layoutId, String tag) {
        // Inflating with the app theme lets theme attributes in the layouts resolve. There is no
        // parent, so the inflated view itself is the root that the mapper reads.
        View root = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(layoutId, null);
        root.setTag(tag);
        // The tag is also the assertion message, so a failure names the folder that went wrong.
        assertEquals(tag, layoutId, mapper.getLayoutId(tag));
        // The binding is requested with a null component, directly for the root view.
        return mapper.getDataBinder(null, root, layoutId);
    }

    /**
     * folderAndClass alternates folder name and expected binding class. An odd length would throw
     * ArrayIndexOutOfBoundsException at i + 1.
     */
    private void check(int layoutId, String name, Object... folderAndClass) {
        for (int i = 0; i < folderAndClass.length; i += 2) {
            // For example, "layout-night" and "activity_login" give
            // "layout-night/activity_login_0".
            String tag = folderAndClass[i] + "/" + name + "_0";
            assertEquals(tag, folderAndClass[i + 1], bind(layoutId, tag).getClass());
        }
    }

    @Test
    public void everyLayoutTagGivesItsBinding() {
        // One layout id maps to a different binding class in each folder, so the mapper must
        // choose by tag and not by id alone.
        check(LayoutRes.activity_login, "activity_login", "layout", LoginScreenBinding.class,
                "layout-night", LoginActivityBinding.class, "layout-w320dp", LoginViewBinding.class,
                "layout-w380dp", LoginFormBinding2.class, "layout-w480dp", LoginScreenBinding2.class,
                "layout-w600dp", LoginViewBinding2.class, "layout-sw410dp", LoginFragmentBinding.class,
                "layout-sw720dp", LoginDialogBinding.class);
        check(LayoutRes.activity_main_form, "activity_main_form", "layout", TrainingFormBinding.class,
                "layout-night", TrainingFormBindingB.class, "layout-sw320dp", TrainingFormBindingC.class,
                "layout-sw380dp", TrainingFormBinding2.class, "layout-sw410dp", TrainingRecordBinding.class,
                "layout-sw480dp", TrainingRecordAltBinding.class, "layout-sw600dp", TrainingRecordCopyBinding.class,
                "layout-sw720dp", TrainingRecordDraftBinding.class);
        // activity_nav_bar has a binding only for the plain "layout" folder.
        check(LayoutRes.activity_nav_bar, "activity_nav_bar", "layout", MainActivityBinding.class);
        check(LayoutRes.activity_view_transactions, "activity_view_transactions", "layout", DateSearchBinding.class,
                "layout-night", RecordSearchBinding.class, "layout-sw320dp", ReportSearchBinding.class,
                "layout-sw380dp", SummarySearchBinding.class, "layout-sw410dp", ListSearchBinding.class,
                "layout-sw480dp", SearchScreenBinding.class, "layout-sw600dp", DateRangeSearchBinding.class,
                "layout-sw720dp", RecycleSearchBinding.class);
        check(LayoutRes.raw_transaction_layout, "raw_transaction_layout", "layout", TransactionDetailCardBinding.class,
                "layout-night", TransactionDetailLayoutBinding.class, "layout-sw320dp", TransactionDetailsCardBinding.class,
                "layout-sw380dp", TransactionDetailsListBinding.class, "layout-sw410dp", TransactionDetailsItemBinding.class,
                "layout-sw480dp", TransactionDetailsViewBinding.class, "layout-sw600dp", TransactionDetailItemBinding.class,
                "layout-sw720dp", TransactionDetailItemBindingB.class);
    }

    @Test
    public void unknownTagIsRefusedWithItsMessage() {
        View root = new View(RuntimeEnvironment.getApplication());
        // "layout-land" is not one of the folders known for activity_nav_bar, so the tag is
        // refused.
        root.setTag("layout-land/activity_nav_bar_0");
        try {
            mapper.getDataBinder(null, root, LayoutRes.activity_nav_bar);
            fail();
        } catch (IllegalArgumentException e) {
            // The message names the layout and repeats the tag it received.
            assertEquals("The tag for activity_nav_bar is invalid. Received: layout-land/activity_nav_bar_0", e.getMessage());
        }
        // getLayoutId answers 0 for a tag it does not know, instead of throwing.
        assertEquals(0, mapper.getLayoutId("layout-land/activity_nav_bar_0"));
        // For a layout id with no binding, the mapper returns null whatever the tag holds.
        assertNull(mapper.getDataBinder(null, root, LayoutRes.layout_show_image));
        // BR id 1 names "transactionDetail". Any other id, such as 2, gives null.
        assertEquals("transactionDetail", mapper.convertBrIdToString(1));
        assertNull(mapper.convertBrIdToString(2));
    }
}
