/*
 * Plain mapped entity for one recorded user action: who acted, on which object (its id, name and
 * class name), the action's code and display name, a free comment and the time. It holds no logic
 * of its own. The id is null until the object is saved; the DAO tests read it back as set after
 * insert and after saveOrUpdate.
 */
package com.base.userlog.entity;

import java.util.Date;

/**
 * 用户操作日志, 由LogService记录, 映射见同目录的LogInfo.hbm.xml
 */
public class LogInfo {

    /** 主键 */
    private Integer id;
    /** 操作用户 */
    private String userId;
    /** 操作对象的id */
    private String objectId;
    /** 操作对象的名称 */
    private String objectName;
    /** 动作类型的代码 */
    private String actionType;
    /** 动作类型的名称 */
    private String sactionTypeShowName;
    /** 说明 */
    private String comment;
    /** 记录时间 */
    private Date logDate;
    /** 操作对象的类名 */
    private String className;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    /**
     * Holds the code from LogActionType.getActionType, such as an enum constant's name; the
     * human-readable name is kept separately in sactionTypeShowName.
     */
    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getSactionTypeShowName() {
        return sactionTypeShowName;
    }

    public void setSactionTypeShowName(String sactionTypeShowName) {
        this.sactionTypeShowName = sactionTypeShowName;
    }

    /**
     * May be null: the example logs a download with no comment.
     */
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Date getLogDate() {
        return logDate;
    }

    public void setLogDate(Date logDate) {
        this.logDate = logDate;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
