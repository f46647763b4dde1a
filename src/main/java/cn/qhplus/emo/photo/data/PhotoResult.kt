// Stand-in for the photo module of the emo library (cn.qhplus.emo): the served versions lack the calls the app makes.
package cn.qhplus.emo.photo.data

import android.graphics.drawable.Drawable

/** A loaded picture: what it was loaded from and what was drawn. */
class PhotoResult(val model: Any, val drawable: Drawable)
