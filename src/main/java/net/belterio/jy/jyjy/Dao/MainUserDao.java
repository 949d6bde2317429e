/*
 * Room DAO contract for the mainUser table: insert one MainUser, delete every row, and load all
 * rows as a list.
 */
package net.belterio.jy.jyjy.Dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import net.belterio.jy.jyjy.entity.MainUser;

@Dao
public interface MainUserDao {
    @Insert
    void insertMainUser(MainUser mainUser);

    @Query("DELETE FROM mainUser")
    void deleteAll();

    @Query("SELECT * FROM mainUser")
    List<MainUser> getMainList();
}
