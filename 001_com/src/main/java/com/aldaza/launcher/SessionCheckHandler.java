package com.aldaza.launcher;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

/**
 * 确认对话框结果处理器。
 * <p>
 * 对话框确认后加载第 12 页；
 * 如果该页加载失败，则重新加载当前页面。
 */
final class SessionCheckHandler extends Command {

    private MainPanel owner;

    /**
     * 构造确认对话框结果处理器。
     *
     * @param owner  主面板实例
     * @param hosted 宿主对象
     */
    SessionCheckHandler(MainPanel owner, Object hosted) {
        super(hosted);
        this.owner = owner;
    }

    /**
     * 处理确认对话框的结果。
     *
     * @param executed 确认对话框
     * @return 处理结果码
     */
    @Override
    protected final int handle(Object executed) {
        // The argument must be a ConfirmDialog; any other type throws ClassCastException.
        ConfirmDialog dialog = (ConfirmDialog) executed;
        if (dialog.isConfirmed()) {
            // If page 12 does not load, the current page is reloaded instead. A declined dialog
            // changes nothing, and 0 is returned either way.
            boolean targetExists = this.owner.context.menuTree.selectIndex(12);
            if (!targetExists && this.owner.context.currentPage != null) {
                this.owner.context.currentPage.reload();
            }
        }
        return 0;
    }
}
