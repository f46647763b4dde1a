/*
 * Contract for reporting, as a boolean, whether something is alive.
 */
package com.valrovex.base.start;

public interface IAlive {
    boolean alive();
}
