/*
 * Shows a toast that the caller has already built.
 */
package com.valrovex.xinke.ui

import android.widget.Toast

fun showToast(toast: Toast) {
    toast.show()
}
