/*
 * Declares the single method through which a MyWebsocketService receives its injected fields.
 */
package com.valrovex.xinke;

public interface MyWebsocketService_GeneratedInjector {
  void injectMyWebsocketService(MyWebsocketService myWebsocketService);
}
