package com.valrovex.xinke.ui

/**
 * Carries one menu item's index to updatePage when the item is clicked.
 */
class BottomNavigationItemClickTask(
    private val updatePage: (Int) -> Unit,
    private val item: MenuItemBean
) {
    /**
     * Marked suspend but never suspends; the page has switched by the time this returns.
     */
    suspend fun execute() {
        //切换到此项对应的页面
        updatePage(item.index)
    }
}
