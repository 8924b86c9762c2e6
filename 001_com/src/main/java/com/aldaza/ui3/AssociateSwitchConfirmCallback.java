package com.aldaza.ui3;

/**
 * Acts on the confirm dialog's answer. On confirm it sets the action settings state to 0 and
 * dismisses the owner. Otherwise it leaves everything unchanged.
 */
final class AssociateSwitchConfirmCallback extends com.aldaza.codec.Command
{
	/** The owner. */
	private ArmDisarmPanel owner;

	/**
	 * Instantiates a new save confirm editor.
	 * @param owner  the owner
	 * @param source  the source
	 */
	AssociateSwitchConfirmCallback(ArmDisarmPanel owner, Object source)
	{
		super(source);
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see com.aldaza.codec.Command#handle(java.lang.Object)
	 */
	/**
	 * Handle.
	 * @param context  the context
	 * @return the int
	 */
	@Override
	protected final int handle(Object context)
	{
		// The context must be a ConfirmDialog, or the cast throws.
		com.aldaza.ui.ConfirmDialog dialog = (com.aldaza.ui.ConfirmDialog)
			context;
		if (dialog.isConfirmed())
		{
			this.owner.session.getDeviceSettings().eventActionSetting.resetSwitch(0);
			this.owner.dismiss();
		}
		return 0;
	}
}
