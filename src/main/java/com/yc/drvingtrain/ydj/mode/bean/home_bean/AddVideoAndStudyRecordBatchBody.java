/*
 * Wraps a list of StudyVideoInfo records in one Serializable object. The only constructor requires
 * the list up front and stores the reference it is given. Later changes to that list therefore
 * show through getStudyRecordSaveVo.
 */
package com.yc.drvingtrain.ydj.mode.bean.home_bean;

import com.yc.drvingtrain.ydj.data.StudyVideoInfo;

import java.io.Serializable;
import java.util.List;

public class AddVideoAndStudyRecordBatchBody implements Serializable {
    private List<StudyVideoInfo> studyRecordSaveVo;

    public List<StudyVideoInfo> getStudyRecordSaveVo() {
        return studyRecordSaveVo;
    }

    public void setStudyRecordSaveVo(List<StudyVideoInfo> studyRecordSaveVo) {
        this.studyRecordSaveVo = studyRecordSaveVo;
    }

    public AddVideoAndStudyRecordBatchBody(List<StudyVideoInfo> studyRecordSaveVo) {
        this.studyRecordSaveVo = studyRecordSaveVo;
    }
}
