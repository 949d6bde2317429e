/*
 * Declares the Room database stored as msg_db at schema version 3, with six entity tables, the
 * Converters type converters and one DAO accessor per table. getInstance builds it lazily, once
 * per process, from the application context, and is synchronized so concurrent first calls create
 * a single instance.
 */
package net.belterio.jy.jyjy.Dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import net.belterio.jy.jyjy.entity.GradeUser;
import net.belterio.jy.jyjy.entity.MainUser;
import net.belterio.jy.jyjy.entity.MsgUser;
import net.belterio.jy.jyjy.entity.OutBoxUser;
import net.belterio.jy.jyjy.entity.SearchHisUser;
import net.belterio.jy.jyjy.user.SendMsgUser;
import net.belterio.jy.jyjy.tools.Converters;

@Database(
        entities = {OutBoxUser.class, MsgUser.class, SendMsgUser.class, GradeUser.class, SearchHisUser.class, MainUser.class},
        version = 3,
        exportSchema = false
)


@TypeConverters({Converters.class})
public abstract class MsgDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "msg_db"; // 数据库名称
    private static MsgDatabase databaseInstance;


    public abstract OutBoxUserDao outBoxUserDao();

    public abstract MsgUserDao msgUserDao();

    public abstract SendMsgUserDao sendMsgUserDao();

    public abstract GradeDictionaryDao gradeDictionaryDao();

    public abstract SearchHistoryDao searchHistoryDao();

    public abstract MainUserDao mainUserDao();


    public static synchronized
    MsgDatabase getInstance(Context context) {
        if (databaseInstance == null) {
            // With fallbackToDestructiveMigration, a stored schema version without a supplied
            // migration makes Room drop and recreate the tables, so local data is lost on a
            // version change.
            databaseInstance = Room.databaseBuilder(
                    context.getApplicationContext(),
                    MsgDatabase.class,
                    DATABASE_NAME).fallbackToDestructiveMigration().build();
        }

        return databaseInstance;
    }

}
