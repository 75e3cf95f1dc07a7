/*
 * Buffers user-action log records in memory and writes them in batches. log builds a LogInfo from
 * its arguments, stamps it with the current time and appends it to the static unsavedLogs list,
 * which all instances share. saveLog then inserts each buffered record through logInfoDAO and
 * removes it from the list. Only one save pass runs at a time, and a call that overlaps a running
 * pass returns without saving, leaving the records for a later call. logInfoDAO must be set before
 * saveLog runs.
 */
package com.base.userlog.service;

import com.base.userlog.LogActionType;
import com.base.userlog.entity.LogInfo;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogService implements ILogService {
    /**
     * The copy-on-write list lets saveLog iterate over a snapshot, so records added during a pass
     * do not disturb the loop; they wait for the next pass.
     */
    private static List<LogInfo> unsavedLogs = new CopyOnWriteArrayList<LogInfo>();
    /**
     * Set while a save pass runs. A call that sees it set returns at once and saves nothing.
     * Checked and set under the class lock, so only one pass runs at a time.
     */
    private static volatile boolean save_flag = false;
    ILogInfoDAO logInfoDAO;
    
    public ILogInfoDAO getLogInfoDAO() {
        return logInfoDAO;
    }
    public void setLogInfoDAO(ILogInfoDAO logInfoDAO) {
        this.logInfoDAO = logInfoDAO;
    }

    @Override
    public void log(String userId, String objectId , String objectName ,
            LogActionType actionType , 
            String comment , String className){
        LogInfo logInfo = new LogInfo();
        // actionType must not be null, because both its code and its display name are copied onto
        // the record.
        logInfo.setActionType(actionType.getActionType());
        logInfo.setComment(comment);
        logInfo.setLogDate(new Date());
        logInfo.setObjectId(objectId);
        logInfo.setObjectName(objectName);
        logInfo.setSactionTypeShowName(actionType.getActionTypeShowName());
        logInfo.setUserId(userId);
        logInfo.setClassName(className);
        
        LogService.unsavedLogs.add(logInfo);
        
    }
    
    @Override
    public void saveLog(){
        synchronized (LogService.class) {
            if(LogService.save_flag){
                return ;
            }
            LogService.save_flag = true;
        }
        try {
            // Each record is removed only after its insert returns. If insert throws, that record
            // and the rest stay queued, and the finally block still clears the flag so later calls
            // can retry.
            for(LogInfo logInfo : unsavedLogs){
                logInfoDAO.insert(logInfo);
                unsavedLogs.remove(logInfo);
            }
            
        }finally{
            LogService.save_flag = false;
        }
    }
    
    
    
    /**
     * Demo of concurrent adds and drains: it starts 50 AddThreads, plus a SaveThread when i is 0,
     * 10, 20, 30 and 40. After 100 ms it starts one more SaveThread to drain whatever remains.
     */
    public static void main(String[] args){
        for(int i = 0; i<50 ; i++){
            Thread addThread = new AddThread(i);
            addThread.start();
            if(i%10 == 0){
                Thread saveThread = new SaveThread();
                saveThread.start();
            }
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Thread saveThread = new SaveThread();
        saveThread.start();
        
    }

    public static class AddThread extends Thread{
        Integer index = 0;
        public AddThread(Integer index){
            this.index = index;
        }
        @Override
        public void run() {
            LogInfo logInfo = new LogInfo();
            logInfo.setObjectId(String.valueOf(index));
            System.out.println("add:"+index);
            LogService.unsavedLogs.add(logInfo);
            System.out.println("after add:"+index+",unsavedLogs:"+LogService.unsavedLogs.size());
        }
    }
    
    private static class SaveThread extends Thread{
        @Override
        public void run() {

            // Follows saveLog's loop without the DAO: it prints and removes each record, and
            // returns early while save_flag is set.
            if(LogService.save_flag){
                System.out.println("上一个save过程还未完成");
                return ;
            }
            System.out.println("开始Save:"+LogService.unsavedLogs.size());
            LogService.save_flag = true;
            try {
                for(LogInfo logInfo : unsavedLogs){
                    System.out.println("循环中："+logInfo.getObjectId());
                    unsavedLogs.remove(logInfo);
                }
            }finally{
                LogService.save_flag = false;
            }
        }
    }
}
