// Stand-in for StickyDecoration (com.gavin.com.library), which no registry serves: only the members this app calls.
package com.gavin.com.library.listener;

import android.view.View;

public interface PowerGroupListener {

    String getGroupName(int position);

    View getGroupView(int position);
}
