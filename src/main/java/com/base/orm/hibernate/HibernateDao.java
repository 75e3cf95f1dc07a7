/*
 * Adds paged queries on top of SimpleHibernateDao; each method fills a Page with one page of rows
 * plus a total count. The data query runs inside a HibernateCallback, gets caching and transaction
 * timeout from prepareQuery, and takes its row window from the page through setPageParameter. The
 * total is either passed in by the caller or, while the page still holds -1, read from a separate
 * count query whose first row must be a Number. The Page is changed in place and also returned.
 */
package com.base.orm.hibernate;

import com.base.orm.Page;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.util.Assert;

public class HibernateDao<T, PK extends Serializable> extends SimpleHibernateDao<T, PK> {

	public Page<T> findPageByHQL(final Page<T> page, final String hql,
			final String countHql) {
		Assert.notNull(page, "page不能为空");
		List<T> result = getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException {
				Query q = session.createQuery(hql);
				prepareQuery(q);
				setPageParameter(q, page);
				return q.list();
			}
		});
		// -1 marks an unknown total; a page whose total is already set skips the count query, so
		// reusing one Page for different filters keeps its old total.
		if (page.getTotalCount() == -1) {
			// The count HQL must yield at least one row or next() throws; the iterator is closed
			// afterwards so its cursor is released.
			Iterator it = getHibernateTemplate().iterate(countHql);
			int totalCount = ((Number)it.next()).intValue();
			getHibernateTemplate().closeIterator(it);
			page.setTotalCount(totalCount);
		}
		page.setResult(result);
		return page;
	}

	public Page<T> findPageByHQL(final Page<T> page, final String hql,
			final int totalCount) {
		Assert.notNull(page, "page不能为空");
		List<T> result = getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException {
				Query q = session.createQuery(hql);
				prepareQuery(q);
				setPageParameter(q, page);
				return q.list();
			}
		});
		// The caller's total is stored as given and no count query runs.
		page.setTotalCount(totalCount);
		page.setResult(result);
		return page;
	}

	public Page<T> findPageByNamedQuery(final Page<T> page,
			final String dataNamedQuery, final String countNamedQuery,
			final Object... objects) {
		Assert.notNull(page, "page不能为空");
		List<T> result = getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException {
				Query q = session.getNamedQuery(dataNamedQuery);
				prepareQuery(q);
				setPageParameter(q, page);
				// Values bind by position from index 0, and the count query below binds the same
				// array, so both named queries must take the same positional parameters.
				for (int i = 0; i < objects.length; i++)
					q.setParameter(i, objects[i]);
				return q.list();
			}
		});
		if (page.getTotalCount() == -1) {
			List countList = getHibernateTemplate().executeFind(
					new HibernateCallback() {
						public Object doInHibernate(Session session) throws HibernateException {
							Query cq = session.getNamedQuery(countNamedQuery);
							prepareQuery(cq);
							for (int i = 0; i < objects.length; i++)
								cq.setParameter(i, objects[i]);
							return cq.list();
						}
					});
			// The count query's first row must be a Number; an empty result makes next() throw.
			Number totalCount = (Number)countList.iterator().next();
			page.setTotalCount(totalCount.intValue());
		}
		page.setResult(result);
		return page;
	}

	public Page<T> findPageByNamedQuery(final Page<T> page,
			final String namedQuery, final int totalCount,
			final Object... objects) {
		Assert.notNull(page, "page不能为空");
		List<T> result = getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException {
				Query q = session.getNamedQuery(namedQuery);
				prepareQuery(q);
				setPageParameter(q, page);
				for (int i = 0; i < objects.length; i++)
					q.setParameter(i, objects[i]);
				return q.list();
			}
		});
		page.setTotalCount(totalCount);
		page.setResult(result);
		return page;
	}

	protected Query setPageParameter(Query q, Page<T> page) {
		// getFirst() is treated as 1-based while Hibernate's offset is 0-based: getFirst() 21 with
		// page size 10 selects rows at offsets 20 to 29.
		q.setFirstResult(page.getFirst() - 1);
		q.setMaxResults(page.getPageSize());
		return q;
	}
}
