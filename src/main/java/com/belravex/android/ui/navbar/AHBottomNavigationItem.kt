package com.belravex.android.ui.navbar

import android.graphics.drawable.Drawable

/**
 * One entry of the bottom navigation: the title under the icon and the icon itself.
 */
class AHBottomNavigationItem(val title: String, val drawable: Drawable?)
