/*
 * Reply that adds the favoriteflag string to the inherited code and msg.
 */
package net.belterio.jy.jyjy.model;

public class SetBlogsFavoriteRet extends Result {

    private static final long serialVersionUID = 1L;
    public String favoriteflag;

}
