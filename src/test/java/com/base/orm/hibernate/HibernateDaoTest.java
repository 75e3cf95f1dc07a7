/*
 * Exercises the generic Hibernate DAO through ILogInfoDAO and a bare HibernateDao subclass: CRUD
 * and session calls, criteria and property queries, HQL and named queries, counts, bulk updates
 * and paging. Each test starts with five fresh rows inserted inside the transaction that
 * TransactionalTestCase opens and rolls back, so tests never see one another's rows. Every
 * expected value rests on those rows: users u1, u1, u1, u2, u2 with object ids o1 to o5.
 */
package com.base.orm.hibernate;

import static org.junit.Assert.*;

import com.base.orm.Page;
import com.base.userlog.entity.LogInfo;
import com.base.userlog.service.ILogInfoDAO;
import com.base.userlog.service.LogInfoDAO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.ObjectNotFoundException;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.stat.Statistics;
import org.junit.Before;
import org.junit.Test;

public class HibernateDaoTest extends TransactionalTestCase {

	/** A caller's paging DAO. */
	public static class LogInfoPageDao extends HibernateDao<LogInfo, Integer> {
	}

	private ILogInfoDAO dao = context.getBean(ILogInfoDAO.class);

	private LogInfoPageDao pageDao = context.getBean(LogInfoPageDao.class);

	private List<LogInfo> logs = new ArrayList<LogInfo>();

	@Before
	public void insertFiveLogs() {
		String[] users = { "u1", "u1", "u1", "u2", "u2" };
		for (int i = 0; i < users.length; i++) {
			LogInfo log = new LogInfo();
			log.setUserId(users[i]);
			log.setObjectId("o" + (i + 1));
			dao.insert(log);
			logs.add(log);
		}
		// Emptying the session makes later gets and queries load rows from the database rather
		// than hand back these same instances.
		dao.clear();
	}

	private Integer id(int index) {
		return logs.get(index).getId();
	}

	@Test
	public void crud() {
		LogInfoDAO logInfoDAO = (LogInfoDAO) dao;
		assertEquals(LogInfo.class, dao.getEntityClass());
		assertEquals("id", dao.getIdName());
		assertEquals(id(0), dao.getIdValue(logs.get(0)));
		// getById returns null for a missing row, while get returns an uninitialised proxy that
		// fails with ObjectNotFoundException only once initEntity loads it.
		assertNull(dao.getById(-1));
		try {
			logInfoDAO.initEntity(dao.get(-1));
			fail("a proxy of an absent row must fail when initialised");
		} catch (ObjectNotFoundException expected) {
		}
		// Drops the failed proxy from the session so it cannot affect the steps below.
		dao.clear();

		LogInfo lazy = dao.get(id(0));
		assertEquals("o1", lazy.getObjectId());
		lazy.setComment("updated");
		dao.update(lazy);
		logs.get(1).setComment("merged");
		assertEquals("merged", dao.merge(logs.get(1)).getComment());
		// The count already sees "updated" because Hibernate, in its default flush mode, flushes
		// pending changes before running a query on an affected table.
		assertEquals(1, dao.getCountByHql("select count(*) from LogInfo where comment = ?", "updated"));
		lazy.setComment("unsaved");
		// refresh reloads the row from the database, discarding the unsaved "unsaved" value.
		logInfoDAO.refresh(lazy);
		assertEquals("updated", lazy.getComment());
		dao.evict(lazy);
		// After evict, getBeanById loads a new instance by entity class name; the next call passes
		// a null class and still finds the row.
		assertEquals("updated", ((LogInfo) dao.getBeanById(LogInfo.class.getName(), id(0))).getComment());
		assertEquals("merged", ((LogInfo) dao.getBeanById((Class) null, id(1))).getComment());

		LogInfo extra = new LogInfo();
		dao.saveOrUpdate(extra);
		// saveOrUpdate on an object without an id inserts it and assigns one.
		assertNotNull(extra.getId());
		extra.setComment("saved again");
		dao.saveOrUpdateAll(Arrays.asList(extra, logs.get(4)));
		dao.delete(extra);
		dao.delete(dao.getById(id(0)));
		dao.delete(id(1));
		logInfoDAO.deleteAll(Arrays.asList(dao.getById(id(2))));
		// Six rows minus the four deleted (the extra one and the first three originals) leaves 2.
		assertEquals(2, dao.getAll().size());
	}

