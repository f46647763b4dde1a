/*
 * Names four marker movement states: start, move, pause and stop.
 */
package com.valrovex.alarmmodule.viewModel

enum class MoveMarkState {
    START_STATE,
    MOVE_STATE,
    PAUSE_STATE,
    STOP_STATE,
}
