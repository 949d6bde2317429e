package net.belterio.jy.jyjy.Dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import net.belterio.jy.jyjy.entity.MsgUser;

/**
 * The cached inbox messages (table msg). Borrowed minimal version by the start part; the messages
 * part owns this class.
 */
@Dao
public interface MsgUserDao {
    @Insert
    void insertMsgUser(MsgUser msgUser);

    @Query("DELETE FROM msg")
    void deleteAll();

    @Query("SELECT * FROM msg")
    List<MsgUser> getInBoxMsgList();

    @Query("SELECT COUNT(1) from msg where read = ?")
    int getInBoxNumber(boolean read);
}
