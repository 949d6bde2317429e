package net.belterio.jy.jyjy.Dao;

import java.util.List;

import net.belterio.jy.jyjy.entity.MsgUser;

/**
 * Data access for the msg table (received messages), implemented by MsgUserDao_Impl.
 */
public interface MsgUserDao {

    void insertMsgUser(MsgUser msgUser);

    void deleteAll();

    List<MsgUser> getInBoxMsgList();

    int getInBoxNumber(boolean read);

}
