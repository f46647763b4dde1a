package com.valrovex.xinke.ui

class BottomNavigationItemDoubleTapTask(
    private val updatePage: (Int) -> Unit,
    private val item: MenuItemBean
) {
    /**
     * Never actually suspends; updatePage runs before execute returns.
     */
    suspend fun execute() {
        //按下时切换到此项对应的页面
        updatePage.invoke(item.index)
    }
}
