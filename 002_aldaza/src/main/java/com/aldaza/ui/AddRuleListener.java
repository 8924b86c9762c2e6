/*
 * Button listener that forwards each action event, together with its owning ThreeGModemPanel, to
 * that panel's static handleAdd method.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 加值规则侦听
 *
 */
final class AddRuleListener implements ActionListener {
	/**
	 * 拥有此组件对象
	 */
	private ThreeGModemPanel owner;

	/**
	 * 构造按钮的侦听器对象
	 * 
	 * @param parent
	 */
	AddRuleListener(ThreeGModemPanel parent) {
		owner = parent;
	}

	/**
	 * 按钮按下时的侦听器
	 */
	@Override
	public final void actionPerformed(ActionEvent event) {
		ThreeGModemPanel.handleAdd(owner, event);
	}
}
