/*
 * Change listener that forwards each change event, together with its owning ThreeGModemPanel, to
 * that panel's static handleSelection method.
 */
package com.aldaza.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 规则表选择侦听
 *
 */
final class RuleSelectionListener implements ChangeListener {
	/**
	 * 拥有此组件对象
	 */
	private ThreeGModemPanel owner;

	/**
	 * 构造侦听器对象
	 * 
	 * @param parent
	 */
	RuleSelectionListener(ThreeGModemPanel parent) {
		owner = parent;
	}

	/**
	 * 状态改变时的侦听器
	 */
	@Override
	public final void stateChanged(ChangeEvent e) {
		ThreeGModemPanel.handleSelection(owner, e);
	}
}
