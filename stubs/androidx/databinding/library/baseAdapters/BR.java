// Stand-in for the data binding runtime (androidx.databinding), which no registry serves here.
package androidx.databinding.library.baseAdapters;

/** Binding variable ids of the base adapters library: only the catch-all id. */
public class BR {
    public static final int _all = 0;
}
