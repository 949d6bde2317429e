/*
 * One blog post as received from the server and mapped to the get_blogs_list_info table. It holds
 * the author, owner, class, grade and school details, the view, like, favourite and comment
 * counters, the current user's like and favourite flags, and nested lists of comments, likes,
 * favourites, pictures and classes. blogid and the counters are ints, while the yes/no flags are
 * the strings "0" or "1", so they must be compared as text. expandstatus is local display state
 * that records whether a list item shows its full text, and it starts false.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：获取日志内容类
 *
 */
@Table(name = "get_blogs_list_info")
public class GetBlogsListInfo implements Serializable {
    /**
     * The fixed serialVersionUID of 1 keeps older serialized forms readable after compatible
     * changes such as added fields, which are then left at their defaults.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 日志id
     */
    @Column(name = "blogid", type = "INTEGER")
    public int blogid;
    /**
     * 日志内容
     */
    @Column(name = "contents")
    public String contents;

    /**
     * 日志纯文本内容
     */
    @Column(name = "clearcontents")
    public String clearcontents;
    /**
     * 日志添加人用户id
     */
    @Column(name = "userid")
    public String userid;

    /**
     * 日志添加人用户名称
     */
    @Column(name = "uname")
    public String uname;

    /**
     * 日志添加人用户头像
     */
    @Column(name = "uheadurl")
    public String uheadurl;
    /**
     * 日志添加人用户空间图片
     */
    @Column(name = "spaceimage")
    public String spaceimage;

    /**
     * 日志拥有者ID
     */
    @Column(name = "ownerid")
    public String ownerid;

    /**
     * 日志类型
     */
    @Column(name = "blogtype")
    public String blogtype;

    /**
     * 年级名称
     */
    @Column(name = "gradename")
    public String gradename;

    /**
     * 年级id
     */
    @Column(name = "gradeid")
    public String gradeid;

    /**
     * 学校名称
     */
    @Column(name = "schoolname")
    public String schoolname;

    /**
     * 学校id
     */
    @Column(name = "schoolid")
    public String schoolid;

    /**
     * 浏览量
     */
    @Column(name = "viewcount")
    public int viewcount;

    /**
     * 赞量
     */
    @Column(name = "prisecount")
    public int prisecount;

    /**
     * 收藏数
     */
    @Column(name = "favcount")
    public int favcount;

    /**
     * 评论数
     */
    @Column(name = "commentcount")
    public int commentcount;

    /**
     * 是否为组管理员
     */
    @Column(name = "ismanager")
    public String ismanager;

    /**
     * 班级id
     */
    @Column(name = "classid")
    public String classid;

    /**
     * 班级名称
     */
    @Column(name = "classname")
    public String classname;

    /**
     * 时间
     */
    @Column(name = "adddate")
    public String adddate;

    /**
     * 是否已点赞(0：没点赞，1： 已点赞)
     */
    @Column(name = "isexistpraise")
    public String isexistpraise;

    /**
     * 是否收藏(0：没收藏，1：已收藏)
     */
    @Column(name = "isexistfavourate")
    public String isexistfavourate;

    /**
     * 是否已有内容(0：没有内容，1：有内容)
     */
    @Column(name = "isopr")
    public String isopr;

    /**
     * 小组成员id
     */
    @Column(name = "groupmemberid")
    public String groupmemberid;

    /**
     * 小组成员名称
     */
    @Column(name = "groupmembername")
    public String groupmembername;

    /**
     * 评论列表
     */
    @Column(name = "commentlist")
    public List<CommentInfo> commentlist;

    /**
     * 点赞列表
     */
    @Column(name = "praiselist")
    public List<PraiseBlogInfo> praiselist;

    /**
     * 收藏列表
     */
    @Column(name = "favoritelist")
    public List<FavoriteBlogInfo> favoritelist;

    /**
     * 图片列表信息
     */
    @Column(name = "piclist")
    public List<VotesPicsListInfo> piclist;

    /**
     * 小班级列表
     */
    @Column(name = "classinfo")
    public List<GetBlogClassListByUidInfo> classinfo;
    /**
     * 日志列表item是否显示全部内容
     */
    @Column(name = "expandstatus")
    public boolean expandstatus = false;

}
