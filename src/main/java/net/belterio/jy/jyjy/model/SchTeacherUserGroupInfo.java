/*
 * Holds the id, name and type id of one user group category.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class SchTeacherUserGroupInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public String id;
    public String name; //类别名字
    public String dusergrouptypeid; //类别
}
