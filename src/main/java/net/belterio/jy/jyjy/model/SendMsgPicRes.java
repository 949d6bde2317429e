/*
 * Wraps a list of UploadBatchPictureV2Info. The constructor and setter store the given list
 * reference itself, so later changes to that list show through the getter.
 */
package net.belterio.jy.jyjy.model;

import java.util.List;

public class SendMsgPicRes {
    private List<UploadBatchPictureV2Info> allpicinfolists;

    public SendMsgPicRes(List<UploadBatchPictureV2Info> allpicinfolists) {
        this.allpicinfolists = allpicinfolists;
    }

    public List<UploadBatchPictureV2Info> getAllpicinfolists() {
        return allpicinfolists;
    }

    public void setAllpicinfolists(List<UploadBatchPictureV2Info> allpicinfolists) {
        this.allpicinfolists = allpicinfolists;
    }
}
