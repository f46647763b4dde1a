package com.valrovex.lonbonwebsocket.bean

import kotlinx.serialization.json.Json

/**
 * The one Json the socket messages go through. Keys a bean doesn't declare are skipped, so the
 * server may add fields.
 */
object JsonTool {
    val json = Json { ignoreUnknownKeys = true }
}
