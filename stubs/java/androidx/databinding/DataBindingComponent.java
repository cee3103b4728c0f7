// Stand-in for androidx.databinding (databinding-runtime), which the committed binding classes call: only the members they call.
package androidx.databinding;

public interface DataBindingComponent {
}
