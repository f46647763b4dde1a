package com.valrovex.nb_dfu_update.viewModel.dfutool

/**
 * 图片的信息实体类
 */
class PictureInfoBean {
    // 图片 id
    var pictureId = 0

    // 密钥
    var pictureKey = 0

    // 图片的 byte
    var byteBitmap: ByteArray = ByteArray(0)

    // 图片版本
    var pictureVersion = 0

    // 图片宽
    var bitmapWidth = 0

    // 图片高
    var bitmapHeight = 0
}
