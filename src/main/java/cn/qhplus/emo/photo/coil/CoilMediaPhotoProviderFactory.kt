// Stand-in for the photo module of the emo library (cn.qhplus.emo): the served versions lack the calls the app makes.
package cn.qhplus.emo.photo.coil

import cn.qhplus.emo.photo.activity.PhotoPickItemInfo

/**
 * Makes the provider of each media-store photo PhotoPickerActivity lists. The picker is given its
 * class and makes it with the no-argument constructor.
 */
open class CoilMediaPhotoProviderFactory {
    open fun factory(item: PhotoPickItemInfo): CoilPhotoProvider = CoilPhotoProvider(item.uri, item.ratio())
}
