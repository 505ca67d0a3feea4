package androidx.databinding;

/**
 * The component interface that data binding's compiler generates for an app; this app's bindings
 * use no binding adapters of their own, so it declares no members.
 */
public interface DataBindingComponent {
}
