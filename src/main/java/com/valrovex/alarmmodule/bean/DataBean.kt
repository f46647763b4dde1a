/*
 * Declares a class that takes a String id as a plain parameter, not a property.
 */
package com.valrovex.alarmmodule.bean

class DataBean(id: String)
