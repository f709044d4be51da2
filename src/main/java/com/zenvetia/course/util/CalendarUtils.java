/*
 * Writes course reminders into the Android system calendar through CalendarContract.
 * addEventContent looks up the app's local calendar by name and type, creates it when absent,
 * inserts the event, and then adds a zero-minute alert reminder. Events are later found, updated
 * or deleted by matching both title and description exactly, so the SL variants decorate the text
 * the same way on add and on delete. Provider calls catch SQLite, security, null and number-format
 * exceptions and turn them into -1, 0 or false instead of throwing; cancelMiPush separately posts
 * a cancel request to the server.
 */
package com.zenvetia.course.util;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.utils.AccountUtils;

import java.util.TimeZone;

public class CalendarUtils {

    /**
     * checkCalendarAccount identifies the app's calendar by this name together with the LOCAL
     * account type. Changing either value would make later calls miss the existing calendar and
     * create another one.
     */
    private static String CALENDARS_NAME="明远学院";

    private static String CALENDARS_ACCOUNT_NAME="明远学院";

    private static String CALENDARS_ACCOUNT_TYPE="LOCAL";

    private static String CALENDARS_DISPLAY_NAME="明远学院";

    public static long addSLEventContent(ContentResolver contentResolver,
                                         long startTime, long endTime, String title, String descContent) {
        // The title and description are wrapped in fixed text before insertion.
        // deleteSLEventByContent applies the same wrapping, so its query matches the stored
        // strings exactly.
        title = appentTitle(title);
        descContent = appentDesc(descContent);
        return addEventContent(contentResolver, startTime, endTime, title, descContent);
    }

    public static boolean deleteSLEventByContent(ContentResolver contentResolver, String title, String descContent) {
        title = appentTitle(title);
        descContent = appentDesc(descContent);
        return deleteEventByContent(contentResolver, title, descContent);
    }

    private static String appentTitle(String title){
        // A null or empty title contributes nothing, but the fixed prefix and suffix are still
        // added.
        title = "【明远公开课】" + (TextUtils.isEmpty(title) ? "" : title) + " 开课了";
        return title;
    }

    private static String appentDesc(String descContent){
        // The given text, or a fixed default when it is empty, is placed between braces and
        // followed by fixed promotional text. The resulting string is what the event's description
        // column must equal for later lookups.
        descContent = "点击链接，开始上课{" + (TextUtils.isEmpty(descContent) ? "http://mobile.example/activity/mlink_upgrade/goToJumpPage?mlinkId=66770" : descContent) + "}" +
                " ，每次打开你都能获得大量知识，日积月累的知识，会大大你的工作能力！分分钟用能力赚更多钱！";
        return descContent;
    }

