package com.valrovex.basemodule.bean

/**
 * The condition for reading reminds; built with no values, it selects every stored remind.
 */
class SelectRemindConditionBean
