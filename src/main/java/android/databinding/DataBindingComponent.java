package android.databinding;

/**
 * The binding component that the data-binding compiler generates for the app. Every binding
 * adapter of the modules is static, so it has nothing to hand out.
 */
public interface DataBindingComponent {
}
