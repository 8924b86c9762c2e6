package com.aldaza.ui3;

/**
 * Takes the address typed into the network check dialog's IP field as the address to ping and
 * rebuilds the description.
 */
final class IpAddressCommitter extends com.aldaza.codec.Command
{
	private NetworkCheckDialog owner;

	IpAddressCommitter(NetworkCheckDialog owner, Object source)
	{
		super(source);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object field)
	{
		this.owner.pingIp = this.owner.ipField.getAddress();
		this.owner.updateMessage();
		return 0;
	}
}
