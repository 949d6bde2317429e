/*
 * Database-mapped friend entry holding the friend's user id, nickname, head image, class name, key
 * type and key, and space image, all as strings.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

@Table(name = "FriendInfo")
public class FriendInfo implements Serializable {

    private static final long serialVersionUID = -2825734954404730962L;
    @Column(name = "frienduserid")
    public String frienduserid;
    @Column(name = "nickname")
    private String nickname;
    @Column(name = "headurl")
    public String headurl;
    @Column(name = "classname")
    public String classname;
    @Column(name = "keytype")
    public String keytype;
    @Column(name = "key")
    public String key;

    public String header; // 首字母hashcode，如果没有则表示该item是显示tag
    @Column(name = "spaceimage")
    public String spaceimage;

    /**
     * The nickname field is private and exposed only as name through getName and setNickName.
     */
    public String getName() {
        return nickname;
    }

    public void setNickName(String name) {
        this.nickname = name;
    }
}
