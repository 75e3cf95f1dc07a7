package com.base.userlog;

/** 系统的日志动作类型 */
public interface LogActionType {
	/** 动作类型的代码 */
	public String getActionType();

	/** 动作类型的名称 */
	public String getActionTypeShowName();
}
