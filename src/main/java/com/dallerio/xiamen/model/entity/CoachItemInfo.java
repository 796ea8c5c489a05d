/*
 * Groups one coach's own info, the institution behind the coach and the course list. Every field
 * is read-only and stays null if never filled, so callers check each part before use.
 */
package com.dallerio.xiamen.model.entity;

import com.dallerio.xiamen.model.bean.CoachInfo;
import com.dallerio.xiamen.model.vo.CourseInfo;

import java.util.List;

public class CoachItemInfo {

    private CoachInfo coachInfo;
    private InstitutionInfo institutionInfo;
    private List<CourseInfo> courseList;

    public CoachInfo getCoachInfo() {
        return coachInfo;
    }

    public InstitutionInfo getInstitutionInfo() {
        return institutionInfo;
    }

    public List<CourseInfo> getCourseList() {
        return courseList;
    }

    /**
     * Institution name, licence link, and an address split into province, city and district names
     * plus the remaining address text; all read-only.
     */
    public static class InstitutionInfo {

        private String name;
        private String licenseUrl;
        private String provinceName;
        private String cityName;
        private String districtName;
        private String address;

        public String getName() {
            return name;
        }

        public String getLicenseUrl() {
            return licenseUrl;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getAddress() {
            return address;
        }
    }
}
