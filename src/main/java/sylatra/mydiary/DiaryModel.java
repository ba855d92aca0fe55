/*
 * Holds one diary entry's text, mood, colour and date as plain mutable state, started by the
 * constructor with a random ID, empty title and content, the Happy mood and white, dated from the
 * current time. Callers change it through setters, and nothing here checks the values.
 */
package sylatra.mydiary;

import android.graphics.Color;

import java.util.Calendar;
import java.util.UUID;

// one diary entry, created for today with an empty title and content
public class DiaryModel {

    private UUID mId;
    private String mTitle;
    private String mContent;
    private String mMood;
    private int mColour;
    private int mYear;
    private int mMonth;
    private int mDayOfMonth;
    private String mReadableDate;

    /**
     * Year, month, day and readable date all come from one Calendar, so they agree at creation;
     * the month is Calendar's zero-based value, so February is stored as 1.
     */
    public DiaryModel() {
        mId = UUID.randomUUID();
        mTitle = "";
        mContent = "";
        mMood = "Mood: Happy";
        mColour = Color.WHITE;
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        mReadableDate = DateHelper.getReadableDate(calendar);
    }

    public UUID getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getMood() {
        return mMood;
    }

    public void setMood(String mood) {
        mMood = mood;
    }

    public int getColour() {
        return mColour;
    }

    public void setColour(int colour) {
        mColour = colour;
    }

    /**
     * Changing the year, month or day leaves the readable date as it was; that is set on its own
     * through setReadableDate.
     */
    public void setYear(int year) {
        mYear = year;
    }

    public void setMonth(int month) {
        mMonth = month;
    }

    public void setDayOfMonth(int dayOfMonth) {
        mDayOfMonth = dayOfMonth;
    }

    public String getReadableDate() {
        return mReadableDate;
    }

    public void setReadableDate(String readableDate) {
        mReadableDate = readableDate;
    }
}
