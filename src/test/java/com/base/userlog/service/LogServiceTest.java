/*
 * Checks that LogService only queues entries until saveLog writes them all with every field
 * intact. It also runs LogService.main and waits for the threads main starts.
 */
package com.base.userlog.service;

import static org.junit.Assert.*;

import com.base.orm.hibernate.TransactionalTestCase;
import com.base.userlog.LogActionType;
import com.base.userlog.entity.LogInfo;

import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.junit.Test;

public class LogServiceTest extends TransactionalTestCase {

    @Test
    public void logQueuesAndSaveLogStoresEveryField() {
        ILogService logService = context.getBean(ILogService.class);
        ILogInfoDAO dao = context.getBean(ILogInfoDAO.class);
        // An anonymous action type shows that any LogActionType implementation is accepted; its
        // code and display name are checked on the stored rows.
        LogActionType approve = new LogActionType() {
            public String getActionType() {
                return "APPROVE";
            }

            public String getActionTypeShowName() {
                return "审批";
            }
        };
        logService.log("alice", "7", "合同", approve, "first", "com.example.Contract");
        logService.log("alice", "8", "订单", approve, "second", "com.example.Order");
        // The query finds nothing, proving that log itself writes no row.
        assertTrue(dao.findAllByProperty("userId", "alice").isEmpty());

        logService.saveLog();
        // Clearing the session makes the following find read the rows back from the database
        // instead of returning cached objects.
        dao.clear();
        // Sorting by objectId, "7" before "8", fixes which entry comes first.
        List<LogInfo> stored = dao.find(new Order[] { Order.asc("objectId") }, Restrictions.eq("userId", "alice"));
        assertEquals(2, stored.size());
        LogInfo first = stored.get(0);
        assertEquals("alice", first.getUserId());
        assertEquals("7", first.getObjectId());
        assertEquals("合同", first.getObjectName());
        assertEquals("APPROVE", first.getActionType());
        assertEquals("审批", first.getSactionTypeShowName());
        assertEquals("first", first.getComment());
        // Only the presence of the date is checked, since its value is the moment of logging.
        assertNotNull(first.getLogDate());
        assertEquals("com.example.Contract", first.getClassName());
        assertEquals("second", stored.get(1).getComment());
    }

    @Test
    public void mainRunsTheConcurrencyCheck() throws Exception {
        LogService.main(new String[0]);
        // Joins every live thread whose class name begins with LogService's, which covers its
        // nested and anonymous classes, so the test does not end while they still run.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith(LogService.class.getName())) {
                thread.join();
            }
        }
    }
}
