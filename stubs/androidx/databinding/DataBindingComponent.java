// Stand-in for the data binding runtime (androidx.databinding), which no registry serves here.
package androidx.databinding;

/**
 * Handed to bindings when they are built. The app declares no binding adapters, so it carries no
 * members; DataBindingUtil's default component is null.
 */
public interface DataBindingComponent {
}
