/*
 * Declares the outbox operations: insert one OutBoxUser, delete every outbox row, and list all
 * rows.
 */
package net.belterio.jy.jyjy.Dao;

import java.util.List;

import net.belterio.jy.jyjy.entity.OutBoxUser;

public interface OutBoxUserDao {

    void insertOutBoxUser(OutBoxUser outBoxUser);

    void deleteOutBoxAll();

    List<OutBoxUser> getOutBoxMsgList();

}
