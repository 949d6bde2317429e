/*
 * Pairs a school type's id with its name.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class SchoolTypeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id; //学校类别Id
    public String name; //名字
}
