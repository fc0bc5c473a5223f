package com.belravex.android.ui.navbar

import android.annotation.SuppressLint
import android.app.Activity
import androidx.annotation.MenuRes
import androidx.appcompat.view.menu.MenuBuilder

/**
 * Turns a menu resource into bottom navigation items, one per menu item in the menu's order, with
 * the menu item's title and icon.
 */
class AHBottomNavigationAdapter(private val activity: Activity, @param:MenuRes private val menuRes: Int) {

    @SuppressLint("RestrictedApi")
    fun setupWithBottomNavigation(bottomNavigation: AHBottomNavigation) {
        val menu = MenuBuilder(activity)
        activity.menuInflater.inflate(menuRes, menu)

        bottomNavigation.removeAllItems()
        for (index in 0 until menu.size()) {
            val menuItem = menu.getItem(index)
            bottomNavigation.addItem(AHBottomNavigationItem(menuItem.title?.toString() ?: "", menuItem.icon))
        }
    }
}
