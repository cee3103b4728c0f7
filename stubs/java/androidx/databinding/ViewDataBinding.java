// Stand-in for androidx.databinding (databinding-runtime), which the committed binding classes call: only the members they call.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;

public abstract class ViewDataBinding {

    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;

    /**
     * Ignores bindingComponent and localFieldCount; the library keeps both.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** The root view keeps its binding. */
    protected void setRootTag(View root) {
        // The plain tag replaces any tag the root had; the library stores the binding under its
        // own keyed tag.
        root.setTag(this);
    }

    /** The pending bindings run on the next pass of the root's message queue. */
    protected void requestRebind() {
        // Posts on every call and uses no Choreographer frame; the library posts once per pending
        // rebind.
        mRoot.post(() -> {
            if (hasPendingBindings()) {
                executeBindings();
            }
        });
    }

    protected static ViewDataBinding inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(bindingComponent, view, layoutId);
    }

    /**
     * The view's binding if it has one, else a new {@code <Layout>BindingImpl} from the layout's package
     * ({@code activity_search_news} gives {@code <package>.databinding.ActivitySearchNewsBindingImpl}).
     */
    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        // Finds the generated class by name; the library asks its generated mapper.
        if (view.getTag() instanceof ViewDataBinding) {
            return (ViewDataBinding) view.getTag();
        }
        StringBuilder name = new StringBuilder(view.getResources().getResourcePackageName(layoutId)).append(".databinding.");
        for (String part : view.getResources().getResourceEntryName(layoutId).split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        try {
            return (ViewDataBinding) Class.forName(name.append("BindingImpl").toString())
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(bindingComponent, view);
        } catch (ClassNotFoundException | NoSuchMethodException | InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("No binding for layout " + layoutId, e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    /**
     * Slot 0 is the root; below it a view tagged {@code binding_<n>} takes slot n and a view whose
     * id is in viewsWithIds takes the slot mapped to it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // includes is ignored, so included layouts fill no slots, unlike the library.
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapBindings(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int c = 0; c < group.getChildCount(); c++) {
                mapBindings(group.getChildAt(c), bindings, viewsWithIds);
            }
        }
    }

    /** Layouts included through {@code <include>}; the app's bindings include none. */
    protected static class IncludedLayouts {
    }
}
