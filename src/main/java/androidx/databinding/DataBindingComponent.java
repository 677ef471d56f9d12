package androidx.databinding;

/**
 * The component passed to bindings, in the form the data-binding compiler generates it for a
 * module without instance binding adapters.
 */
public interface DataBindingComponent {
}
