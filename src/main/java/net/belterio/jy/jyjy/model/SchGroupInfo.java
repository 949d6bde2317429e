/*
 * Carries one school group as it appears in a group list reply, with the counts and issender kept
 * as strings exactly as received.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class SchGroupInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public String id;
    public String schoolid; //学校ID
    public String schoolname; //学校名字
    public String name; //群组名
    public String grouptype; //群组类别
    public String grouptypename; //群组类别名字
    public String membercount; //成员个数
    public String studentcount; //学生个数
    public String issender;
}
