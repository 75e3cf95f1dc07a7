/*
 * Holds the request and the answer for one page query; getFirst turns the page number and size
 * into the 1-based index of the page's first row.
 */
package com.base.orm;

import java.util.List;

/**
 * 分页对象: 调用者设置页号(从1开始)与每页记录数, HibernateDao填充总记录数与本页结果.
 */
public class Page<T> {

	private int pageNo = 1;

	private int pageSize = 10;

	/**
	 * -1 marks the total as not yet counted, so a real count of 0 can be told apart from unknown.
	 */
	private int totalCount = -1;

	private List<T> result;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * 本页第一条记录的序号, 从1开始.
	 */
	public int getFirst() {
		// Example: page 2 of size 10 gives (2 - 1) * 10 + 1 = 11; page 1 always gives 1.
		return (pageNo - 1) * pageSize + 1;
	}

	/**
	 * 总记录数, 未知时为-1.
	 */
	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<T> getResult() {
		return result;
	}

	public void setResult(List<T> result) {
		this.result = result;
	}
}
