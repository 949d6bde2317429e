/*
 * Holds one group member's identity, contact and role fields, all as strings; usercode and userid
 * are kept as separate values.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class SchMemberListInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public String id; //群组成员主键ID
    public String usercode;
    public String membertype; //成员类别
    public String name; //名字
    public String mobile;//手机号
    public String uname; //用户名
    public String userid; //用户ID
    public String studentcode; //学号
    public String position; //职位
}
