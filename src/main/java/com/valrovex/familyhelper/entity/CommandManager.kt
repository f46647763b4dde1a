package com.valrovex.familyhelper.entity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object CommandManager {
    private var commandInfo: CommandInfo? = null
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private var job: Job? = null

    fun setCommand(args: Map<String, String>, key: String, seq: Int) {
        commandInfo = CommandInfo(args, key, seq)
        // Cancel the previous timer so each new command gets a full 10 seconds before it is
        // cleared.
        job?.cancel()
        job = this.scope.launch {
            delay(10_000)
            commandInfo = null
        }
    }

    fun getCommand(): CommandInfo? {
        return commandInfo
    }

    /**
     * Cancels the timer as well.
     */
    fun clean() {
        job?.cancel()
        commandInfo = null
    }
}
