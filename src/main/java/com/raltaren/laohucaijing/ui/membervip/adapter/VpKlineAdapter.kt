/*
 * Feeds a ViewPager one page per fragment in the given list, while FragmentPagerAdapter attaches,
 * caches and detaches each fragment through the FragmentManager.
 */
package com.raltaren.laohucaijing.ui.membervip.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class VpKlineAdapter (fragmentManager: FragmentManager, val data: List<Fragment>): FragmentPagerAdapter(fragmentManager) {
    //动态加载fragment
    override fun getItem(position: Int): Fragment {
        return data[position]

    }

    override fun getCount(): Int {
        return data.size
    }



    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Wraps the position into list range, so 5 with 3 fragments gives 2; positions 0 to size-1
        // stay unchanged.
        val index=position%data.size
       return super.instantiateItem(container, index)

    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)

    }
}
