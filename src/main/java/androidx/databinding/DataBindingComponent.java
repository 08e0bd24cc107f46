package androidx.databinding;

/**
 * The component type that the data binding compiler generates for each app. This app declares no
 * instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
