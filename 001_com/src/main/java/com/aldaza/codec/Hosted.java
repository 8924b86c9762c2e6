package com.aldaza.codec;

/**
 * 持有应用上下文的对象
 */
public class Hosted {

	/**
	 * 应用上下文
	 */
	public AppContext host = null;
	
	/**
	 * 构造与指定的应用上下文相关联的对象
	 * @param host 应用上下文
	 */
	public Hosted(AppContext host) {
		this.host = host;
	}
	
}
