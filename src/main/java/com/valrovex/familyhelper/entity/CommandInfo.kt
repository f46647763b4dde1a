package com.valrovex.familyhelper.entity

/**
 * One pending command; CommandManager holds at most one at a time.
 */
class CommandInfo(
    val args: Map<String, String>,
    val key: String,
    val seq: Int
)
