/*
 * Supplies Gson with a concrete type, List of MediaBean, for decoding a JSON array, since a plain
 * class literal cannot carry the list's element type.
 */
package com.valrovex.messagemodule.ui

import com.google.gson.reflect.TypeToken
import com.valrovex.messagemodule.bean.MediaBean

class MediaBeanListTypeToken : TypeToken<List<MediaBean>>()
