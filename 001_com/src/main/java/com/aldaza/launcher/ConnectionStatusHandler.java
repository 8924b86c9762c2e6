/*
 * Reacts to a finished request by reading the owner's user-session state. State 0 may show an
 * information WaitDialog about a lost network or no access today. State 8 re-enables the panel and
 * finishes loading, and state 10 clears state and starts login. Every state except 0 and 10 leaves
 * the request marked rescheduled, and the method returns 0.
 */
package com.aldaza.launcher;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;
import com.aldaza.ui.WaitDialog;

/**
 * 连接状态变化处理器，监听连接状态变化并相应地更新UI和触发操作
 */
final class ConnectionStatusHandler extends Command {

    /** 主面板实例的强引用 */
    private MainPanel owner;

    /**
     * 构造连接状态处理器
     *
     * @param owner 主面板实例的强引用
     * @param hosted 此命令的托管宿主对象
     */
    ConnectionStatusHandler(MainPanel owner, Object hosted) {
        super(hosted);
        this.owner = owner;
    }

    /**
     * 根据连接状态更新界面或触发操作
     *
     * @param sender 发送方对象
     * @param executed 已执行的请求
     * @return 处理结果码
     */
    @Override
    protected final int handle(Object sender, Object executed) {
        PendingRequest task = (PendingRequest) executed;
        // Starts true so that state 8 and any unlisted state reschedule the request; only the 0
        // and 10 branches clear it.
        boolean retry = true;

        // 处理连接状态变化
        switch (this.owner.state.userSession.state) {
            // The two checks below need connectionState 8 and 15 respectively, so one call shows
            // at most one dialog.
            case 0:
                // 无连接时提示检查网络
                if ((this.owner.state.portSetting.value != null)
                        && (this.owner.state.connectionState.value == 8)
                        && (this.owner.state.portSetting.value
                                .equals("NoConnection"))) {
                    WaitDialog dialog = new WaitDialog(this.owner.context, this.owner.messages.getString("information"), this.owner.messages
                            .getString("server_disconnected_please_check_the_network_connection"), null);
                    this.owner.context.dialogs.show(dialog);
                }

                // The no-access notice is shown only once owner.ready is set.
                if (this.owner.ready
                        && this.owner.state.connectionState.value == 15) {
                    WaitDialog intervalDialog = new WaitDialog(this.owner.context, this.owner.messages.getString("information"), this.owner.messages
                            .getString("no_access_today"), null);
                    this.owner.context.dialogs.show(intervalDialog);
                }
                retry = false;
                break;

            case 8:
                this.owner.setEnabled(true); // 启用面板
                MainPanel.finishLoading(this.owner); // 启用控件
                break;

            case 10:
                // State is cleared before login starts, so the login flow does not see values left
                // from the previous session.
                this.owner.clearState(); // 清除当前状态
                this.owner.startLogin(); // 启动登录流程
                retry = false;
                break;

            default:
                break;

        }

        // 需要时将请求标记为重新调度
        if (retry) {
            task.rescheduled = true;
        }

        return 0;
    }

}
