package net.belterio.jy.jyjy.Dao;

import androidx.room.Dao;

import java.util.List;

import net.belterio.jy.jyjy.entity.MsgUser;

/**
 * The received messages kept on the device (table of MsgUser), as MsgUserDao_Impl runs them.
 */
@Dao
public interface MsgUserDao {
    void insertMsgUser(MsgUser msgUser);

    void deleteAll();

    List<MsgUser> getInBoxMsgList();

    int getInBoxNumber(boolean read);
}
