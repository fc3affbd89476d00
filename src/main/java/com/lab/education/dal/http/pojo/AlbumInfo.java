/*
 * Serializable holder pairing one picture string with a list of CurriculumScheduleInfo entries;
 * both fields start null and are read and written only through plain getters and setters.
 */
package com.lab.education.dal.http.pojo;

import java.io.Serializable;
import java.util.List;

public class AlbumInfo implements Serializable {
    private  String specialpic;
    private  List<CurriculumScheduleInfo> data;

    public String getSpecialpic() {
        return specialpic;
    }

    public void setSpecialpic(String specialpic) {
        this.specialpic = specialpic;
    }

    public List<CurriculumScheduleInfo> getData() {
        return data;
    }

    public void setData(List<CurriculumScheduleInfo> data) {
        this.data = data;
    }
}
