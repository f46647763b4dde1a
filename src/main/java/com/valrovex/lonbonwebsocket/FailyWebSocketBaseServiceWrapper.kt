/*
 * An empty marker interface that FamilyWebSocketServiceWrapper implements.
 */
package com.valrovex.lonbonwebsocket

interface FailyWebSocketBaseServiceWrapper
