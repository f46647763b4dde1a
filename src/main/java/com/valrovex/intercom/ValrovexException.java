/*
 * A checked exception with only the implicit no-argument constructor and no added state.
 */
package com.valrovex.intercom;

public class ValrovexException extends Exception {
}
