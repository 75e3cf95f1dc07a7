/*
 * Gives each test a fresh Spring transaction before it runs and rolls it back afterwards, so rows
 * a test writes never persist.
 */
package com.base.orm.hibernate;

import org.junit.After;
import org.junit.Before;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * Runs each test inside a Spring transaction, as a caller's service layer does, and rolls it back.
 */
public abstract class TransactionalTestCase {

	/**
	 * Static, so the context is built once when the class loads and is shared by every test class
	 * that extends it; subclasses fetch their beans from it in field initialisers.
	 */
	protected static final ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(
			"applicationContext-test.xml");

	private PlatformTransactionManager transactionManager = context.getBean(PlatformTransactionManager.class);

	private TransactionStatus status;

	@Before
	public void beginTransaction() {
		// The default definition means propagation REQUIRED and default isolation; the returned
		// status must be kept because rollback needs it.
		status = transactionManager.getTransaction(new DefaultTransactionDefinition());
	}

	@After
	public void rollback() {
		transactionManager.rollback(status);
	}
}
