/*
 * Login response that extends Result and carries userinfo, the User entity from the database model
 * package.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

import net.belterio.jy.jyjy.database.model.User;

public class LoginRet extends Result implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    public User               userinfo ;
}
