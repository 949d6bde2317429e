/*
 * Room DAO contract for the gradeDictionary table: insert one GradeUser row, delete every row, and
 * look up a name by code.
 */
package net.belterio.jy.jyjy.Dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import net.belterio.jy.jyjy.entity.GradeUser;

@Dao
public interface GradeDictionaryDao {
    @Insert
    void insertGradeUser(GradeUser gradeUser);

    @Query("DELETE FROM gradeDictionary")
    void deleteGradeAll();

    @Query("SELECT name FROM gradeDictionary WHERE code=:code")
    String findGradeName(String code);
}
