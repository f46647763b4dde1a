/*
 * An empty class with no members that dependency injection can build without arguments.
 */
package com.valrovex.xinke.model

import javax.inject.Inject

class AppStatusModel @Inject constructor(
)
