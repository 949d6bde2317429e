/*
 * Response for adding a blog comment: the shared Result status fields plus the comment that was
 * created.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * 功能：添加日志评论返回对象类
 *
 */
public class AddBlogsCommentsRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 评论内容
     */
    public CommentInfo comment;
}
