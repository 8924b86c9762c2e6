package com.aldaza.launcher;

import com.aldaza.codec.AppContext;
import com.aldaza.ui2.BaseSettingsPanel;
import com.aldaza.ui2.CallbackPanel;

import java.awt.Component;
import java.awt.Container;

/**
 * 页面控制器
 * 负责管理页面的显示、隐藏和重新加载
 */
public final class PageController {
    /**
     * Package-visible so PageRemovedHandler can reach layeredPane and mode through this
     * controller.
     */
    final MainPanel owner;

    /**
     * 构造页面控制器
     * 
     * @param owner 主面板对象，用于管理页面
     */
    public PageController(MainPanel owner) {
        this.owner = owner;
    }

    /**
     * 显示指定索引的页面
     * 
     * @param pageIndex 页面索引
     */
    public final void showPage(final int pageIndex) {
        // No page is shown when findPanel returns null for the index.
        BaseSettingsPanel page = AppContext.findPanel(pageIndex, this.owner.context);
        if (page != null) {
            MainPanel.showPage(this.owner, page);
        }
    }

    /**
     * 添加并显示一个弹出页面
     * 
     * @param panel 要显示的面板
     */
    public final void show(final CallbackPanel panel) {
        // 初始化页面移除回调
        if (this.owner.pendingCallback == null)
            this.owner.pendingCallback = new PageRemovedHandler(this, this);

        // 创建弹出面板并显示内容
        FloatingPanel page = new FloatingPanel(this.owner.layeredPane, this.owner.mode, this.owner.pendingCallback);
        page.showContent(panel);
        // The popup's layer is the current mode, and the FloatingPanel gets that same value. Each
        // popup therefore sits one layer above the previous one. PageRemovedHandler decrements
        // mode on removal, so every show must be matched by exactly one removal.
        this.owner.layeredPane.add(page, new Integer(this.owner.mode));
        this.owner.mode++; // 页面层级递增
    }

    /**
     * 关闭当前页面
     */
    public final void closePage() {
        // Does nothing when no page is current.
        if (this.owner.context.currentPage != null) {
            this.owner.context.currentPage.release();
            this.owner.viewPanel.remove(this.owner.context.currentPage);
            this.owner.context.currentPage = null;

            this.owner.context.menuTree.selectIndex(-1);
            this.owner.viewPanel.validate();
        }
    }

    /**
     * 重置配置并重新请求指定页面数据
     * 
     * @param pageIndex 页面索引
     */
    public final void resetAndRequest(final int pageIndex) {
        // 重置加载器
        this.owner.context.menuTree.resetTree();

        // 重置配置对象和状态标志
        this.owner.state.flags.setAll(false);
        // All flags start false, so PageReceivedHandler's checkPagesReady waits until every page
        // has arrived again.
        this.owner.state.serverFlag.setValue(false);
        this.owner.state.remoteFlag.setValue(false);
        // The page to open once loading finishes or fails; PageReceivedHandler and
        // ReceiveFailureHandler both read it.
        this.owner.state.target.value = pageIndex;

        // 请求所有页面的设置并注册回调函数
        this.owner.controller.readAllSettings(this.owner.settingCallback);

        // 发送刷新请求
        this.owner.context.getRequestScheduler().addRequest(this.owner.refreshCallback, null, 1000 * 120, null, null);
    }

    /**
     * 获取当前显示容器
     * 
     * @return 当前显示的容器组件
     */
    public final Component getContainer() {
        Container container = MainPanel.findApplet(this.owner);
        // The fallback container is used only when the view container is null.
        return container != null ? container : MainPanel.findFrame(this.owner);
    }
}
