package com.pelnoro.bjcp.model;

/**
 * One entry of the 培训计划 list. Values are shown as given; unknown ones are empty strings.
 */
public final class TrainingCourse {
    public String courseName;
    public String courseContent;
    public String courseTeacher;
    public String courseDate;
    public String courseTime;
    public String courseAddress;
    /** Number of places, e.g. "56". */
    public String limit;

    public TrainingCourse(String courseName, String courseContent, String courseTeacher,
            String courseDate, String courseTime, String courseAddress, String limit) {
        this.courseName = courseName;
        this.courseContent = courseContent;
        this.courseTeacher = courseTeacher;
        this.courseDate = courseDate;
        this.courseTime = courseTime;
        this.courseAddress = courseAddress;
        this.limit = limit;
    }
}
