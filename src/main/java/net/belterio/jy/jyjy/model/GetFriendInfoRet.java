package net.belterio.jy.jyjy.model;

/**
 * A single friend's details sit directly on this result, not in a list; type is a String code.
 */
public class GetFriendInfoRet extends Result {

    private static final long serialVersionUID = 1L;
    /**
     * 该用户的id
     */
    public String id;

    /**
     * "class" :"一(1)班"  比如显示：好友
     */
    public String classname;

    /**
     * "info" :"130"  比如显示：好友
     */
    public String name;

    /**
     *  "type" :"1"  1家长，2老师。3校长
     */
    public String type;

    /**
     *  手机号
     */
    public String mobile;

    /**
     *  头像地址
     */
    public String headurl;
}
