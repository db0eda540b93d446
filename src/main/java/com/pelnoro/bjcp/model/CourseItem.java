package com.pelnoro.bjcp.model;

import java.util.Calendar;

/**
 * One course of the ggfw_course_list reply, filled field by field by CourseListTask.
 */
public final class CourseItem {
    public int id;
    /** Last moment to apply. */
    public Calendar stopTime;
    public int limit;
    public int available;
    public String alert;
    public String courseName;
    public Calendar courseTime;
    public String courseInterval;
    public String courseAddress;
    public String courseTeacher;
    public String courseContent;
}
