/*
 * Declares search-history operations on SearchHisUser: insert, look up by a string, delete one
 * entry, delete by date or delete all, and list by date.
 */
package net.belterio.jy.jyjy.Dao;

import java.util.Date;
import java.util.List;

import net.belterio.jy.jyjy.entity.SearchHisUser;

public interface SearchHistoryDao {
     void insertSearchHisDao(SearchHisUser searchHisUser);
     SearchHisUser searchUser(String searchUser);
     void deleteHisDao(SearchHisUser searchHisUser);
    void deleteBySearch(Date date);
    void deleteAll();
    List<SearchHisUser> findSearchHisDao(Date date);
}
