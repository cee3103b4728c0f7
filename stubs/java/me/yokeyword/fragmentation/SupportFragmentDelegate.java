// Stand-in for Fragmentation, which no registry serves: only the members this app calls.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** Tracks whether its fragment is seen by the user: resumed, not hidden, hinted visible, inside a visible parent. */
public class SupportFragmentDelegate {
    private final SupportFragment fragment;
    private boolean visible;
    private boolean lazyInitDone;
    Bundle savedState;

    SupportFragmentDelegate(SupportFragment fragment) {
        this.fragment = fragment;
    }

    public boolean isSupportVisible() {
        return visible;
    }

    void update() {
        Fragment parent = fragment.getParentFragment();
        boolean now = fragment.isResumed() && !fragment.isHidden() && fragment.getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).isSupportVisible());
        if (now == visible) return;
        visible = now;
        if (now) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                fragment.onLazyInitView(savedState);
            }
            fragment.onSupportVisible();
        } else {
            fragment.onSupportInvisible();
        }
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) ((SupportFragment) child).getSupportDelegate().update();
            }
        }
    }
}
