// Stand-in for StickyDecoration (com.gavin.com.library), which no registry serves: only the members this app calls.
package com.gavin.com.library;

import androidx.recyclerview.widget.RecyclerView;

/** The app only declares a field of this type and never builds one, so it has no members of its own. */
public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {
}
