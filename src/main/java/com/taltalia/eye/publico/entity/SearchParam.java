/*
 * Serializable record-search criteria: a record type plus start, end and search-date strings. The
 * constructors fill different subsets of the fields. getSearchDate supplies the current minute
 * when no date was set, and getDefaultInstance builds a whole-day search for today.
 */
package com.taltalia.eye.publico.entity;

import android.text.TextUtils;

import com.taltalia.qvlib.util.QvTimeUtils;

import java.io.Serializable;
import java.util.Calendar;

public class SearchParam implements Serializable {

    private int recordType;
    private String startTime;
    private String endTime;
    private String searchDate;

    public SearchParam(int recordType) {
        this.recordType = recordType;
    }

    public SearchParam(int recordType, String startTime, String endTime) {
        this.recordType = recordType;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public SearchParam(int recordType, String startTime, String endTime, String searchDate) {
        this.recordType = recordType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.searchDate = searchDate;
    }

    /**
     * date must be non-null and look like "yyyy-MM-dd HH:mm". It yields start "yyyy-MM-dd
     * HH:mm:00" and end "yyyy-MM-dd 23:59:59", the text before the first space plus a fixed end
     * time. If there is no space, the whole string is used.
     */
    public SearchParam(int recordType, String date) {
        this.recordType = recordType;
        searchDate = date;
        this.startTime = searchDate + ":00";
        String[] splitArr = date.split(" ");
        this.endTime = splitArr[0] + " 23:59:59";
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSearchDate() {
        // An empty or null date is replaced by the current time in "yyyy-MM-dd HH:mm" and stored,
        // so repeated calls return the same value.
        if (TextUtils.isEmpty(searchDate)) {
            Calendar time = Calendar.getInstance();
            searchDate = QvTimeUtils.date2String(time.getTime(), "yyyy-MM-dd HH:mm");
        }
        return searchDate;
    }

    public void setSearchDate(String searchDate) {
        this.searchDate = searchDate;
    }

    /**
     * Covers today from 00:00:00 to 23:59:59 with record type 0xff. The search date is set to
     * today at 00:00.
     */
    public static SearchParam getDefaultInstance() {
        Calendar time = Calendar.getInstance();
        String dateOnly = QvTimeUtils.date2String(time.getTime(), "yyyy-MM-dd");
        int recordType = 0xff;
        String searchDate = dateOnly + " 00:00";
        String startTime = dateOnly + " 00:00:00";
        String endTime = dateOnly + " 23:59:59";
        return new SearchParam(recordType, startTime, endTime, searchDate);
    }

}
