/*
 * Plain String record of one praise on a blog, linking blogsid to the praising user and group
 * member, with praisedate kept as text.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class PraiseBlogInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    public String             blogsid;

    public String             groupmemberid;

    public String             groupmembername;

    public String             id;

    public String             praisedate;

    public String             userid;

    public String             username;

}
