/*
 * Base class for commands that hold a target and a name and run one of four handle overloads,
 * chosen by argument count. Every overload here returns -1, meaning not handled, so a subclass
 * overrides the one it serves. invoke tries argument arrays of different lengths through dispatch
 * until a handler returns something other than -1, and caches the array that worked.
 */
package com.aldaza.codec;

/**
 * 命令 <br/>
 * 子类按参数个数重写 handle()；invoke() 根据实参个数匹配并调用（最多3个参数）
 */
public class Command {

	/**
	 * 命令名称
	 */
	private String name = "";
	
	/**
	 * 命令所指的目标对象
	 */
	protected Object target = null;

	// 上次匹配成功的参数数组
	private Object[] cachedArgs = null;	
	
	public Command(Object target) {
		this.target = target;
		name = "";
	}
	
	public Command(
			Object target,
			String name
			) {
		this.target = target;
		this.name = name;
	}
	
	public final Object getTarget() {
		return target;
	}
	
	public final String getName() {
		return name;
	}
	
	// 先用缓存的参数数组匹配，失败则依次尝试原参数及不同长度的参数数组
	public final boolean	invoke(Object ...args) {
			
		int result = -1;
		int min = 4;
		if (cachedArgs != null) {
			
			// 同步缓冲
			if (cachedArgs.length != args.length) {
				// Arguments are reshaped to the last successful length: extra ones are dropped and
				// missing ones become null.
				cachedArgs = new Object[cachedArgs.length];
				System.arraycopy(args, 0, cachedArgs, 0,
						Math.min(args.length, cachedArgs.length)
						);
			}
			else {
				cachedArgs = args;
			}
			
			result = dispatch(cachedArgs.length, cachedArgs);
			if (result != -1) return true;

		}
		int disLimit = -1;
		int modeCount = args.length;
		
		// Example with args a,b: tries [a,b], then [], then [a], skips length 2, then tries
		// [a,b,null]. Padding is null, and truncation keeps the leading arguments.
		while (
				result != -1
				|| disLimit < min
				)
		{
			Object[] modified = null;
			if (disLimit == -1) {
				modified = args;
			}
			else if (disLimit != modeCount) {
				// 截断或补齐参数数组
				modified = new Object[disLimit];
				System.arraycopy(args, 0, modified, 0,
						Math.min(args.length, modified.length)
						);
			}

			result = dispatch(modified.length, modified);

			// 记录匹配成功的参数数组
			if (result != -1) {
				cachedArgs = modified;
				return true;
			}
			// 继续试验参数数组的其它长度（跳过原长度）
			else {
				if (++disLimit == modeCount) disLimit++;
			}
		}
		
		return false;
	}

	private int dispatch(int count, Object[] modified) {
		int result;
		switch (count) {
		case 0:
			result = handle();
			break;
		case 1:
			result = handle(modified[0]);
			break;
		case 2:
			result = handle(modified[0], modified[1]);
			break;
		case 3:
			result = handle(modified[0], modified[1], modified[2]);
			break;
		case 4:
			// No handler takes four arguments, so counts of 4 and above report -1.
			result = -1;
			break;

		default:
			result = -1;
			break;
		}
		return result;
	}
	
	// n = 0
	protected int handle() {
		return -1;
	}
	
	// n = 1
	protected int handle(
			Object parameter
			) {
		return -1;
	}
	
	// n = 2
	protected int handle(
			Object command,
			Object parameter
			) {
		return -1;
	}
	
	// n = 3
	protected int handle(
			Object source,
			Object command,
			Object parameter
			) {
		return -1;
	}
}
