package com.aldaza.launcher;

import com.aldaza.codec.Command;

/**
 * 接收失败处理器
 * 
 * <p>处理服务器信息未能全部接收的情况
 * 标记加载失败，加载目标页面并设置就绪标志
 */
final class ReceiveFailureHandler extends Command {

    /** 主面板实例引用 */
    private MainPanel owner;

    /**
     * 构造函数
     *
     * @param owner 主面板实例
     * @param hosted 宿主对象
     * @param message 命令附带的文本
     */
    ReceiveFailureHandler(MainPanel owner, Object hosted, String message) {
        // The message is passed on to Command unchanged.
        super(hosted, message);
        this.owner = owner;
    }

    /**
     * 处理接收失败事件
     *
     * @param sender 发送方对象
     * @param executed 已执行的请求
     * @return 处理结果码
     */
    @Override
    protected final int handle(Object sender, Object executed) {
        // 输出错误日志
        System.out.println("some of the serve Information cannot be received");

        // 标记加载失败
        this.owner.context.menuTree.resetTree();

        // 检查目标页面并重新加载当前页面
        if(!(this.owner.context.menuTree.selectIndex(this.owner.state.target.value))) {
            // 重新加载当前页面
            if (this.owner.context.currentPage != null) {
                // Same fallback as a successful load: if the target page cannot load, the current
                // page is reloaded.
                this.owner.context.currentPage.reload();
            }
        }
        // 清除上下文状态并设置就绪标志
        this.owner.context.flush();
        // Ready is set even though some data is missing, so later handlers treat the panel as
        // ready.
        MainPanel.markLoaded(this.owner, true);
        
        return 0;
    }

}
