/*
 * Response that extends Result with database User models; it does not itself declare Serializable.
 */
package net.belterio.jy.jyjy.model;

import java.util.List;

import net.belterio.jy.jyjy.database.model.User;

public class GetUserInfoListByUseridRet extends Result {
    private static final long serialVersionUID = 1L;

    public List<User> userinfolist;
}
