/*
 * Feeds a fixed list of fragments to a ViewPager2: the page count is the list size, and each
 * position indexes straight into the list.
 */
package com.valrovex.setupsettingModule.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class CommonVPAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, fragments: List<Fragment>) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    var fragmentMaps: List<Fragment>? = mutableListOf()

    init {
        fragmentMaps = fragments
    }

    /**
     * When the list is null or empty, getItemCount is 0, so the blank Fragment is only a fallback;
     * otherwise position must be within the list.
     */
    override fun createFragment(position: Int): Fragment {
        return if (!fragmentMaps.isNullOrEmpty())
            fragmentMaps!![position]
        else
            Fragment()
    }

    override fun getItemCount(): Int {
        return if (!fragmentMaps.isNullOrEmpty())
            fragmentMaps!!.size
        else 0
    }
}
