/*
 * A tree node displayed by its name that also carries a level number and an enabled flag.
 */
package com.aldaza.ui2;

import javax.swing.tree.DefaultMutableTreeNode;

final class SettingTreeNode extends DefaultMutableTreeNode {
	
	int level;
	
	boolean enabled;
	
	public SettingTreeNode(MenuTreePanel menu, String name, int level, boolean enabled) {
		super(name);
		this.level = level;
		this.enabled = enabled;
	}
}
