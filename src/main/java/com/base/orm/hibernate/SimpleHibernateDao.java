/*
 * Generic Hibernate DAO on Spring's HibernateDaoSupport, bound at construction to one entity class
 * taken from the subclass's generic type. Writes, lookups and counts go through
 * getHibernateTemplate(), while paged queries run in HibernateCallbacks that pass through
 * prepareQuery for caching and transaction timeout. The Criterion-based finders share
 * createCriteria, which builds a DetachedCriteria for entityClass. The id helpers read the
 * identifier name from the session factory's class metadata. A SessionFactory must be set on the
 * support class first, and entityClass must be mapped for the criteria and id helpers to work.
 */
package com.base.orm.hibernate;

import com.base.utils.ReflectionUtils;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.metadata.ClassMetadata;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.util.Assert;

public class SimpleHibernateDao<T, PK extends Serializable> extends HibernateDaoSupport {

	/**
	 * getClass() gives the runtime subclass, so log output appears under the concrete DAO's name.
	 */
	protected Log logger = LogFactory.getLog(getClass());

	/**
	 * Set once in the constructor; every criteria query, load and metadata lookup here uses it.
	 */
	protected Class<T> entityClass;

	/**
	 * 用于Dao层子类使用的构造函数. 通过子类的泛型定义取得对象类型Class.
	 */
	public SimpleHibernateDao() {
		// Evaluated from getClass(), so the type comes from the concrete subclass being
		// constructed rather than from this class.
		this.entityClass = ReflectionUtils.getSuperClassGenricType(getClass());
	}

	/**
	 * 保存新增的对象.
	 */
	public void insert(final T entity) {
		Assert.notNull(entity, "entity不能为空");
		// save makes the transient entity persistent in the current session and generates its
		// identifier.
		getHibernateTemplate().save(entity);
		logger.debug("insert entity: {}" + entity);
	}

	public void update(final T entity) {
		Assert.notNull(entity, "entity不能为空");
		getHibernateTemplate().update(entity);
		logger.debug("update entity: {}" + entity);
	}

	public T merge(final T entity) {
		Assert.notNull(entity, "entity不能为空");
		// Returns the persistent copy while the argument stays detached, so callers must keep
		// using the returned object.
		return getHibernateTemplate().merge(entity);
	}

	public void saveOrUpdate(final T entity) {
		Assert.notNull(entity, "entity不能为空");
		getHibernateTemplate().saveOrUpdate(entity);
		logger.debug("save entity: {}" + entity);
	}

	public void saveOrUpdateAll(final Collection<T> entities) {
		getHibernateTemplate().saveOrUpdateAll(entities);
	}

	/**
	 * 删除对象.
	 *
	 * @param entity 对象必须是session中的对象或含id属性的transient对象.
	 */
	public void delete(final T entity) {
		Assert.notNull(entity, "entity不能为空");
		getHibernateTemplate().delete(entity);
		logger.debug("delete entity: {}" + entity);
	}

	/**
	 * 按id删除对象.
	 */
	public void delete(final PK id) {
		Assert.notNull(id, "id不能为空");
		// get uses load, which may hand back an uninitialized proxy; deleting it forces a fetch,
		// so a missing id fails with ObjectNotFoundException instead of returning null.
		delete(this.get(id));
		logger.debug("delete entity {},id is {}" + entityClass.getSimpleName() + id);
	}

	/**
	 * 删除对象列表.
	 */
	public void deleteAll(final Collection<T> entities) {
		getHibernateTemplate().deleteAll(entities);
		logger.debug("删除列表时错误");
	}

	/**
	 * 按id获取对象.
	 */
	public T get(final PK id) {
		Assert.notNull(id, "id不能为空");
		// load may return a proxy without querying; a missing row shows up only when the proxy is
		// first used, whereas getById returns null at once.
		return getHibernateTemplate().load(entityClass, id);
	}

	public T getById(final PK id) {
		Assert.notNull(id, "id不能为空");
		// get queries immediately and returns null when no row has this id.
		return getHibernateTemplate().get(entityClass, id);
	}

	/**
	 * 获取全部对象.
	 */
	public List<T> getAll() {
		// The cast selects the Order[] overload with no criterions, so all rows of entityClass
		// come back with no ORDER BY.
		return find((Order[]) null);
	}

	public List<T> getAll(Order[] order) {
		return find(order);
	}

	public List<T> findByIds(List<PK> ids) {
		// An empty list returns early, so no IN with zero values is built; a null list throws
		// NullPointerException here.
		if (ids.isEmpty()) return new ArrayList<T>();
		return find((Order[]) null, Restrictions.in(getIdName(), ids));

	}

