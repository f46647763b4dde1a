package com.valrovex.intercom.manager;

/**
 * Base of the multi-party talk manager: a subclass set with ValrovexIntercom.setMultiTalkManager
 * takes the intercom events.
 */
public abstract class BaseMultiTalkManager implements IEventHandler {
}
