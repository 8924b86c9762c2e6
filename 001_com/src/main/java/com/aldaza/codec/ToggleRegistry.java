/*
 * Keeps a lazily created list of toggles and a suspend counter that starts at 0. register enables
 * a new toggle while the counter is non-negative and disables it otherwise. Each resume decrements
 * the counter; below zero, it disables every registered toggle and logs.
 */
package com.aldaza.codec;

import java.util.ArrayList;
import java.util.List;

/**
 * 触发器控制台，管理已注册触发器的启用状态
 */
public final class ToggleRegistry extends Hosted {
	
	// 暂停/恢复的计数
	private int suspendCount = 0;
	
	// 日志模块
	private Logger2 log = null;
	
	// 注册触发器仓库
	private List toggles = null;

	/**
	 * 初始化触发控制台
	 * @param context 应用上下文
	 */
	public ToggleRegistry(AppContext context) {
		super(context);
		log = context.getLogger();
	}
	
	/**
	 * 计数减一；小于0时停用所有已注册的触发器
	 */
	public final void	resume() {
		suspendCount--;
		// Example: from 0, the first resume gives -1 and disables all toggles.
		if (suspendCount >= 0) {
			return;
		}
		if (toggles != null && toggles.size() > 0) {
			for (int t = 0; t < toggles.size(); t++) {
				Toggle toggle = (Toggle)toggles.get(t);
				toggle.disable();
			}
			log.logMessage("System restarted!");
			return;
		}
	}

	/**
	 * 注册一个新的触发（计数为负时注册即停用）
	 * @param toggle 新的触发器
	 */
	public final void	register(Toggle toggle) {
				
		if (toggles == null) {
			toggles = new ArrayList();
		}
		
		toggles.add(toggle);
		if (suspendCount >= 0) {
			toggle.enable();
			return;
		}
		toggle.disable();
	}

	/**
	 * 脱离一个触发
	 * @param syncIO 触发器
	 */
	public final void	unregister(Toggle syncIO) {
		// Requires an earlier register, because the list is only created there.
		toggles.remove(syncIO);
	}
}
