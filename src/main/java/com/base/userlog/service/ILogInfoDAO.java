/*
 * LogInfo data access keyed by Integer, adding nothing to IBaseDao.
 */
package com.base.userlog.service;

import com.base.orm.IBaseDao;
import com.base.userlog.entity.LogInfo;

public interface ILogInfoDAO extends IBaseDao<LogInfo , Integer>{
}
