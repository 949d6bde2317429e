/*
 * Holds a school's id, its name and its batch-send permission value, all as strings.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class SchoolInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public String id; //学校主键id
    public String name; //学校名称
    public String canbatchsend; //0不可批量发，1可批量发
}
