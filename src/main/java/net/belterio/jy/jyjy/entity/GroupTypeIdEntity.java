/*
 * Wraps one group primary-key id string, reachable both directly and through the accessors.
 */
package net.belterio.jy.jyjy.entity;

public class GroupTypeIdEntity {
    /**
     * 分组主键id
     */
    public String groupTypeId;

    public String getGroupTypeId() {
        return groupTypeId;
    }

    public void setGroupTypeId(String groupTypeId) {
        this.groupTypeId = groupTypeId;
    }
}
