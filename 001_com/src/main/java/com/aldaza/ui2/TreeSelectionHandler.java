package com.aldaza.ui2;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Every tree selection change goes to MenuTreePanel.treeSelectionChanged for this owner.
 */
final class TreeSelectionHandler implements TreeSelectionListener {
	
	private MenuTreePanel owner;

	TreeSelectionHandler(MenuTreePanel owner) {
		this.owner = owner;
	}

	@Override
	public final void valueChanged(TreeSelectionEvent arg) {
		MenuTreePanel.treeSelectionChanged(this.owner, arg);
	}
}
