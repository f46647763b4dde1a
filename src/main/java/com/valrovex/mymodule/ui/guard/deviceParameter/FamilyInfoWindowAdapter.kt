/*
 * Gives every AMap marker the same newly inflated family info layout as its info window.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.valrovex.mymodule.R

class FamilyInfoWindowAdapter(private val context: Context) : AMap.InfoWindowAdapter {
    override fun getInfoContents(marker: Marker?): View? {
        return null
    }

    /**
     * Inflates with no parent, so root layout params are dropped; each call builds a new view.
     */
    override fun getInfoWindow(marker: Marker?): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_family_map_info_view, null)
    }

}
