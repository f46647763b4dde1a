package com.valrovex.messagemodule.ui

import com.google.gson.reflect.TypeToken
import com.valrovex.messagemodule.bean.MediaBean

/**
 * Subclass keeps List<MediaBean> visible to Gson despite type erasure.
 */
class MediaBeanListTypeToken : TypeToken<List<MediaBean>>()
