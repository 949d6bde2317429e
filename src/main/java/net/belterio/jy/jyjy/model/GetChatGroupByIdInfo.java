/*
 * Serializable chat group detail: id, name, creator id and name, creation time, school id and
 * name, a status string where "0" means normal and "1" frozen, and the external chat group id.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * 功能：获取群信息对象类
 *
 */
public class GetChatGroupByIdInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * id
     */
    public String id;
    /**
     * 群名称
     */
    public String name;
    /**
     * 创建人ID
     */
    public String userid;
    /**
     * 创建人名称
     */
    public String uname;
    /**
     * 创建时间
     */
    public String createdate;
    /**
     * 学校id
     */
    public String schoolid;
    /**
     * 学校名称
     */
    public String schoolname;
    /**
     * 状态 0：正常；1:冻结
     */
    public String status;

    /**
     * 环信聊天id
     */
    public String hxgroupid;

}
