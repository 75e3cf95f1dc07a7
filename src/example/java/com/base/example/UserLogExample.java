/*
 * Builds the user-action log by hand, outside a Spring container. An H2 in-memory data source
 * feeds a Hibernate session factory, which backs LogInfoDAO, which backs LogService. The two log
 * calls only queue entries. saveLog and getAll then run together inside one TransactionTemplate,
 * so they share a transactional Hibernate session, and the stored rows are printed. The session
 * factory is destroyed at the end.
 */
package com.base.example;

import com.base.userlog.LogActionType;
import com.base.userlog.entity.LogInfo;
import com.base.userlog.service.LogInfoDAO;
import com.base.userlog.service.LogService;

import java.util.List;
import java.util.Properties;

import org.hibernate.SessionFactory;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.hibernate3.HibernateTransactionManager;
import org.springframework.orm.hibernate3.LocalSessionFactoryBean;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Wires the user-action log on an in-memory H2 database, logs two actions, saves them and reads
 * them back through the DAO.
 */
public class UserLogExample {

    /** The caller's own action type. */
    enum DocumentAction implements LogActionType {
        UPLOAD("上传"), DOWNLOAD("下载");

        private final String showName;

        DocumentAction(String showName) {
            this.showName = showName;
        }

        /**
         * name() gives the constant's identifier, so UPLOAD is stored as "UPLOAD"; renaming a
         * constant changes the code written for new rows.
         */
        public String getActionType() {
            return name();
        }

        public String getActionTypeShowName() {
            return showName;
        }
    }

    public static void main(String[] args) throws Exception {
        // DB_CLOSE_DELAY=-1 keeps H2's in-memory database alive after its last connection closes.
        // DriverManagerDataSource opens a fresh connection for each request, so without it each
        // new connection would see an empty database.
        DriverManagerDataSource dataSource = new DriverManagerDataSource("jdbc:h2:mem:example;DB_CLOSE_DELAY=-1", "sa", "");
        dataSource.setDriverClassName("org.h2.Driver");
        LocalSessionFactoryBean factoryBean = new LocalSessionFactoryBean();
        factoryBean.setDataSource(dataSource);
        factoryBean.setMappingResources(new String[] { "com/base/userlog/entity/LogInfo.hbm.xml" });
        Properties hibernateProperties = new Properties();
        hibernateProperties.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
        // "create" makes Hibernate build the LogInfo table from the mapping when the factory
        // starts, so no schema script is needed.
        hibernateProperties.setProperty("hibernate.hbm2ddl.auto", "create");
        factoryBean.setHibernateProperties(hibernateProperties);
        // Outside a container nothing calls afterPropertiesSet, so it is called here; until then
        // getObject has no session factory to return.
        factoryBean.afterPropertiesSet();
        SessionFactory sessionFactory = factoryBean.getObject();

        final LogInfoDAO logInfoDAO = new LogInfoDAO();
        logInfoDAO.setSessionFactory(sessionFactory);
        final LogService logService = new LogService();
        logService.setLogInfoDAO(logInfoDAO);

        // These calls only queue entries; nothing reaches the table until saveLog. A null comment
        // is accepted, as the second call shows.
        logService.log("alice", "42", "年度报告.pdf", DocumentAction.UPLOAD, "first version", "com.example.Document");
        logService.log("bob", "42", "年度报告.pdf", DocumentAction.DOWNLOAD, null, "com.example.Document");

        // saveLog and getAll need a Hibernate session bound to the thread.
        // HibernateTransactionManager provides one for the callback and commits when the callback
        // returns normally.
        TransactionTemplate transaction = new TransactionTemplate(new HibernateTransactionManager(sessionFactory));
        List<LogInfo> stored = transaction.execute(new TransactionCallback<List<LogInfo>>() {
            public List<LogInfo> doInTransaction(TransactionStatus status) {
                logService.saveLog();
                return logInfoDAO.getAll();
            }
        });
        for (LogInfo log : stored) {
            System.out.println(log.getId() + " " + log.getLogDate() + " " + log.getUserId() + " "
                    + log.getSactionTypeShowName() + "(" + log.getActionType() + ") " + log.getObjectName()
                    + " [" + log.getClassName() + "#" + log.getObjectId() + "] " + log.getComment());
        }
        // Closes the session factory; the H2 database itself lasts until the JVM exits because of
        // DB_CLOSE_DELAY=-1.
        factoryBean.destroy();
    }
}
