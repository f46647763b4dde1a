package com.valrovex.alarmmodule.bean

/**
 * Response body of the dispose call; callers read only the wrapper's status and msg.
 */
class DealAlarmResultBean
