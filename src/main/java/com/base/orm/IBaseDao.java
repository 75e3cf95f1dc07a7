package com.base.orm;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;

/**
 * T is the entity type and PK its identifier type; PK is Serializable because Hibernate's get and
 * load take Serializable ids.
 */
public interface IBaseDao<T, PK extends Serializable> {

	void insert(T entity);

	void update(T entity);

	void saveOrUpdate(T entity);

	void saveOrUpdateAll(Collection<T> entities);

	/**
	 * 删除实体
	 * @param entity
	 */
	void delete(T entity);

	/**
	 * 合并实体的状态
	 * @param detachedInstance
	 * @return
	 */
	T merge(T detachedInstance);

	/**
	 * 根据id删除实体
	 * @param id
	 */
	void delete(PK id);

	/**
	 * 根据id获取一个实体
	 * @param id
	 * @return
	 */
	T get(PK id);

	/**
	 * In SimpleHibernateDao, get goes through load and may return an uninitialised proxy, while
	 * getById returns null when no row has the id.
	 */
	T getById(PK id);

	/**
	 * 获取所有实例
	 * */
	List<T> getAll();

	List<T> getAll(Order[] orders);

	List<T> findByIds(List<PK> ids);

	/**
	 * 按属性查找对象列表.
	 */
	List<T> findAllByProperty(String propertyName, Object value);

	<X> List<X> findByHql(String hql, Object... values);

	<X> List<X> findByHql(int first, int max, String hql, Object... values);

	<X> List<X> findAllByNamedQuery(String namedQuery, Object... values);

	<X> List<X> findAllByNamedQuery(int first, int max, String namedQuery, Object... values);

	/**
	 * 根据HQL获取记录数
	 * @param hql
	 * @param values
	 * @return
	 */
	int getCountByHql(String hql, Object... values);

	/**
	 * The named query must return a single count as its first row.
	 */
	int getCountByNamedQuery(String namedQuery, Object... values);

	/**
	 * 根据hql执行更新问题
	 * @param queryString
	 * @return
	 */
	public int batchExecute(String queryString);

	/**
	 * 根据hql执行更新问题包括insert,update,delete
	 * @param queryString
	 * @param values
	 * @return
	 */
	public int batchExecute(String queryString, Object... values);

	/*******************************Criterior相关**********************/
	/**
	 * 根据屬性條件参数动态查询满足条件的实体,如果orders不为null,则对结果进行排序
	 * @param orders
	 * @param criterions
	 * @return
	 */
	List<T> find(Order[] orders, Criterion... criterions);

	/**
	 * 根据屬性條件参数动态查询满足条件的实体,如果orders不为null,则对结果进行排序
	 * @param firstResult
	 * @param maxResults
	 * @param orders
	 * @param criterions
	 * @return
	 */
	List<T> find(int firstResult, int maxResults, Order[] orders, Criterion... criterions);

	List<T> findByCriteria(DetachedCriteria criteria);

	/**
	* 根据查询条件，启始记录位置，最大记录条数，查询对象
	* @param firstResult-第一条记录索引号
	* @param maxResults-最大返回记录条数
	* @param criteria-标准查询条件
	* @return 查询结果列表
	*/
	List<T> findByCriteria(int firstResult, int maxResults, DetachedCriteria criteria);

	/**
	 * 创建Criteria.
	 * @param criterions
	 * @return
	 */
	DetachedCriteria createCriteria(Criterion... criterions);

	/********************************************************************/

	Object getIdValue(T entity);

	Class<T> getEntityClass();

	String getIdName();

	/**
	 * 从缓存中移除对象
	 * @param entity
	 */
	void evict(T entity);

	/**
	 * 清除缓存中持久化实体的状态
	 */
	void clear();

	/**
	 * These look up any mapped entity by name or class, not only T.
	 */
	Object getBeanById(String beanName, Serializable id);

	Object getBeanById(Class beanClass, Serializable id);

}
