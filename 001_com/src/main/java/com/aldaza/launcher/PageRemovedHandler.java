package com.aldaza.launcher;

import com.aldaza.codec.Command;

/**
 * 页面移除处理器
 * 
 * <p>处理浮动页面被移除的事件，从图层面板中移除页面组件
 * 并递减页面层级计数器
 *
 */
final class PageRemovedHandler extends Command
{

    /** 页面控制器引用，用于访问主面板和管理页面 */
    private PageController pageController;

    /**
     * 构造页面移除处理器
     * @param pageController 页面控制器，用于访问主面板和管理页面
     * @param token 宿主对象
     */
    PageRemovedHandler(PageController pageController, Object token)
    {
        super(token);
        this.pageController = pageController;
    }

    @Override
    protected final int handle(Object executed)
    {
        // The argument must be the FloatingPanel that show added.
        FloatingPanel page = (FloatingPanel) executed;
        this.pageController.owner.layeredPane.remove(page);
        // This undoes the increment in show, so removals must stay paired with additions.
        this.pageController.owner.mode--;
        return 0;
    }

}
