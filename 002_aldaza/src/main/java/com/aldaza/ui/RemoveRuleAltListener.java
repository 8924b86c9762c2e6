/*
 * Button listener that forwards each action event to ThreeGModemPanel.handleRemove with its owner,
 * exactly as RemoveRuleListener does.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 删除规则侦听
 *
 */
final class RemoveRuleAltListener implements ActionListener {
	/**
	 * 拥有此组件对象
	 */
	private ThreeGModemPanel owner;

	/**
	 * 构造按钮的侦听器对象
	 * 
	 * @param parent
	 */
	RemoveRuleAltListener(ThreeGModemPanel parent) {
		owner = parent;
	}

	/**
	 * 按钮按下时的侦听器
	 */
	@Override
	public final void actionPerformed(ActionEvent event) {
		ThreeGModemPanel.handleRemove(owner, event);
	}
}