	@Test
	public void criteriaAndPropertyQueries() {
		Order[] byObjectDesc = { Order.desc("objectId") };
		assertEquals("o5", dao.getAll(byObjectDesc).get(0).getObjectId());
		assertEquals("o3", dao.find(byObjectDesc, Restrictions.eq("userId", "u1")).get(0).getObjectId());
		// The first two arguments act as offset 1 and at most 1 row: u1's rows in descending order
		// are o3, o2, o1, so offset 1 gives o2.
		assertEquals("o2", dao.find(1, 1, byObjectDesc, Restrictions.eq("userId", "u1")).get(0).getObjectId());
		// An empty id list gives an empty result rather than an error.
		assertTrue(dao.findByIds(new ArrayList<Integer>()).isEmpty());
		assertEquals(2, dao.findByIds(Arrays.asList(id(0), id(4))).size());
		assertEquals(2, dao.findAllByProperty("userId", "u2").size());
		// findUniqueByProperty returns null when nothing matches.
		assertNull(((LogInfoDAO) dao).findUniqueByProperty("userId", "none"));
		assertEquals(3, dao.findByCriteria(dao.createCriteria(Restrictions.eq("userId", "u1"))).size());
		assertEquals(1, dao.findByCriteria(0, 1, dao.createCriteria()).size());
		assertEquals("o4", ((LogInfoDAO) dao).findUnique(Restrictions.eq("objectId", "o4")).getObjectId());
		// distinct drops repeats and keeps the order in which values are first seen.
		assertEquals(Arrays.asList("a", "b", "c"), pageDao.distinct(Arrays.asList("a", "b", "a", "c")));
	}

	@Test
	public void hqlQueriesCountsAndBulkUpdates() {
		String hql = "from LogInfo where userId = ? order by objectId";
		assertEquals(3, dao.findByHql(hql, "u1").size());
		// Offset 1 of u1's rows sorted o1, o2, o3 gives o2.
		assertEquals("o2", ((LogInfo) dao.findByHql(1, 1, hql, "u1").get(0)).getObjectId());
		// u2 has two rows, yet findUniqueByHql returns the first, o4, rather than failing.
		assertEquals("o4", ((LogInfo) pageDao.findUniqueByHql(hql, "u2")).getObjectId());
		assertEquals(3, dao.getCountByHql("select count(*) from LogInfo where userId = ?", "u1"));

		// batchExecute returns the number of rows changed, here u1's three.
		assertEquals(3, dao.batchExecute("update LogInfo set comment = ? where userId = ?", "seen", "u1"));
		assertEquals(3, dao.getCountByHql("select count(*) from LogInfo where comment = ?", "seen"));
		assertEquals(2, dao.batchExecute("delete from LogInfo where userId = 'u2'"));
		// After u2's two rows are removed, 3 of the 5 remain.
		assertEquals(3, dao.getCountByHql("select count(*) from LogInfo"));
	}

	@Test
	public void namedQueries() throws Exception {
		assertEquals(3, dao.findAllByNamedQuery("logInfo.byUser", "u1").size());
		// From offset 2 with up to 5 rows, u1's result begins with o3.
		assertEquals("o3", ((LogInfo) dao.findAllByNamedQuery(2, 5, "logInfo.byUser", "u1").get(0)).getObjectId());
		assertEquals("o4", ((LogInfo) pageDao.findUniqueByNamedQuery("logInfo.byUser", "u2")).getObjectId());
		assertEquals(2, dao.getCountByNamedQuery("logInfo.countByUser", "u2"));

		// Outside a transaction the paged query closes the one session it opens.
		Statistics statistics = context.getBean(SessionFactory.class).getStatistics();
		statistics.setStatisticsEnabled(true);
		statistics.clear();
		// Spring binds transactions to the calling thread, so this new thread runs outside the
		// test's transaction. The counters then show that the paged query opened exactly one
		// session and closed it.
		Thread outside = new Thread() {
			public void run() {
				dao.findAllByNamedQuery(0, 5, "logInfo.byUser", "u1");
			}
		};
		outside.start();
		outside.join();
		assertEquals(1, statistics.getSessionOpenCount());
		assertEquals(1, statistics.getSessionCloseCount());
	}

	@Test
	public void pageQueries() {
		Page<LogInfo> page = new Page<LogInfo>();
		page.setPageSize(2);
		page.setPageNo(2);
		// Page 2 of size 2 starts at row 3, so it holds o3 and o4; the count query gives the total
		// of 5.
		pageDao.findPageByHQL(page, "from LogInfo order by objectId", "select count(*) from LogInfo");
		assertEquals(5, page.getTotalCount());
		assertEquals("o3", page.getResult().get(0).getObjectId());
		assertEquals("o4", page.getResult().get(1).getObjectId());

		page.setPageNo(3);
		// A number passed instead of a count query is stored as the total unchanged, even though
		// only 5 rows exist. Page 3 starts at row 5, which is o5.
		pageDao.findPageByHQL(page, "from LogInfo order by objectId", 42);
		assertEquals(42, page.getTotalCount());
		assertEquals("o5", page.getResult().get(0).getObjectId());

		page = new Page<LogInfo>();
		page.setPageSize(2);
		page.setPageNo(2);
		// The named count query gives u1's total of 3, and page 2 starts at o3.
		pageDao.findPageByNamedQuery(page, "logInfo.byUser", "logInfo.countByUser", "u1");
		assertEquals(3, page.getTotalCount());
		assertEquals("o3", page.getResult().get(0).getObjectId());
		// u2 has two rows, so page 2 is empty while the total is still the given 7.
		pageDao.findPageByNamedQuery(page, "logInfo.byUser", 7, "u2");
		assertEquals(7, page.getTotalCount());
		assertTrue(page.getResult().isEmpty());
	}
}
