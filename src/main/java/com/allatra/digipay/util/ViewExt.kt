/*
 * Visibility shortcuts for views; hiding uses GONE, which also frees the view's space.
 */
package com.allatra.digipay.util

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.visibleIf(value: Boolean) {
    if (value)
        visible()
    else gone()
}
