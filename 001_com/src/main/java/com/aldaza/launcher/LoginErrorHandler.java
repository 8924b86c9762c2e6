/*
 * Turns a failed login request into a dialog chosen by the owner's connection state code. For
 * codes 1 to 5, 7, 11, 14 and 15 it marks the request rescheduled and shows a LoginSettingsPage
 * with the matching message and the parent command. Code 13 and any other code show only an
 * information WaitDialog and leave the rescheduled flag as it was. The context is flushed after
 * the code is read and before any dialog is built, and the method returns 0.
 */
package com.aldaza.launcher;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;
import com.aldaza.ui.LoginSettingsPage;
import com.aldaza.ui.WaitDialog;

import java.util.ResourceBundle;

/**
 * 登录错误处理器，处理各种登录错误情况并显示相应的错误对话框
 */
final class LoginErrorHandler extends Command {

    /** 传给错误对话框的命令对象 */
    private Command parent;
    /** 主面板实例的强引用 */
    private MainPanel owner;

    /**
     * 构造登录错误处理器
     *
     * @param owner 主面板实例的强引用
     * @param hosted 此命令的托管宿主对象
     * @param parent 传给错误对话框的命令对象
     */
    LoginErrorHandler(MainPanel owner, Object hosted, Command parent) {
        super(hosted);
        this.owner = owner;
        this.parent = parent;
    }

    /**
     * 根据当前状态码执行对应的错误处理逻辑
     * 标记失败请求为重新调度并弹出相应错误对话框
     *
     * @param sender 发送方对象
     * @param executed 已执行的请求
     * @return 处理结果码
     */
    @Override
    protected final int handle(Object sender, Object executed) {
        PendingRequest task = (PendingRequest) executed;
        // The LoginSettingsPage texts come from this bundle, while the WaitDialog branches read
        // owner.messages instead.
        ResourceBundle messages = this.owner.context.getStrings();
        // The code is captured before flush, so the switch uses the value held on entry whatever
        // flush changes.
        int currentState = this.owner.state.connectionState.value;
        this.owner.context.flush();

        // The codes are not contiguous: 0, 6, 8, 9, 10 and 12 fall to the default branch like any
        // unknown value.
        switch (currentState) {
            case 1:
                // 权限错误
                task.rescheduled = true;
                // Each settings page receives the same parent command given to the constructor,
                // together with its message text.
                LoginSettingsPage accessErrorDlg = new LoginSettingsPage(this.owner.context, messages.getString("no_access_right"),
                        this.parent);
                this.owner.context.dialogs.show(accessErrorDlg);
                break;

            case 2:
                // 服务端线路中断
                task.rescheduled = true;
                LoginSettingsPage disconnectedDlg = new LoginSettingsPage(this.owner.context, messages
                        .getString("server_disconnected"), this.parent);
                this.owner.context.dialogs.show(disconnectedDlg);
                break;

            case 3:
                // 需要基础安全模式
                task.rescheduled = true;
                LoginSettingsPage basicModeDlg = new LoginSettingsPage(this.owner.context, messages
                        .getString("please_use_basic_mode_to_login"), this.parent);
                this.owner.context.dialogs.show(basicModeDlg);
                break;

            case 4:
                // 需要高级安全模式
                task.rescheduled = true;
                LoginSettingsPage advanceModeDlg = new LoginSettingsPage(this.owner.context, messages
                        .getString("please_use_advance_security_mode_to_login"), this.parent);
                this.owner.context.dialogs.show(advanceModeDlg);
                break;

            case 5:
                // 密码错误
                task.rescheduled = true;
                LoginSettingsPage pwdErrorDlg = new LoginSettingsPage(this.owner.context, messages
                        .getString("invalid_password_input_again"), this.parent);
                this.owner.context.dialogs.show(pwdErrorDlg);
                break;

            case 11:
                // 用户名错误
                task.rescheduled = true;
                LoginSettingsPage usrErrorDlg = new LoginSettingsPage(this.owner.context, messages
                        .getString("invalid_username_input_again"), this.parent);
                this.owner.context.dialogs.show(usrErrorDlg);
                break;

            case 7:
                // 服务器未注册
                task.rescheduled = true;
                LoginSettingsPage unregisteredDlg = new LoginSettingsPage(this.owner.context, messages
                        .getString("server_have_not_register"), this.parent);
                this.owner.context.dialogs.show(unregisteredDlg);
                break;

            case 14:
                // 该用户已登录
                task.rescheduled = true;
                LoginSettingsPage overloadDlg = new LoginSettingsPage(this.owner.context, messages
                        .getString("this_user_is_already_logged_in"), this.parent);
                this.owner.context.dialogs.show(overloadDlg);
                break;

            case 15:
                // 今日无访问权限
                task.rescheduled = true;
                LoginSettingsPage intervalDlg = new LoginSettingsPage(this.owner.context, messages
                        .getString("no_access_today"), this.parent);
                this.owner.context.dialogs.show(intervalDlg);
                break;

            // Unlike the settings-page branches, the timeout and default branches do not set
            // rescheduled.
            case 13:
                // 远程超时
                WaitDialog timeoutDlg = new WaitDialog(this.owner.context, this.owner.messages.getString("information"), this.owner.messages
                        .getString("remote_timeout"), null);
                this.owner.context.dialogs.show(timeoutDlg);
                break;

            // For example, a code of 6 or 12 ends here and shows the generic disconnected message.
            default:
                // 服务器断线（未知错误）
                WaitDialog disconnectDialog = new WaitDialog(this.owner.context, this.owner.messages.getString("information"), this.owner.messages
                        .getString("discconected"), null);
                this.owner.context.dialogs.show(disconnectDialog);
                break;
        }
        return 0;
    }
}
