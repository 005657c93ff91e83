package androidx.databinding;

/**
 * The data binding runtime names this interface; the Android Gradle plugin would generate it. The
 * app's layouts need no binding adapters, so it declares none.
 */
public interface DataBindingComponent {
}
