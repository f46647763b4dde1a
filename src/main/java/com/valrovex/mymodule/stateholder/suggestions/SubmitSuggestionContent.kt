package com.valrovex.mymodule.stateholder.suggestions

/**
 * 提交建议 内容
 * @property userName String
 * @property userImg String
 */
data class SubmitSuggestionContent(val userName: String = "", val userImg: String = "")
