/*
 * Declares the persistence operations on SendMsgUser records: inserts, updates and deletes,
 * lookups filtered by a jsId or classS string and by numeric id, text searches that also take a
 * boolean flag, a delete of every message, and two integer counts.
 */
package net.belterio.jy.jyjy.Dao;

import java.util.List;

import net.belterio.jy.jyjy.user.SendMsgUser;

public interface SendMsgUserDao {
    void insertMsgDao(SendMsgUser sendMsgUser);

    void updateMsgDao(SendMsgUser sendMsgUser);

    void deleteMsgDao(SendMsgUser sendMsgUser);

    void DeleteMsgDao(SendMsgUser sendMsgUser);


    //查询所有消息
    List<SendMsgUser> getAllMsgUserList();

    List<SendMsgUser> getSendMsgUserList(String jsId);

    List<SendMsgUser> getGroupUserList(String jsId);

    SendMsgUser getSendMsgById(int id,String jsId);

    SendMsgUser getGroupSetId(int grSetId,String jsId);

    List<SendMsgUser> getGradeUserList(String classS);

    List<SendMsgUser> getGradeDcodeList(String classS);

    SendMsgUser findClassMsgById(String classS, Integer id);

    void getSendMsgUser();

    List<SendMsgUser> findMsgFillBackend(String msg, boolean boo);

    List<SendMsgUser> findGroupFillBackend(String msg,boolean boo);

    //删除所有消息
    void deleteMsgAll();

    int  getSendMsgUserCount();

    int  getSendMsgUserNumber();

}
