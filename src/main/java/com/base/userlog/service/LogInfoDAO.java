/*
 * Hibernate implementation of ILogInfoDAO whose behaviour comes entirely from SimpleHibernateDao.
 */
package com.base.userlog.service;

import com.base.orm.hibernate.SimpleHibernateDao;
import com.base.userlog.entity.LogInfo;

public class LogInfoDAO extends SimpleHibernateDao<LogInfo , Integer> implements ILogInfoDAO{
}
