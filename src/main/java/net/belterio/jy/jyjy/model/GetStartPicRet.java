/*
 * Response that extends Result with the start-screen cover images, as CoverImgInfo entries.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetStartPicRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<CoverImgInfo> coverimg;
}
