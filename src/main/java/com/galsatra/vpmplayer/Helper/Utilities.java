/*
 * Static helpers for a video player: building Retrofit clients for RestApi, pulling an error
 * message out of a JSON reply, turning ISO 8601 duration text such as "PT1H50M36S" into clock
 * strings, milliseconds or seconds, turning timestamps into relative "ago" text, checking strings
 * and email addresses, and making random darker colours. The only shared state is the two constant
 * lists times and timesString, which toDuration reads in parallel, largest unit first.
 * convertYouTubeDuration falls back on getDuration when none of its date patterns parse, and
 * getRandomColor passes its colour through returnDarkerColor. timeHumanReadable and timeAgo are
 * instance methods; the rest are static.
 */
package com.galsatra.vpmplayer.Helper;

import android.graphics.Color;
import android.text.format.DateUtils;

import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.WebServices.RestApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Utilities {

    /**
     * Unit lengths in milliseconds from a 365-day year down to one second, largest first, with a
     * month taken as 30 days. Index i pairs with timesString at the same index, so both lists must
     * keep the same length and order.
     */
    public static final List<Long> times = Arrays.asList(
            TimeUnit.DAYS.toMillis(365),
            TimeUnit.DAYS.toMillis(30),
            TimeUnit.DAYS.toMillis(1),
            TimeUnit.HOURS.toMillis(1),
            TimeUnit.MINUTES.toMillis(1),
            TimeUnit.SECONDS.toMillis(1));
    /**
     * Unit names in the same order as times; toDuration adds a plural "s" when the count is not 1.
     */
    public static final List<String> timesString = Arrays.asList("year", "month", "day", "hour", "minute", "second");

    /**
     * Builds a Retrofit client on AppConstant.YOUTUBE_FEEDS_URL that maps JSON bodies with Gson
     * and returns a RestApi implementation from it. A new Retrofit instance is built on each call.
     */
    public static RestApi initializeApi() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstant.YOUTUBE_FEEDS_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // get client & call object for the request
        return retrofit.create(RestApi.class);
    }

    /**
     * Works like initializeApi but on a fixed base address of its own, so RestApi calls made
     * through this client go to that host rather than to the feeds URL.
     */
    public static RestApi initializeApiMail() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // get client & call object for the request
        return retrofit.create(RestApi.class);
    }

    /*================get Error string from body==========*/

    public static String getErrorString(String body) {
        // Reads body as a JSON object and returns the string under "errors" inside the "data"
        // object, so {"data":{"errors":"Bad token"}} gives "Bad token". If the body is not JSON or
        // either key is missing, the exception is printed and null is returned, because errorMsg
        // is still null at that point.
        String errorMsg = null;
        try {
            JSONObject jObj = new JSONObject(body);
            JSONObject error = jObj.getJSONObject("data");
            errorMsg = error.getString("errors");
            return errorMsg;
        } catch (Exception e) {
            e.printStackTrace();
            return errorMsg;
        }
    }

    /*=============Youtube player duration get and convertion feature===========*/
    /**
     * PT1H50M36S  = 1hr 50min 36sec
     * PT15M33S = 15min 33sec
     */
    public static String convertDuration(String time) throws ParseException {
        // Parses only the minutes-and-seconds form: "PT15M33S" gives "15:33". The parts are not
        // zero-padded, so "PT5M3S" gives "5:3". A form with H, or one without M such as "PT45S",
        // throws ParseException to the caller.
        Date date = new SimpleDateFormat("'PT'mm'M'ss'S'").parse(time);
        Calendar duration = new GregorianCalendar();
        duration.setTime(date);
        duration.setTimeZone(TimeZone.getDefault());

        System.out.println(duration.get(Calendar.MINUTE));
        System.out.println(duration.get(Calendar.SECOND));

        String m = String.valueOf(duration.get(Calendar.MINUTE));
        String s = String.valueOf(duration.get(Calendar.SECOND));

        return m + ":" + s;
    }

    /**
     * Swaps unit letters for colons by plain text replacement: "PT1H50M36S" gives "1:50:36" and
     * "PT15M33S" gives "15:33". Nothing is padded and a missing unit leaves no field, so "PT1H5S"
     * gives "1:5" and "PT5M" gives "5:".
     */
    public static String convertDuration2(String duration) {
        return duration.replace("PT", "")
                .replace("H", ":")
                .replace("M", ":")
                .replace("S", "");
    }

    /*===========for duration in millisecond==========================*/
    /**
     * PT1H50M36S  = 1hr 50min 36sec
     * PT15M33S = 15min 33sec
     */

    public static long getDuration(String duration) {
        // The input must not be empty, or substring throws. A video of a day or more reads
        // "P1DT2H3M4S", so P and T are both dropped.
        String sub = duration.substring(1).replace("T", "");  //remove P and T letters
        long millis = 0;
        // data structure to help convert each duration
        Object[][] durations =
                {
                        {"D", 24 * 60 * 60},
                        {"H", 60 * 60},
                        {"M", 60},
                        {"S", 1}
                };
        // convert and add
        for (int i = 0; i < durations.length; i++) {
            // Units are looked up in D, H, M, S order because each match removes its digits and
            // letter from the front of sub. Example: "PT1H50M36S" gives 3,600,000 + 3,000,000 +
            // 36,000 = 6,636,000 ms.
            int index = sub.indexOf(((String) durations[i][0]));
            // A unit that is missing is skipped, so "PT45S" counts only seconds: 45,000 ms. Digits
            // that are not a whole number, such as "1.5", make parseInt throw
            // NumberFormatException.
            if (index != -1) {
                String value = sub.substring(0, index);
                // Each term is computed in int before it is added to the long total, so a single
                // term is exact up to 24 days (2,073,600,000 ms).
                millis += Integer.parseInt(value) * ((Integer) durations[i][1]) * 1000;
                // Cuts off the digits and the unit letter just used, so the next unit's digits
                // start at index 0; for example "1H50M36S" becomes "50M36S".
                sub = sub.substring(value.length() + 1);
            }
        }
        // return result
        return millis;
    }


    /*==================get time from string=======*/

    /**
     * ex : PT1H50M36S  = 1hr 50min 36sec
     * PT15M33S = 15min 33sec
     */
    public static String getTimeFromString(String duration) {
        // Builds "HH:MM:SS" or "MM:SS" by cutting out the digits between the unit letters:
        // "PT1H50M36S" gives "01:50:36", "PT15M33S" gives "15:33" and "PT45S" gives "00:45". A
        // part shorter than two digits gets a leading zero; a longer part is kept as it is.
        boolean isMintContains = false;
        boolean isSecondContains = false;
        boolean isHourContains = false;
        String finalTime = "";

        // The three flags only record whether each unit letter occurs; the cut points are taken
        // later from the first occurrence of each letter.
        if (duration.contains("H")) {
            isHourContains = true;
        }
        if (duration.contains("M")) {
            isMintContains = true;
        }
        if (duration.contains("S")) {
            isSecondContains = true;
        }


        String hour = "";
        if (isHourContains) {
            // Hours lie between T and H. The hour field is written only when H is present, so a
            // duration without hours comes out with two fields.
            hour = duration.substring(duration.indexOf("T") + 1, duration.indexOf("H"));
            if (hour.length() == 1) {
                hour = "0" + hour;
            }
            hour = hour + ":";
            finalTime = finalTime + hour;
        }

        String minute = "00";
        if (isMintContains) {
            // Minutes start after H when there are hours and after T otherwise; "PT2H3M17S" yields
            // "3", padded to "03".
            if (isHourContains) {
                minute = duration.substring(duration.indexOf("H") + 1, duration.indexOf("M"));
            } else {
                minute = duration.substring(duration.indexOf("T") + 1, duration.indexOf("M"));
            }
            if (minute.length() == 1) {
                minute = "0" + minute;
            }
            minute = minute + ":";
            finalTime = finalTime + minute;
        } else {
            // Without an M the minute field is still written as "00:", so "PT2H5S" reads
            // "02:00:05".
            minute = "00:";
            finalTime = finalTime + minute;
        }

        String seconds = "00";
        if (isSecondContains) {
            if (isHourContains && isMintContains) {  //PT2H3M17S
                seconds = duration.substring(duration.indexOf("M") + 1, duration.indexOf("S"));
            } else if (isHourContains) {            // PT14H54S
                seconds = duration.substring(duration.indexOf("H") + 1, duration.indexOf("S"));
            } else if (isMintContains) {         //PT8M18S
                seconds = duration.substring(duration.indexOf("M") + 1, duration.indexOf("S"));
            } else {
                seconds = duration.substring(duration.indexOf("T") + 1, duration.indexOf("S"));
            }
            if (seconds.length() == 1) {
                seconds = "0" + seconds;
            }
        }
        // Seconds are always written too, so "PT5M" reads "05:00".
        finalTime = finalTime + seconds;

        return finalTime;


    }


    /**
     * Walks the text from index 2, past the leading "PT", gathering digits until a unit letter. It
     * then stores those digits, zero-padded to two places, as hours, minutes or seconds. Any other
     * letter simply drops the digits gathered so far.
     */
    private String timeHumanReadable(String time) {
        String str = "";
        String hrs = "";
        String mints = "";
        String second = "";
        for (int a = 2; a < time.length(); a++) {
            char b = time.charAt(a);
            if (b >= '0' && b <= '9') {
                str += b;
            } else {
                if (b == 'H') {
                    if (str.length() == 1) {
                        hrs = "0" + str;
                    } else {
                        hrs = str;
                    }
                } else if (b == 'M') {
                    if (str.length() == 1) {
                        mints = "0" + str;
                    } else {
                        mints = str;
                    }
                } else if (b == 'S') {
                    if (str.length() == 1) {
                        second = "0" + str;
                    } else {
                        second = str;
                    }
                }
                str = "";
            }
        }

        // Leading fields that were never set are left out: "PT45S" gives "45", "PT15M33S" gives
        // "15:33" and "PT1H50M36S" gives "01:50:36".
        if (hrs == "" && mints == "") {
            str = second;
        } else if (hrs == "") {
            str = mints + ":" + second;
        } else {
            str = hrs + ":" + mints + ":" + second;
        }
        return str;
    }

    /*=======for 2nd time========*/

    public static String convertYouTubeDuration(String duration) {
        Date time;
        // c starts as the current time and is overwritten by whichever branch succeeds, so it is
        // always set before its fields are read below.
        Calendar c = new GregorianCalendar();
        try {
            // The three patterns are tried in turn: minutes and seconds, then hours, minutes and
            // seconds, then seconds alone. The first that parses sets c; a form none of them
            // takes (such as "PT5M" or "PT2H") is counted from its parts by getDuration.
            time = new SimpleDateFormat("'PT'mm'M'ss'S'").parse(duration);
            c.setTime(time);
        } catch (ParseException except) {
            try {
                time = new SimpleDateFormat("'PT'HH'H'mm'M'ss'S'").parse(duration);
                c.setTime(time);
            } catch (ParseException ex) {
                try {
                    time = new SimpleDateFormat("'PT'ss'S'").parse(duration);
                    c.setTime(time);
                } catch (ParseException exc) {
                    // clear() resets c to the start of the epoch with every time field at zero, so
                    // after the add its fields hold the length itself; "PT2H" gives 7,200,000 ms,
                    // which reads back as 2 hours and becomes "02:00:00".
                    c.clear();
                    c.add(Calendar.MILLISECOND, (int) getDuration(duration));
                }
            }
        }
        c.setTimeZone(TimeZone.getDefault());

        String formatedTime = "";

        // Whole days past the first count as 24 hours each, so 12 hours and more are kept.
        int hours = c.get(Calendar.HOUR_OF_DAY) + 24 * (c.get(Calendar.DAY_OF_YEAR) - 1);
        // The hour field and its colon appear only when hours is above zero, so "PT15M33S" gives
        // "15:33" while "PT1H50M36S" gives "01:50:36".
        if (hours > 0) {
            if (String.valueOf(hours).length() == 1)
                formatedTime = formatedTime + "0" + hours;
            else
                formatedTime = formatedTime + hours;

            formatedTime = formatedTime + ":";
        }

        // Minutes and seconds are always padded to two digits, so "PT5M3S" gives "05:03".
        if (String.valueOf(c.get(Calendar.MINUTE)).length() == 1)
            formatedTime = formatedTime + "0" + c.get(Calendar.MINUTE);
        else
            formatedTime = formatedTime + c.get(Calendar.MINUTE);

        formatedTime = formatedTime + ":";

        if (String.valueOf(c.get(Calendar.SECOND)).length() == 1)
            formatedTime = formatedTime + "0" + c.get(Calendar.SECOND);
        else
            formatedTime = formatedTime + c.get(Calendar.SECOND);

        return formatedTime;

    }

    /*============for 3rd format===*/

    public static int getDurationSeconds(String input) {

        // Declare a Pattern
        String regex = "(P)(T)(\\d+)(M)(\\d+)(S)";

          // Declare a Pattern Instance
        // find() also matches the pattern inside longer text. Only the minutes-and-seconds form
        // matches, so hour-bearing strings return 0.
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        Matcher matcher = pattern.matcher(input);

        int minute = 0;
        int seconds = 0;
        // time stays 0 when nothing matches, so "PT45S" and "PT5M" also return 0.
        int time = 0;
        if (matcher.find()) {
            String[] matches = new String[6];

            matches[0] = matcher.group(1);
            matches[1] = matcher.group(2);
            matches[2] = matcher.group(3);
            matches[3] = matcher.group(4);
            matches[4] = matcher.group(5);
            matches[5] = matcher.group(6);

            System.out.print("(" + matches[0].toString() + ")" +
                    "(" + matches[1].toString() + ")" +
                    "(" + matches[2].toString() + ")" +
                    "(" + matches[3].toString() + ")" +
                    "(" + matches[4].toString() + ")" +
                    "(" + matches[5].toString() + ")\n");

            // Groups 3 and 5 hold the minute and second digits: "PT15M33S" gives 15 × 60 + 33 =
            // 933.
            minute = Integer.parseInt(matches[2]);
            seconds = Integer.parseInt(matches[4]);

            time = (minute * 60) + seconds;
        }

        return time;
    }

    /*=====for duration======*/
    public static String secToTime(int sec) {
        // Splits a total in seconds into fields and picks the shortest form: 125 gives "02:05",
        // 3725 gives "01:02:05" and 90061 gives "1 days 01:01:01".
        int seconds = sec % 60;
        int minutes = sec / 60;
        if (minutes >= 60) {
            int hours = minutes / 60;
            minutes = minutes % 60;

            if (hours >= 24) {
                return String.format("%d days %02d:%02d:%02d", hours / 24, hours % 24, minutes, seconds);
            } else {
                return String.format("%02d:%02d:%02d", hours, minutes, seconds);
            }
        }

        return String.format("%02d:%02d", minutes, seconds);
    }

    //**current date & time format  "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    public static String getCurrentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // The 'Z' promises UTC, so the time is written in UTC.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(Calendar.getInstance().getTime());
    }

    /**
     * checking for all possible null values from String object
     *
     * @return boolean
     */
    public static boolean isEmptyOrNull(final String str) {
        // Only null and zero length count as empty; a string of spaces does not.
        if (str == null || str.length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * checking for all possible null values from String object
     *
     * @return boolean
     */
    public static boolean isEmptyOrNullString(final String str) {
        // Gives the same result as isEmptyOrNull for every input: null and "" are empty, and " "
        // is not.
        if (str == null || str.length() == 0) {
            return true;
        }
        if (str.equalsIgnoreCase("")) {
            return true;
        }
        return false;
    }

    /**
     * Validating email id
     *
     * @return boolean
     */
    public static boolean isValidEmail(String email) {
        boolean isValid = false;

        String expression = "[a-zA-Z0-9._+-]+@[a-z0-9._-]+\\.+[a-z]+";

        Pattern pattern = Pattern.compile(expression);

        Matcher matcher = pattern.matcher(email);

        if (matcher.matches()) {

            isValid = true;

        }

        return isValid;

    }


    /**
     * seconds, minutes, hours or days ago
     */

    public String timeAgo(String createdDate) {
        // Parses createdDate with the device's default time zone and locale and measures the time
        // from then to now. The age is reported in seconds under 60 s, in minutes under 60 min, in
        // hours under 24 h, and in whole days after that; 90 minutes gives "1 hours ago".
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss");
        Date start = null;
        try {
            start = myFormat.parse(createdDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // Not a date of this pattern: the text is returned as it came, as the lists show it.
            return createdDate;
        }
        String outPut = "";
        Date endTime = new Date();

        long s = TimeUnit.MILLISECONDS.toSeconds(endTime.getTime() - start.getTime());
        long m = TimeUnit.MILLISECONDS.toMinutes(endTime.getTime() - start.getTime());
        long h = TimeUnit.MILLISECONDS.toHours(endTime.getTime() - start.getTime());
        long d = TimeUnit.MILLISECONDS.toDays(endTime.getTime() - start.getTime());
        if (s < 60) {
            outPut = s + " seconds ago";
            System.out.println(s + " seconds ago");
        } else if (m < 60) {
            outPut = m + " minutes ago";
            System.out.println(m + " minutes ago");
        } else if (h < 24) {
            outPut = h + " hours ago";
            System.out.println(h + " hours ago");
        } else {
            outPut = d + " days ago";
            System.out.println(d + " days ago");
        }

        return outPut;

    }

    /**
     * time ago from the current time to the given date
     *
     * @param dateInMilliseconds date in milliseconds
     * @return relative time text
     */
    public static String getTimeAgo(long dateInMilliseconds) {
        // Picks a scale by age. Under a week, the platform's DateUtils.getRelativeTimeSpanString
        // gives abbreviated text at minute resolution. Up to four weeks the age is in whole weeks,
        // under 52 weeks in four-week months, and beyond that in 52-week years. A difference of
        // one second or less, including any time in the future, gives "just now".
        long time = dateInMilliseconds;
        long now = System.currentTimeMillis();
        long diff = now - time;

        if (diff < 7 * DateUtils.DAY_IN_MILLIS) {
            if (diff <= DateUtils.SECOND_IN_MILLIS) {
                return "just now";
            } else {
                return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS,
                        DateUtils.FORMAT_ABBREV_RELATIVE).toString();
            }
        } else if (diff <= 4 * DateUtils.WEEK_IN_MILLIS) {
            // The division floors, so 10 days gives "1 week ago" and exactly 28 days gives "4
            // weeks ago".
            int diffWeeks = (int) (diff / DateUtils.WEEK_IN_MILLIS);
            if (diffWeeks > 1) {
                return diffWeeks + " weeks ago";
            } else {
                return diffWeeks + " week ago";
            }
        } else if (diff < 52 * DateUtils.WEEK_IN_MILLIS) {
            // a month is counted as four weeks
            int diffMonths = (int) (diff / (4 * DateUtils.WEEK_IN_MILLIS));
            // For example 100 days is 100 / 28 = 3, giving "3 months ago".
            if (diffMonths > 1) {
                return diffMonths + " months ago";
            } else {
                return diffMonths + " month ago";
            }

        } else {
            // 400 days is 400 / 364 = 1, giving "1 year ago".
            int diffYears = (int) (diff / (52 * DateUtils.WEEK_IN_MILLIS));
            if (diffYears > 1) {
                return diffYears + " years ago";
            } else {
                return diffYears + " year ago";
            }
        }
    }

    /**
     * parse Date from mms to local time
     *
     * @param deviceDate date got from server
     * @return time by comparing date on current time
     */
    public static String parseDate(String deviceDate) {
        // Turns a "dd-MM-yyyy HH:mm:ss" server time into short relative text by comparing it with
        // now. Only "" returns early; a null argument throws NullPointerException from
        // equalsIgnoreCase.
        if (deviceDate.equalsIgnoreCase("")) {
            return "";
        }
        SimpleDateFormat dateFormatMMS = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        // date received from server to milliseconds since January 1, 1970, 00:00:00 GMT
        long milliseconds = 0;
        // If the text does not parse, milliseconds stays 0, so the age is measured from time zero
        // and comes out as many years ago.
        try {
            Date datess = dateFormatMMS.parse(deviceDate);
            milliseconds = datess.getTime();
            System.out.println("Date in milli :: " + milliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Both times go through the same pattern and are parsed back, which drops milliseconds, so
        // their difference is in whole seconds.
        String dateInString = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);

        String dateReceivedFromServer = dateFormatMMS.format(calendar.getTime());

        try {
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            // in milliseconds
            Date d1 = format.parse(dateInString);
            Date d2 = format.parse(dateReceivedFromServer);


            // Math.abs makes future and past times read the same. The difference is then split
            // into whole days plus the hours, minutes and seconds left within the day, hour and
            // minute.
            long diff = Math.abs(d1.getTime() - d2.getTime());

            long diffSeconds = diff / DateUtils.SECOND_IN_MILLIS % 60;
            long diffMinutes = diff / DateUtils.MINUTE_IN_MILLIS % 60;
            long diffHours = diff / DateUtils.HOUR_IN_MILLIS % 24;
            // From 1 to 29 days the text is "Nd ago". Each further 29-day band adds a month, so 30
            // to 58 days is "1Mth ago", up to "12Mth ago" for 349 to 360 days. From 361 to 720
            // days it is "1 year ago", and beyond that the years are days / 360, so 800 days gives
            // "2 years ago".
            long diffDays = diff / DateUtils.DAY_IN_MILLIS;


            // print result
            if (diffDays == 0) {
                // Within a day, hours win over minutes: 3 h 20 min gives "3hr ago" and 20 min
                // gives "20mins ago". Under one minute no branch here returns, so control reaches
                // the final "now".
                if (diffHours != 0)
                    return (String.valueOf(diffHours) + "hr ago");
                else if (diffMinutes != 0)
                    return (String.valueOf(diffMinutes) + "mins ago");
                else if (diffSeconds < 0)
                    return ("0 s");
                else if ((diffDays > 0) && (diffSeconds < 59))
                    return ("now");

            } else if (diffDays <= 29)
                return (String.valueOf(diffDays) + "d ago");
            else if ((diffDays > 29) && (diffDays <= 58))
                return ("1Mth ago");
            else if ((diffDays > 58) && (diffDays <= 87))
                return ("2Mth ago");
            else if ((diffDays > 87) && (diffDays <= 116))
                return ("3Mth ago");
            else if ((diffDays > 116) && (diffDays <= 145))
                return ("4Mth ago");
            else if ((diffDays > 145) && (diffDays <= 174))
                return ("5Mth ago");
            else if ((diffDays > 174) && (diffDays <= 203))
                return ("6Mth ago");
            else if ((diffDays > 203) && (diffDays <= 232))
                return ("7Mth ago");
            else if ((diffDays > 232) && (diffDays <= 261))
                return ("8Mth ago");
            else if ((diffDays > 261) && (diffDays <= 290))
                return ("9Mth ago");
            else if ((diffDays > 290) && (diffDays <= 319))
                return ("10Mth ago");
            else if ((diffDays > 319) && (diffDays <= 348))
                return ("11Mth ago");
            else if ((diffDays > 348) && (diffDays <= 360))
                return ("12Mth ago");
            else if ((diffDays > 360) && (diffDays <= 720))
                return ("1 year ago");
            else
                return (String.valueOf(diffDays / 360) + " years ago");

        } catch (ParseException e) {
            // A parse failure here also ends at "now".
            e.printStackTrace();
        }

        return "now";


    }

    public static int getRandomColor() {
        // Draws red, green and blue each from 0 to 255 at full opacity, then darkens all three
        // through returnDarkerColor, so each channel ends at 204 or less.
        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        return returnDarkerColor(color);
    }

    /**
     * Reports an age in the first unit of times that fits at least once, using floor division:
     * 90,000 ms gives "1 minute ago" and 7,200,000 ms gives "2 hours ago". Anything under a
     * second, zero and negative values included, leaves res empty and gives "0 seconds ago".
     */
    public static String toDuration(long duration) {
        StringBuffer res = new StringBuffer();
        for (int i = 0; i < times.size(); i++) {
            Long current = times.get(i);
            long temp = duration / current;
            if (temp > 0) {
                res.append(temp).
                        append(" ").
                        append(timesString.get(i)).
                        append(temp != 1 ? "s" : "").
                        append(" ago");
                break;
            }

        }
        if ("".equals(res.toString())) {
            return "0 seconds ago";
        } else {
            return res.toString();
        }
    }

    public static int returnDarkerColor(int color) {

        // Scales red, green and blue to 80% with the fraction dropped and keeps alpha, so a
        // channel of 200 becomes 160 and 255 becomes 204. The shifts read the packed ARGB layout
        // that Color.argb produces.
        int red = (int) ((color >> 16 & 0xFF) * 0.8f);
        int blue = (int) ((color & 0xFF) * 0.8f);
        int green = (int) ((color >> 8 & 0xFF) * 0.8f);

        return Color.argb(Color.alpha(color), red, green, blue);

    }
}
