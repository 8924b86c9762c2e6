package com.aldaza.launcher;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;
import com.aldaza.data.BooleanArrayRecord;

/**
 * 页面接收处理器
 * 
 * <p>处理页面加载完成事件，标记页面状态并检查是否所有页面都已加载成功
 * 如果所有页面都已加载，则初始化视图并显示目标页面
 */
final class PageReceivedHandler extends Command {

    /** 主面板实例引用 */
    private MainPanel owner;

    /**
     * 构造函数
     *
     * @param owner 主面板实例
     * @param hosted 宿主对象
     */
    PageReceivedHandler(MainPanel owner, Object hosted) {
        super(hosted);
        this.owner = owner;
    }

    /**
     * 处理页面加载完成事件
     *
     * @param sender 发送方对象
     * @param executed 已执行的请求，参数为页面索引
     * @return 处理结果码
     */
    @Override
    protected final int handle(Object sender, Object executed) {
        PendingRequest task = (PendingRequest) executed;
        // The argument must be an Integer that is a valid index into pageNames.
        int pageIndex = ((Integer) task.argument).intValue();
        System.out.println("Page received ready : " + pageIndex);

        // 标记页面已加载
        BooleanArrayRecord flags = this.owner.state.flags;
        // An index outside the flags array is ignored, but readiness is still checked.
        if ((pageIndex >= 0) && (pageIndex < flags.flags.length)) {
            flags.flags[pageIndex] = true;
            flags.notifyChanged();
        }

        // 检查是否所有页面都已加载完成
        if (flags.checkPagesReady()) {
            // 取消刷新无响应回调
            this.owner.context.getRequestScheduler().cancelByName("onRefreshSettingNoResponseCallback");
            System.out.println("Page receive finished!");
            
            // what was read is the copy that Apply compares the pages' edits with
            this.owner.context.finishApply();
            // the page on show holds its widgets from before the read: it leaves unsaved, and the
            // target page is built from what was read
            if (this.owner.context.currentPage != null) {
                this.owner.context.currentPage.release();
                this.owner.viewPanel.remove(this.owner.context.currentPage);
                this.owner.context.currentPage = null;
                this.owner.context.menuTree.selectIndex(-1);
            }
            // 初始化视图并加载目标页面
            this.owner.initView();
            // The target comes from resetAndRequest. If that page does not load, the current page
            // is reloaded instead.
            if(!(this.owner.context.menuTree.selectIndex(this.owner.state.target.value))) {
                if (this.owner.context.currentPage != null) {
                    this.owner.context.currentPage.reload();
                }
            }
            this.owner.context.flush();
            // Ready becomes true only after every page has been received.
            MainPanel.markLoaded(this.owner, true);
        }
        return 0;
    }
}