	public List<T> findAllByProperty(String propertyName, Object value) {
		Assert.hasText(propertyName, "propertyName不能为空");
		// Restrictions.eq with a null value compares with = and so does not match rows whose
		// column is null.
		return find((Order[]) null, Restrictions.eq(propertyName, value));
	}

	/**
	 * 按属性查找唯一对象.
	 */
	public T findUniqueByProperty(String propertyName, Object value) {
		Assert.hasText(propertyName, "propertyName不能为空");
		List<T> tempList = findAllByProperty(propertyName, value);
		// Takes the first of possibly several matches; with no Order given, which row that is
		// depends on the database.
		return (tempList.isEmpty() ? null : tempList.get(0));
	}

	/**
	 * 按HQL查询对象列表.
	 *
	 * @param values 数量可变的参数,按顺序绑定.
	 */

	public <X> List<X> findByHql(final String hql, Object... values) {
		// Values bind by position starting at index 0.
		return getHibernateTemplate().find(hql, values);
	}

	public <X> List<X> findByHql(final int first, final int max, final String hql, Object... values) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException {
				Query q = session.createQuery(hql);
				prepareQuery(q);
				// A null values array binds nothing.
				if (values != null)
					for (int i = 0; i < values.length; i++)
						q.setParameter(i, values[i]);

				q.setFirstResult(first);
				q.setMaxResults(max);
				return q.list();
			}
		});
	}

	/**
	 * 按HQL查询唯一对象.
	 *
	 * @param values 数量可变的参数,按顺序绑定.
	 */
	public <X> X findUniqueByHql(String hql, Object... values) {
		List<X> temp = findByHql(hql, values);
		return (temp.isEmpty() ? null : temp.get(0));
	}

	/**
	 * 按命名查询,查询对象列表.
	 */
	public <X> List<X> findAllByNamedQuery(String namedQuery, Object... values) {
		logger.debug("CacheQueries in findAllByNamedQuery is:" + getHibernateTemplate().isCacheQueries());
		return getHibernateTemplate().findByNamedQuery(namedQuery, values);
	}

	public <X> List<X> findAllByNamedQuery(final int first, final int max, final String namedQuery, final Object... values) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException {
				// The query runs on the callback's session; the loop below binds values by position.
				Query q = session.getNamedQuery(namedQuery);
				prepareQuery(q);
				if (values != null)
					for (int i = 0; i < values.length; i++)
						q.setParameter(i, values[i]);

				// first is a 0-based offset and max caps the row count: first 40 and max 20 return
				// rows at offsets 40 to 59.
				q.setFirstResult(first);
				q.setMaxResults(max);
				return q.list();
			}
		});
	}

	/**
	 * 按命名查询,查询唯一对象.
	 */
	public <X> X findUniqueByNamedQuery(String namedQuery, Object... values) {
		List<X> temp = findAllByNamedQuery(namedQuery, values);
		return (temp.isEmpty() ? null : temp.get(0));
	}

	/**
	 * 按HQL查询记录数.
	 *
	 * @param values 数量可变的参数,按顺序绑定.
	 */
	public int getCountByHql(final String hql, Object... values) {
		// The HQL must return a Long as its first row, or the cast throws ClassCastException;
		// counts above Integer.MAX_VALUE wrap when narrowed to int. The iterator's cursor is closed
		// once the count is read.
		Iterator it = getHibernateTemplate().iterate(hql, values);
		long temp = (Long)it.next();
		getHibernateTemplate().closeIterator(it);
		return (int)temp;
	}

	/**
	 * 按命名查询,查询记录数.
	 */
	public int getCountByNamedQuery(String namedQuery, Object... values) {
		// The named query must return a Long as its first row; an empty result makes next() throw
		// NoSuchElementException, and the long is narrowed to int.
		long temp = (Long)getHibernateTemplate().findByNamedQuery(namedQuery, values).iterator().next();
		return (int)temp;
	}

	/**
	 * 根据hql执行更新问题
	 *
	 * @param queryString
	 * @return
	 */
	public int batchExecute(String queryString) {
		// Returns the number of rows the bulk HQL statement affected. It bypasses the session, so
		// entities already loaded keep their old state until refreshed or cleared.
		return getHibernateTemplate().bulkUpdate(queryString);
	}

	/**
	 * 根据hql执行更新问题包括insert,update,delete
	 *
	 * @param queryString
	 * @param values
	 * @return
	 */
	public int batchExecute(String queryString, Object... values) {
		return getHibernateTemplate().bulkUpdate(queryString, values);
	}

	/**
	 * 刷新对象状态为最新数据库中的状态
	 *
	 * @param entity
	 */
	public void refresh(final T entity) {
		// Rereads the entity's state from the database, overwriting unflushed changes made to it.
		getHibernateTemplate().refresh(entity);
	}

	public void refresh(final T entity, final LockMode lockMode) {
		// Also takes the given lock on the row while rereading it.
		getHibernateTemplate().refresh(entity, lockMode);
	}

	/**
	 * 根据属性条件参数动态查询满足条件的实体,如果orders不为null,则对结果进行排序
	 *
	 * @param orders
	 * @param criterions
	 * @return
	 */
	public List<T> find(Order[] orders, Criterion... criterions) {
		// Guards only a null varargs array; an empty criterions array returns all rows of
		// entityClass.
		Assert.notNull(criterions, "DetachedCriteria must not be null");
		DetachedCriteria detachedCriteria = createCriteria(criterions);
		// Orders are added in array order, so the first element is the primary sort key.
		if (orders != null)
			for (Order o : orders)
				detachedCriteria.addOrder(o);

		return getHibernateTemplate().findByCriteria(detachedCriteria);
	}

	/**
	 * 根据属性条件参数动态查询满足条件的实体
	 *
	 * @param firstResult
	 * @param maxResults
	 * @param orders
	 * @param criterions
	 * @return
	 */
	public List<T> find(int firstResult, int maxResults, Order[] orders, Criterion... criterions) {
		Assert.notNull(criterions, "DetachedCriteria must not be null");
		DetachedCriteria detachedCriteria = createCriteria(criterions);
		if (orders != null)
			for (Order o : orders)
				detachedCriteria.addOrder(o);

		// firstResult is a 0-based offset and maxResults caps the number of rows returned.
		return getHibernateTemplate().findByCriteria(detachedCriteria, firstResult, maxResults);
	}

	/**
	 * 根据Criteria查询满足条件的实体
	 *
	 * @param criteria
	 * @return
	 */
	public List<T> findByCriteria(final DetachedCriteria criteria) {
		return getHibernateTemplate().findByCriteria(criteria);
	}

	public List<T> findByCriteria(final int firstResult, final int maxResults, final DetachedCriteria criteria) {
		return getHibernateTemplate().findByCriteria(criteria, firstResult, maxResults);
	}

	/**
	 * 根据criterions动态生成Criteria查询满足条件的实体
	 *
	 * @param criterions
	 * @return
	 */
	public T findUnique(Criterion... criterions) {
		Assert.notNull(criterions, "DetachedCriteria must not be null");
		DetachedCriteria detachedCriteria = createCriteria(criterions);
		List<T> list = getHibernateTemplate().findByCriteria(detachedCriteria);
		return (list.isEmpty() ? null : list.get(0));
	}

	/**
	 * 初使化实体
	 */
	public void initEntity(T entity) {
		// Forces a lazy proxy or collection to load; its session must still be open.
		Hibernate.initialize(entity);
	}

	/**
	 * 初使化实体
	 */
	public void initEntity(List<T> entityList) {
		for (T entity : entityList)
			Hibernate.initialize(entity);

	}

	/**
	 * 将列表去掉重复数据后，转化为列表返回
	 *
	 * @param <X>
	 * @param xarray
	 * @return List of X
	 */
	public <X> List<X> distinct(List xarray) {
		// LinkedHashSet drops duplicates by equals/hashCode and keeps first-seen order, so [a, b,
		// a, c] becomes [a, b, c].
		Set<X> set = new LinkedHashSet(xarray);
		return new ArrayList(set);
	}

	/**
	 * 取得对象的主键名.
	 */
	public String getIdName() {
		// getClassMetadata returns null for an unmapped class, which makes the next line throw
		// NullPointerException.
		ClassMetadata meta = getSessionFactory().getClassMetadata(entityClass);
		return meta.getIdentifierPropertyName();
	}

	/**
	 * 获取主键的值
	 * @param entity
	 * @return
	 */
	public Object getIdValue(T entity) {
		Assert.notNull(entity, "entity不能为空");
		try {
			// Reads the id through its bean getter by property name. Reflection failures are
			// logged and returned as null, so callers cannot tell them from an entity whose id is
			// null.
			return PropertyUtils.getProperty(entity, getIdName());
		} catch (IllegalAccessException e) {
			logger.error("取某一个entity的主键值时错误", e);
			return null;
		} catch (InvocationTargetException e) {
			logger.error("取某一个entity的主键值时错误", e);
			return null;
		} catch (NoSuchMethodException e) {
			logger.error("取某一个entity的主键值时错误", e);
			return null;
		}
	}

	/**
	 * 取得对象的Class.
	 */
	public Class<T> getEntityClass() {
		return entityClass;
	}

	/**
	 * 从缓存中剔除某一个对象
	 *
	 * @param entity
	 */
	public void evict(final T entity) {
		// Detaches just this entity from the session, so later changes to it are not flushed.
		getHibernateTemplate().evict(entity);
	}

	/**
	 * 清除缓存
	 */
	public void clear() {
		// Detaches every entity in the session and drops all pending unflushed changes.
		getHibernateTemplate().clear();
	}

	/****************** Criterion相关支持函数 ***********************************/
	public DetachedCriteria createCriteria(Criterion... criterions) {
		// Each criterion is ANDed onto a root criteria for entityClass, in array order.
		DetachedCriteria criteria = DetachedCriteria.forClass(this.entityClass);
		for (Criterion c : criterions)
			criteria.add(c);

		return criteria;
	}

	/**
	 *
	 * @param beanName
	 * @param id
	 * @return
	 */
	public Object getBeanById(String beanName, Serializable id) {
		// Looks up by entity name, so any mapped entity works, not only entityClass; returns null
		// when no row matches.
		return getHibernateTemplate().get(beanName, id);
	}

	public Object getBeanById(Class beanClass, Serializable id) {
		// fall back to the dao's entity class when no class is given
		Class targetClass = beanClass != null ? beanClass : entityClass;
		return getHibernateTemplate().get(targetClass, id);
	}

	/**
	 * 根据查询HQL与参数列表创建Query对象.
	 * 与find()函数可进行更加灵活的操作.
	 *
	 * @param queryString HQL语句.
	 * @param values 数量可变的参数,按顺序绑定.
	 */
	private Query createQuery(String queryString, Object... values) {
		Assert.hasText(queryString, "queryString不能为空");
		// The query is tied to the session from getSession() rather than to a template callback.
		Query query = getSession().createQuery(queryString);
		if (values != null)
			for (int i = 0; i < values.length; i++)
				query.setParameter(i, values[i]);
		return query;
	}

	/**
	 * 根据查询HQL与参数列表创建Query对象.
	 * 与find()函数可进行更加灵活的操作.
	 *
	 * @param queryString HQL语句.
	 * @param values 命名参数,按名称绑定.
	 */
	private Query createQuery(String queryString, Map<String, Object> values) {
		Assert.hasText(queryString, "queryString不能为空");
		Query query = getSession().createQuery(queryString);
		if (values != null)
			query.setProperties(values);
		return query;
	}

	/**
	 * 根据命名查询与参数列表创建Query对象.
	 * 与find()函数可进行更加灵活的操作.
	 *
	 * @param queryString 命名查询名称.
	 * @param values 数量可变的参数,按顺序绑定.
	 */
	private Query createNamedQuery(String queryString, Object... values) {
		Assert.hasText(queryString, "queryString不能为空");
		Query query = getSession().getNamedQuery(queryString);
		if (values != null)
			for (int i = 0; i < values.length; i++)
				query.setParameter(i, values[i]);
		return query;
	}

	/**
	 * 根据命名查询与参数列表创建Query对象.
	 * 与find()函数可进行更加灵活的操作.
	 *
	 * @param queryString 命名查询名称.
	 * @param values 命名参数,按名称绑定.
	 */
	private Query createNamedQuery(String queryString, Map<String, Object> values) {
		Assert.hasText(queryString, "queryString不能为空");
		Query query = getSession().getNamedQuery(queryString);
		if (values != null)
			query.setProperties(values);
		return query;
	}

	/**
	 * Each HibernateCallback in these DAOs calls this, so ad hoc queries follow the template's
	 * cache settings just as template-run queries do.
	 */
	protected void prepareQuery(Query queryObject) {
		logger.debug("CacheQueries in query is:" + getHibernateTemplate().isCacheQueries());
		if (getHibernateTemplate().isCacheQueries()) {
			queryObject.setCacheable(true);
			// A region is set only when the template names one; otherwise the default query cache
			// region applies.
			if (getHibernateTemplate().getQueryCacheRegion() != null)
				queryObject.setCacheRegion(getHibernateTemplate()
						.getQueryCacheRegion());
		}

		// Limits the query's timeout to what remains of a Spring-managed transaction's timeout,
		// when such a transaction is active.
		SessionFactoryUtils.applyTransactionTimeout(queryObject, getSessionFactory());
	}
}
