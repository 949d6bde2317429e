/*
 * Reply that adds a praiseflag string and a list of PraiseBlogInfo to code and msg.
 */
package net.belterio.jy.jyjy.model;

import java.util.List;

public class SetBlogsPraiseRet extends Result {

    private static final long serialVersionUID = 1L;
    public String praiseflag;
    public List<PraiseBlogInfo> blogspraise;

}
