/*
 * Response that extends Result and carries adpiclist, a list of AdPic entries.
 */
package net.belterio.jy.jyjy.model;

import java.util.List;

public class GetadpicListRet extends Result
{
    private static final long serialVersionUID = 1L;

    public List<AdPic>        adpiclist;
}
