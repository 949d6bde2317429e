/*
 * Response listing a user's class votes as storable records.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * 家长、教师、园长、维护人员 我的班级投票获取实体
 * 根据用户ID获取投票列表	GetMyVotesListByUserIdRet
 */

public  class GetMyVotesListByUserIdRet extends Result implements Serializable {


    private static final long serialVersionUID = 1L;


    /**
     * Null until populated.
     */
    public List<GetMyVotesListByUserIdInfo> voteslist;

}
