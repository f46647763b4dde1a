package com.valrovex.basemodule.baseui.tabrow

/**
 * Tab 显示模式
 */
enum class XTabRowMode {
    /**
     * 平均填充模式
     */
    FillAverage,

    /**
     * 平均包裹模式
     */
    WrapAverage,

    /**
     * 包裹模式
     */
    Wrap,

    /**
     * 滚动模式（只能在ScrollableXTabRow中使用）
     */
    Scroll,
}
