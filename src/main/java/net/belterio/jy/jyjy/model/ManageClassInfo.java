/*
 * Plain data holder for one class with its grade and school ids and names; parentnum and
 * studentnum are Strings, so counts need parsing before arithmetic.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class ManageClassInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    public String             classid;

    public String             classname;

    public String             gradeid;

    public String             gradename;

    public String             parentnum;

    public String             schoolid;

    public String             schoolname;
    
    public String             studentnum;

}
