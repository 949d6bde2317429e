/*
 * Response giving the address of a school's cover image.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * 获取学校封面图片地址	GetCoverImgRet
 */
public class GetCoverImgRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Image location held as text.
     */
    public String coverimg;

}
