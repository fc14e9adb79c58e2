package android.databinding;

/**
 * The binding component that the data binding compiler would generate. DataBinder holds only
 * static binding adapters, so no component method is needed.
 */
public interface DataBindingComponent {
}
