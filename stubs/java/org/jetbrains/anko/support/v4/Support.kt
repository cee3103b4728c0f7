// Stand-in for Anko's support-fragment helpers, which no registry serves: only the members this app calls.
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(requireContext(), T::class.java, params)

@Suppress("UNCHECKED_CAST")
inline fun <reified T : View> Fragment.find(id: Int): T = view?.findViewById<View>(id) as T
