package com.aldaza.h.command;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Hosted;
import com.aldaza.core.ByteCursor;

/************************************************
 * 封包緩存
 ************************************************/
public class BasePacket extends Hosted {

	//	------------------  Protected Properties  ---------------------------------

	/**
	 * 封包起始位置緩存
	 */
	protected int slot = 0;

	/**
	 * 數據緩存
	 */
	protected byte[] buffer = null;

	/**
	 * 封包串流
	 */
	protected ByteCursor source = null;

	//	------------------  Public Functions  ---------------------------------

	public BasePacket(AppContext host) {
		super(host);
	}

	public void attach(ByteCursor array, int bufferSlot) {
		source = array;
		slot = bufferSlot;
		buffer = source.data;
	}
}
