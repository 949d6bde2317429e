/*
 * count starts at 0 and imageList at null; nothing here keeps count equal to the list size.
 */
package net.belterio.jy.jyjy.model;

import java.util.List;

/**
 * 是一个文件夹 都包含哪些内容
 */
public class ImageBucket
{
    public int             count     = 0;
    public String          bucketName;
    public List<ImageItem> imageList = null;
}
