// Stand-in for androidx.databinding (databinding-runtime), which the committed binding classes call by obfuscated names: only the members they call.
package androidx.databinding;

public interface DataBindingComponent {
}
