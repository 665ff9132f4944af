/*
 * Holds the four views as final public fields, set once by the constructor from whatever the
 * subclass cast out of its binding array.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MainActivityBindingBase extends BindingBase {

    public final BottomAppBar bottomAppBar;
    public final BottomNavigationView bottomNavigation;
    public final FloatingActionButton fabAddTransactions;
    public final FrameLayout frameLayout;
    /**
     * Passes bindingComponent, root and localFieldCount straight to BindingBase first, then stores
     * the views. A null argument is stored as is, since nothing here checks it.
     */
    public MainActivityBindingBase(Object bindingComponent, View root, int localFieldCount,
                                      BottomAppBar bottomAppBar, BottomNavigationView bottomNavigation,
                                      FloatingActionButton fabAddTransactions, FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.bottomAppBar = bottomAppBar;
        this.bottomNavigation = bottomNavigation;
        this.fabAddTransactions = fabAddTransactions;
        this.frameLayout = frameLayout;
    }

}
