// Stand-in for androidx.databinding (databinding-runtime), which the committed binding classes call: only the members they call.
package androidx.databinding;

public class DataBindingUtil {

    /** The app sets no default component. */
    public static DataBindingComponent getDefaultComponent() {
        // Fixed null; library's is settable.
        return null;
    }
}
