/*
 * Subclasses the AndroidX FileProvider and adds no behaviour of its own.
 */
package com.valrovex.alarmmodule.util

import androidx.core.content.FileProvider

class ImageFileProvider : FileProvider() {
}
