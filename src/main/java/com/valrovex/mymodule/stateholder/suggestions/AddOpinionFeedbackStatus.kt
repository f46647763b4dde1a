/*
 * The three stages of adding an opinion feedback: Loading, Error and Done.
 */
package com.valrovex.mymodule.stateholder.suggestions

enum class AddOpinionFeedbackStatus {

    Loading, Error, Done
}
