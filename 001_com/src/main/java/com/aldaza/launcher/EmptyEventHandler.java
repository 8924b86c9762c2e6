package com.aldaza.launcher;

import com.aldaza.codec.Command;

/**
 * 空事件处理类，用于处理不需要实际操作的事件
 * <p>
 * 继承自{@link Command}，处理方法不做任何操作
 * </p>
 */
final class EmptyEventHandler extends Command {

    /**
     * 构造函数
     * @param owner 主面板对象
     * @param track 宿主对象
     */
    EmptyEventHandler(MainPanel owner, Object track) {
        // The owner is not stored; only the host object goes to Command.
        super(track);
    }

    /**
     * 处理指定的事件对象
     * @param session 发送方对象
     * @param o 已执行的请求
     * @return 始终返回0
     */
    @Override
    protected final int handle(Object session, Object o) {
        // No side effects, and the request is never marked rescheduled.
        return 0;
    }

}
