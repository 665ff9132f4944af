package androidx.databinding;

/**
 * Build glue (written by the data-binding compiler in a Gradle build): the type the bindings take
 * their binding adapters from. The app's layouts use no instance adapters, so it has no members.
 */
public interface DataBindingComponent {
}
