/*
 * Shows a message beside an optional animated wait icon. During construction it adds a
 * HideOwnerTask built with this panel to the context's RequestScheduler, tied to the given
 * ByteSetting. cancel calls notifyChanged on that same setting. The two shorter constructors pass
 * displayIcon false, and the first also passes a null callback.
 */
package com.aldaza.ui;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.data.ByteSetting;
import com.aldaza.ui2.CallbackPanel;

public final class WaitDialog extends CallbackPanel{

	public WaitDialog(AppContext context, String title, String message, ByteSetting setting){
		this(context, title, message, false, setting, null);
	}

	public WaitDialog(AppContext context, String title, String message, ByteSetting setting, Command callback){
		this(context, title, message, false, setting, callback);
	}

	public WaitDialog(AppContext context, String title, String message, boolean displayIcon, ByteSetting setting, Command callback){
		super(context, callback);

		initComponents();
		descriptionLabel.setText(message);
		iconLabel.setVisible(displayIcon);
		label = title;
		worker = setting;
		// The field initializer has already set requestScheduler to null, so this always fetches
		// the context's scheduler.
		if(requestScheduler==null) requestScheduler = context.getRequestScheduler();
		// The request is registered before the constructor returns, so it exists even if the panel
		// is never shown.
		requestScheduler.addRequest(new HideOwnerTask(this, this), worker, 9999999, null, null);
	}

	/**
	 * Uses the setting passed at construction; a null setting makes this throw
	 * NullPointerException.
	 */
	public final void cancel(){
		this.worker.notifyChanged();
	}

	private void initComponents() {

		descriptionLabel = new JLabel();
		iconLabel = new JLabel();

		descriptionLabel.setText("description");

		iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// getResource returns null if the gif is not on the classpath, and the icon cannot be
		// built then.
		iconLabel.setIcon(new ImageIcon(getClass().getResource("/com/Drawable/wait_icon.gif")));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The icon column is fixed at 58 wide and 35 high, while the description stretches.
		layout.setHorizontalGroup(
				layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(descriptionLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGap(10, 10, 10).addComponent(iconLabel, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE).addContainerGap())
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(Alignment.LEADING).addComponent(iconLabel, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(descriptionLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGap(10, 10, 10))
				);
	}

	private RequestScheduler requestScheduler = null;
	private ByteSetting worker = null;
	private JLabel iconLabel;
	private JLabel descriptionLabel;
}
