/*
 * Button listener that forwards each action event, together with its owning ThreeGModemPanel, to
 * that panel's static handleModify method.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 修改规则侦听
 *
 */
final class ModifyRuleListener implements ActionListener {
	/**
	 * 拥有此组件对象
	 */
	private ThreeGModemPanel owner;

	/**
	 * 构造按钮的侦听器对象
	 * 
	 * @param parent
	 */
	ModifyRuleListener(ThreeGModemPanel parent) {
		owner = parent;
	}

	/**
	 * 按钮按下时的侦听器
	 */
	@Override
	public final void actionPerformed(ActionEvent event) {
		ThreeGModemPanel.handleModify(owner, event);
	}
}
