/*
 * Response wrapping the list of classes returned for a school.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: GetClassesListBySchoolIdRet
 * @Description: 根据学校获取年级班级列表
 */
public class GetClassesListBySchoolIdRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null until populated; each entry is one class record.
     */
    public List<GetClassesListBySchoolIdInfo> classlist;



}
