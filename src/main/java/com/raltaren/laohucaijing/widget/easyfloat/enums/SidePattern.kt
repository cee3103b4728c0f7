/*
 * Read by FloatContainer on release: RESULT_HORIZONTAL snaps to a side, and DEFAULT does nothing.
 */
package com.raltaren.laohucaijing.widget.easyfloat.enums

/**
 * Where a dragged float settles: where it is let go, or at the nearer left or right edge.
 */
enum class SidePattern {
    DEFAULT,
    RESULT_HORIZONTAL
}
