package com.aldaza.launcher;

import com.aldaza.codec.Command;
import com.aldaza.ui.LoginSettingsPage;

import java.awt.EventQueue;

/**
 * 登录对话框关闭事件处理器
 * <p>
 * 对话框被确认后，在事件派发线程上执行后续任务。
 * </p>
 *
 */
final class DialogClosedHandler extends Command {

    /**
     * 主面板实例的引用
     */
    final MainPanel owner;

    /**
     * 构造登录对话框关闭事件处理器
     *
     * @param owner 主面板实例的引用
     * @param track 宿主对象
     */
    DialogClosedHandler(MainPanel owner, Object track) {
        super(track);
        // Package-visible; the queued task receives this handler.
        this.owner = owner;
    }

    /**
     * 处理登录对话框关闭事件
     *
     * @param executed 事件数据对象（LoginSettingsPage类型）
     * @return 始终返回0
     */
    @Override
    protected final int handle(Object executed) {
        LoginSettingsPage dialog = (LoginSettingsPage) executed;
        // A dialog that was not accepted queues nothing.
        if (dialog.isDone()) {
            // 在事件派发线程上执行后续任务
            EventQueue.invokeLater(new DialogConfirmedTask(this));
        }
        return 0;
    }
}
