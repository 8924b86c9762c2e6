/*
 * Holds a trigger's switch state: an attached Command with its state code and active flag, a
 * running flag, and an enabled flag set by ToggleRegistry. detach halts the trigger before
 * dropping the command. stop and halt both only clear running here.
 */
package com.aldaza.codec;

/**
 * 可启用/停用的触发器
 */
abstract public class Toggle {
	
	// 触发已启用
	protected boolean		active = true;

	// 触发器当前状态
	protected int state = 0;
	
	// 关联的命令
	protected Command	command = null;
	
	// 运行标记
	protected boolean	running = false;

	// 触发是否允许执行
	protected boolean		enabled = true;
	
	/**
	 * 配置该触发器
	 */
	public final void		attach(Command command, int state, boolean active) {
		this.command = command;
		this.active = active;
		this.state = state;
	}
	
	/**
	 * 停止并分离该触发器
	 */
	public final void		detach() {
		halt();
		this.command = null;
	}
	
	/**
	 * 挂起
	 */
	public void stop() {
		running = false;
	}
	
	/**
	 * 停止
	 */
	public void	halt() {
		running = false;
	}
	
	/**
	 * 启用触发器（容许执行）
	 */
	public void		enable() {
		enabled = true;
	}
	
	/**
	 * 停用触发器（禁止执行）
	 */
	public void		disable() {
		enabled = false;
	}
}
