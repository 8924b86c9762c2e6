package com.aldaza.launcher;

/**
 * 登录对话框确认后的任务
 *
 * <p>在事件派发线程上用登录对话框填入的用户名和密码登录到 startLogin 记下的服务器地址
 */
final class DialogConfirmedTask implements Runnable {

    /** 登录对话框关闭事件处理器 */
    private DialogClosedHandler handler;

    DialogConfirmedTask(DialogClosedHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        MainPanel owner = this.handler.owner;
        owner.context.showMessage(owner.messages.getString("information"), owner.messages.getString("login_processing"));
        owner.login(owner.serverSettings.host.value, owner.serverSettings.user.value, owner.serverSettings.password.value);
    }
}
