package com.valrovex.deviceupdate.bean

class PictureInfoBean {
    var pictureId = 0 //图片id
    var pictureKey = 0 //图片秘钥id
    var pictureVersion = 0 //图片版本号
    /**
     * Starts empty, and width and height default to zero until set.
     */
    var byteBitmap = ByteArray(0) //图片字节数据
    var bitmapWidth = 0 //图片宽度
    var bitmapHeight = 0 //图片高度

}
