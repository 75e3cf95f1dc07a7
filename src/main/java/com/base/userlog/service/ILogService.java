/*
 * Logging contract: log takes one user action on an object, and saveLog takes no arguments.
 */
package com.base.userlog.service;

import com.base.userlog.LogActionType;

public interface ILogService {
	public void log(String userId, String objectId, String objectName,
			LogActionType actionType, String comment, String className);

	public void saveLog();
}
