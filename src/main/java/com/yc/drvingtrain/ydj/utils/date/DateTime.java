/*
 * Static helpers that format the current clock time into strings of several patterns, parse such
 * strings back into Date objects, measure the gap between two dates, and turn counts of seconds or
 * minutes into zero-padded clock strings. Each call builds its own SimpleDateFormat, so no
 * formatter instance is shared between calls. secToTime relies on unitFormat for its two-digit
 * padding, while timeConversion and the minute converters pad inline.
 */
package com.yc.drvingtrain.ydj.utils.date;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {

    /**
     * Returns the current year and month joined by a hyphen, four digits then two.
     */
    public static String getTime(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        Date date = new Date();
        String time = format.format(date);
        return time;
    }

    /**
     * Current time of day on a 24-hour clock, with no date part.
     */
    public static String getTime11(){
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date();
        String time = format.format(date);
        return time;
    }

    public static String getTime1(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String time = format.format(date);
        return time;
    }

    /**
     * date 时间加1 秒
     */
    public static String timeAddSS(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        // Adds 1000 ms, so the returned string is one second ahead of the moment of the call.
        date.setTime(date.getTime() + 1000);

        String addtime = format.format(date);
        return addtime;
    }

    /**
     * date 当前时间
     */
    public static String time() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String time = format.format(date);
        return time;
    }


    /**
     * Parse failures are only printed, so a string not matching the pattern, such as one missing
     * the seconds, yields null instead of an exception.
     */
    public static Date time12(String time) {
        Date date = null;
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sim.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date time11() {
        Date date = null;
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Formatting and then parsing the current time drops its milliseconds, so the returned
            // Date sits on a whole second; the string comes from the same pattern, so parsing it
            // succeeds.
            date = sim.parse(sim.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same output as time(); it shares a name with the Date-returning time12(String) and differs
     * only by parameter list.
     */
    public static String time12(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String time = format.format(date);
        return time;
    }

    /**
     * 获取两个时间相差时间
     * @param startDate  开始时间 Date
     * @param endDate   结束时间 Date
     * @param unit   返回  0：秒，1：分钟，2：小时，3：天
     * @return
     */
    public static long getDifference(Date startDate, Date endDate, int unit){
        // Stays 0 when either date is null or unit is outside 0 to 3. The millisecond gap is
        // divided with integer division, which truncates toward zero: 90 000 ms with unit 1 gives
        // 1 minute, and an end before the start gives a negative count.
        long difference = 0;
        if(startDate!=null&&endDate!=null){
            try {
                if(unit == 0){
                    difference = (endDate.getTime() - startDate.getTime())/1000;
                }else if(unit ==1){
                    difference =(endDate.getTime() - startDate.getTime())/(1000*60);
                }else if (unit == 2){
                    difference =(endDate.getTime() - startDate.getTime())/(1000*60*60);
                }else if (unit == 3){
                    // 1000*60*60*24 is 86 400 000, within int range, so the divisor does not
                    // overflow before the long division.
                    difference =(endDate.getTime() - startDate.getTime())/(1000*60*60*24);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return difference;
    }

    /**
     * 获取当前年份
     * @return
     */
    public static String getNian(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        Date date = new Date();
        String time = format.format(date);
        return time;
    }


    /**
     * 秒转 分秒
     * @param miao
     * @return
     */
    public static String miaoToTiem(int miao){
        // Whole minutes then leftover seconds, with no padding: 125 gives 2分5秒. Minutes are not
        // folded into hours, so 3725 gives 62分5秒.
        int fen = miao / 60;
        int xieao = miao % 60;
        return  fen+"分"+xieao+"秒";
    }

    /**
     * 秒转时间
     * 01:20
     * @param time
     * @return
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero or negative input is shown as 00:00 instead of going through the division below.
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            // Under an hour the result has two fields: 80 seconds gives minute 1 and second 20, so
            // 01:20.
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                // From an hour up a third field is added: 3725 gives hour 1, minute 2, second 5,
                // so 01:02:05. Hours above 99, meaning 360 000 seconds or more, are capped at
                // 99:59:59 so the hour field stays two digits.
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time % 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * 时间转秒
     * @param time
     * @return
     */
    private int setTiemZhuanMiao(String time){
        //   00时00分00秒
        int seconds =0;
        int minute=0;
        int hour=0;
        // Expects the exact form 00时00分00秒; each split index assumes both markers are present,
        // otherwise the array lookup or Integer.parseInt throws.
        hour = Integer.parseInt(time.split("时")[0]);
        {
            minute = Integer.parseInt(time.split("时")[1].split("分")[0]);
           seconds =Integer.parseInt(time.split("时")[1].split("分")[1].split("秒")[0]);
        }

        // For 01时02分03秒 the sum is 3600 + 120 + 3 = 3723.
        int miao = hour*3600+minute*60+seconds;
        return miao;
    }

    /**
     * 设置时分 冒号分割
     * @param time
     * @return
     */
   public static String setTiemType(String time){
       // Only 时 and 分 are replaced, so any 秒 and other characters stay as they are.
       String temp = time.replace("时",":");
       String temp1 = temp.replace("分",":");
       return temp1;
   }

    /**
     * 分钟转时分 冒号分割
     * @param Minute
     * @return
     */
    public static String setTiemType(int Minute){
        // Splits minutes into hours and minutes, padding each to at least two digits: 75 gives
        // 01:15, 5 gives 00:05, 605 gives 10:05. Hours are not capped, so 6000 gives 100:00.
        String tiem = "";
        if(Minute<60){
            if (Minute<10){
                tiem = "00:0"+Minute;
            }else {
                tiem = "00:"+Minute;
            }
        }else {
            int hour = Minute/60;
            int minute = Minute%60;
            if(hour<10){
                if (minute<10){
                    tiem = "0"+hour+":0"+minute;
                }else {
                    tiem = "0"+hour+":"+minute;
                }
            }else {
                if (minute<10){
                    tiem = ""+hour+":0"+minute;
                }else {
                    tiem = ""+hour+":"+minute;
                }
            }
        }
        return tiem;
    }

    /**
     * 时分  00时00分
     * @param Minute
     * @return
     */
    public static String setMinuteToTime(int Minute){
        // Same split and padding as setTiemType(int) with 时 and 分 in place of the colon: 75 gives
        // 01时15分.
        String tiem = "";
        if(Minute<60){
            if (Minute<10){
                tiem = "00"+"时"+"0"+Minute+"分";
            }else {
                tiem = "00"+"时"+""+Minute+"分";
            }
        }else {
            int hour = Minute/60;
            int minute = Minute%60;
            if(hour<10){
                if (minute<10){
                    tiem = "0"+hour+"时"+"0"+minute+"分";
                }else {
                    tiem = "0"+hour+"时"+""+minute+"分";
                }
            }else {
                if (minute<10){
                    tiem = ""+hour+"时"+"0"+minute+"分";
                }else {
                    tiem = ""+hour+"时"+""+minute+"分";
                }
            }
        }
        return tiem;
    }

    public static String unitFormat(int i)  {
        String retStr = null;
        // Only 0 to 9 gain a leading zero; negative values and values of 10 or more come back as
        // plain digits.
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }


    public static DecimalFormat DateFormat(){
        // At least one integer digit and exactly two decimals, so 3.14159 formats as 3.14 and 5 as
        // 5.00. A new instance is returned on each call.
        return new DecimalFormat("######0.00");
    }


    public static String timeConversion(int second) {
        int hh, mm, ss, value;
        hh = 0;
        mm = 0;
        ss = 0;
        // value holds the seconds past the last whole hour. From 3600 up, hh takes whole hours and
        // value is split into minutes and seconds: 3725 gives hh 1, mm 2, ss 5. Unlike secToTime,
        // hours are not capped.
        value = second % 3600;
        if (second >= 3600) {
            hh = second / 3600;
            if (value != 0) {
                if (value >= 60) {
                    mm = value / 60;
                    ss = value % 60;
                    if(ss == 60){
                        ss = 00;
                    }
                } else {
                    mm = 00;
                    ss = value;
                }
            } else {
                mm = 00;
                ss = 00;
            }
        } else {
            // Under an hour, minutes and seconds come straight from the total: 125 gives 00:02:05.
            mm = second / 60;
            ss = second % 60;
            if(ss == 60){
                ss = 00;
            }
        }
        // Each field is padded to two digits, so the result always has three fields, hh:mm:ss.
        String strHh = hh < 10 ? "0" + hh : hh + "";
        String strMm = mm < 10 ? "0" + mm : mm + "";
        String strSs = ss < 10 ? "0" + ss : ss + "";

        return strHh + ":" + strMm + ":" + strSs;
    }

}