    public static void cancelMiPush(Context context, String courseId){
        // Only an Application context is accepted; any other context throws
        // IllegalArgumentException before the request is built. execute is given no callback.
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException("context not a application context");
        }
        ZenvetiaOkHttp.post()
                .url(NetConstant.NET_GET_CANCEL_FREE_COURSE)
                .putParams("userId", AccountUtils.getUserId(context))
                .putParams("id", courseId)
                .addVersionInfo(context)
                .build()
                .execute(null);
    }


    /**
     * 增加一个日历账户
     */
    public static long addCalendarAccount(ContentResolver resolver) {
        // -1 is returned when the insert fails, returns no URI, or throws one of the caught
        // exceptions.
        long calendarId = -1L;
        try {
            ContentValues value = new ContentValues();
            value.put(CalendarContract.Calendars.NAME,CALENDARS_NAME);
            value.put(CalendarContract.Calendars.ACCOUNT_NAME,CALENDARS_ACCOUNT_NAME);
            value.put(CalendarContract.Calendars.ACCOUNT_TYPE,CALENDARS_ACCOUNT_TYPE);
            value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,CALENDARS_DISPLAY_NAME);
            value.put(CalendarContract.Calendars.VISIBLE,1);
            value.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF0000FF);
            value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
            value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
            value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
            value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
            value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
            // Inserting into Calendars is done as a sync-adapter call carrying the account name
            // and type. The new calendar id is parsed from the returned URI.
            Uri calendarUri =CalendarContract.Calendars.CONTENT_URI.
                    buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER,"true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME,CALENDARS_ACCOUNT_NAME)
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE,CALENDARS_ACCOUNT_TYPE)
                    .build();
            Uri result = resolver.insert(calendarUri,value);
            if (result != null) {
                calendarId = ContentUris.parseId(result);
            }
        } catch (SQLiteException | SecurityException
                 | NullPointerException | NumberFormatException e) {
             e.printStackTrace();
        } 
        return calendarId;
    }


    /**
     * 添加日历事件及提醒，返回事件id，失败返回-1
     */
    public static long addEventContent(ContentResolver cr, long startTime, long endTime, String title, String descContent) {
        long eventId;
        try {
            // -1 from the lookup means no app calendar exists yet, so one is created here.
            long calId = checkCalendarAccount(cr);
            if (calId <= 0) {
                calId = addCalendarAccount(cr);
                if (calId <= 0) {
                    // If creation fails, it is tried once more. A return of -1 here means that second
                    // attempt also failed, and no event was written.
                    calId = addCalendarAccount(cr);
                    if(calId <= 0){
                        return -1;
                    }
                }
            }

            // The reminder is added only for a positive event id. If the reminder insert fails,
            // the event id is still returned.
            eventId = addEventContent(cr, calId, startTime, endTime, title, descContent);
            if(eventId > 0){
                addEventRemind(cr, eventId, 0);
            }
        } catch (SQLiteException | SecurityException
                 | NullPointerException | NumberFormatException e) {
            eventId = -1;
            e.printStackTrace();
        }
        return eventId;
    }

    public static long addEventContent(ContentResolver cr,long calId, long startTime, long endTime, String title, String descContent) {
        // This overload returns 0, not -1, when the insert yields no URI or throws. The caller
        // above treats only ids greater than 0 as success.
        long eventId = 0;
        try {
            ContentValues values = new ContentValues();

            values.put(CalendarContract.Events.DTSTART, startTime);
            values.put(CalendarContract.Events.DTEND, endTime);
            // 设置事件的标题，也就是事件名
            values.put(CalendarContract.Events.TITLE, title);
            // 事件描述
            values.put(CalendarContract.Events.DESCRIPTION, descContent);
            // 所属日历
            values.put(CalendarContract.Events.CALENDAR_ID, calId);
            values.put(CalendarContract.Events.HAS_ALARM, 1);//是否有提醒
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());//时区

            Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);

            if(uri != null){
                // The new event id is the last path segment of the returned URI. A non-numeric
                // segment is caught as NumberFormatException and leaves 0.
                eventId = Long.parseLong(uri.getLastPathSegment());
            }
        } catch (SQLiteException | SecurityException
                 | NullPointerException | NumberFormatException e) {
            e.printStackTrace();
        }
        return eventId;
    }

    /**
     * A null param returns -1. Otherwise, start, end, title and description are passed to the
     * overload that resolves the calendar account itself.
     */
    public static long addEventContent(ContentResolver cr, CalendarParam param){
        if(param == null){
            return -1;
        } else {
            return addEventContent(cr, param.getStartTime(), param.getEndTime(), param.getTitle(), param.getDescContent());
        }
    }

    /**
     * <p>根据课程id，查询系统日历的event是否存在
     * @param cr
     */
    public static boolean containCourseIdInEvent(ContentResolver cr, String title, String courseId){
        //查询系统日历事件中是否已经存在course id
        return getEventIdByCourseId(cr, title, courseId) > -1L;
    }

    /**
     * Returns the _ID of the first event whose description equals courseId and whose title equals
     * title, or -1. Caught exceptions also give -1, without logging.
     */
    public static long getEventIdByCourseId(ContentResolver cr, String title, String courseId){
        long eventId = -1L;
        Cursor eventCursor = null;
        try {
            Uri uri = CalendarContract.Events.CONTENT_URI;
            // The placeholders bind in order: description first, then title, which matches the
            // order of selectionArgs.
            String selection = "((" + CalendarContract.Events.DESCRIPTION + " = ? )" + "AND (" + CalendarContract.Events.TITLE + " = ?))";
            String[] eventColoum = new String[] { CalendarContract.Events._ID };
            String[] selectionArgs = new String[] { courseId, title };
            eventCursor = cr.query(uri, eventColoum, selection, selectionArgs,
                    null);
            if (eventCursor != null && eventCursor.moveToNext()) {
                eventId = eventCursor.getInt(eventCursor
                        .getColumnIndex(CalendarContract.Events._ID));
            }
        } catch (SQLiteException | SecurityException
                 | NullPointerException | NumberFormatException e) {
        }finally {
            if(eventCursor != null){
                eventCursor.close();
            }
        }
        return eventId;
    }

    /**
     * <p>修改日历的event
     * @param cr
     * @param courseId
     * @return
     */
    public static int updateEventByContent(ContentResolver cr, String title, String courseId, ContentValues contentValues){
        // Returns the number of rows the provider reports as updated. This is 0 when nothing
        // matches or a caught exception occurs.
        int result = 0;
        try {
            //更新此课程id的event
            Uri uri = CalendarContract.Events.CONTENT_URI;
            String selection = "((" + CalendarContract.Events.DESCRIPTION + " = ? )" + "AND (" + CalendarContract.Events.TITLE + " = ?))";
            String[] selectionArgs = new String[] { courseId, title };
            result = cr.update(uri, contentValues, selection, selectionArgs);

        } catch (SQLiteException | SecurityException
                 | NullPointerException | NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * <p>删除指定courseId的新增event
     * @param cr
     * @param courseId courseId；不是ID
     */
    public static boolean deleteEventByContent(ContentResolver cr, String title, String courseId){
        // 获取要操作的 uri
        Uri uri = CalendarContract.Events.CONTENT_URI;

        // Returns false when nothing matches or an exception is caught. Otherwise it returns true
        // after delete has been called for every matching _ID, without checking how many rows each
        // delete removed.
        Cursor cursor = null;
        try {
            String selection = "((" + CalendarContract.Events.DESCRIPTION + " = ? )" + "AND (" + CalendarContract.Events.TITLE + " = ?))";
            String[] eventColoum = new String[] { CalendarContract.Events._ID };
            String[] selectionArgs = new String[] { courseId, title };
            cursor = cr.query(uri, eventColoum, selection, selectionArgs,
                    null);
            if(cursor == null || cursor.getCount() == 0){
                return false;
            }
            while(cursor.moveToNext()){
                Uri deleteUri = ContentUris.withAppendedId(uri, cursor.getLong(cursor.getColumnIndex(CalendarContract.Events._ID)));
                cr.delete(deleteUri, null, null);
            }
        } catch (SQLiteException | SecurityException
                 | NullPointerException | NumberFormatException e) {
            e.printStackTrace();
            return false;
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return true;
    }

    /**
     *  检查是否存在应用的日历账户
     * @return > 0 日历账户id
     */
    public static int checkCalendarAccount(ContentResolver cr) {
        // Returns the _ID of the first calendar with the app's name and LOCAL type, or -1. The
        // finally block closes the cursor on the early returns too.
        Cursor userCursor = null;
        try{
            String selection = "((" + CalendarContract.Calendars.NAME + " = ?)" + "AND (" + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?))";
            String[] selectionArgs = new String[]{CALENDARS_NAME, CALENDARS_ACCOUNT_TYPE };

            String[] column = new String[]{CalendarContract.Calendars.NAME, CalendarContract.Calendars._ID};

            userCursor = cr.query(CalendarContract.Calendars.CONTENT_URI, column, selection, selectionArgs, null);

            if(userCursor == null) {//查询返回空值
                return -1;
            }
            int count = userCursor.getCount();
            if(count <= 0) {
                return -1;
            }
            userCursor.moveToFirst();
            return userCursor.getInt(userCursor.getColumnIndex(CalendarContract.Calendars._ID));
        }catch (SQLiteException | SecurityException
                 | NullPointerException | NumberFormatException e) {
            e.printStackTrace();
        }finally {
            if(userCursor != null){
                userCursor.close();
            }
        }
        return -1;
    }

    /**
     * minutes is how long before the event start the alert fires; addEventContent passes 0, so the
     * alert comes at the start time. The result is true when the provider returns a URI.
     */
    public static boolean addEventRemind(ContentResolver cr, long eventId, int minutes){
        ContentValues contentValues = new ContentValues();
        contentValues.put(CalendarContract.Reminders.EVENT_ID, eventId);
        contentValues.put(CalendarContract.Reminders.MINUTES, minutes);
        contentValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        try {
            Uri uri = cr.insert(CalendarContract.Reminders.CONTENT_URI, contentValues);
            if(uri != null){
                return true;
            } else {
                return false;
            }
        } catch (SQLiteException | SecurityException
                 | NullPointerException | NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Immutable holder for the event fields, built only through Builder. The times are epoch
     * milliseconds, as stored in DTSTART and DTEND.
     */
    public static final class CalendarParam {

        private long startTime;

        private long endTime;

        private String title;

        private String descContent;

        private CalendarParam(){}

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getTitle() {
            return title;
        }

        public String getDescContent() {
            return descContent;
        }

        private CalendarParam(Builder builder) {
            startTime = builder.startTime;
            endTime = builder.endTime;
            title = builder.title;
            descContent = builder.descContent;
        }


        /**
         * Fields that are never set stay at 0 or null in the built CalendarParam. Each with-method
         * returns the builder so calls can be chained.
         */
        public static final class Builder {
            private long startTime;
            private long endTime;
            private String title;
            private String descContent;

            private String courseId;

            public Builder() {
            }

            public Builder withStartTime(long startTime) {
                this.startTime = startTime;
                return this;
            }

            public Builder withEndTime(long endTime) {
                this.endTime = endTime;
                return this;
            }

            public Builder withTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder withDescContent(String descContent) {
                this.descContent = descContent;
                return this;
            }

            public Builder withCourseId(String courseId){
                this.courseId = courseId;
                return this;
            }

            public CalendarParam build() {
                return new CalendarParam(this);
            }
        }
    }
}
