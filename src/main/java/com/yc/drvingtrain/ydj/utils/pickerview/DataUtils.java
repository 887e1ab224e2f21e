package com.yc.drvingtrain.ydj.utils.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期时间选择对话框，以及时间文本的比较
 */
public class DataUtils {
    private static final int[] TIME_FIELDS = {Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Context context;
    private final DataLinstener linstener;

    /**
     * 选中时间的回调：data 为 yyyy-MM-dd HH:mm:ss，time 为其中的 HH:mm:ss
     */
    public interface DataLinstener {
        void setDataTime(String data, String time);
    }

    public DataUtils(Context context, DataLinstener linstener) {
        this.context = context;
        this.linstener = linstener;
    }

    /**
     * type 依次为年、月、日、时、分、秒是否可选；不可选的部分取确定时的当前时间
     */
    public void show(boolean[] type, String title) {
        Calendar now = Calendar.getInstance();
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        final DatePicker datePicker = type[0] || type[1] || type[2] ? new DatePicker(context) : null;
        if (datePicker != null) {
            layout.addView(datePicker);
        }
        final NumberPicker[] pickers = new NumberPicker[TIME_FIELDS.length];
        for (int i = 0; i < TIME_FIELDS.length; i++) {
            if (type[i + 3]) {
                pickers[i] = new NumberPicker(context);
                pickers[i].setMaxValue(i == 0 ? 23 : 59);
                pickers[i].setValue(now.get(TIME_FIELDS[i]));
                layout.addView(pickers[i]);
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar calendar = Calendar.getInstance();
                        if (datePicker != null) {
                            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        }
                        for (int i = 0; i < TIME_FIELDS.length; i++) {
                            if (pickers[i] != null) {
                                calendar.set(TIME_FIELDS[i], pickers[i].getValue());
                            }
                        }
                        linstener.setDataTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime()),
                                new SimpleDateFormat("HH:mm:ss").format(calendar.getTime()));
                    }
                })
                .show();
    }

    /**
     * 比较 yyyy-MM-dd HH:mm:ss 格式的两个时间：date1 晚于 date2 返回 1，早于返回 -1，相等返回 2；格式不对返回 0
     */
    public static int comparData(Context context, String date1, String date2) {
        return compare(context, "yyyy-MM-dd HH:mm:ss", date1, date2);
    }

    /**
     * 同 comparData，格式为 yyyy-MM-dd HH:mm
     */
    public static int comparDataHHmm(Context context, String date1, String date2) {
        return compare(context, "yyyy-MM-dd HH:mm", date1, date2);
    }

    private static int compare(Context context, String pattern, String date1, String date2) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            int result = format.parse(date1).compareTo(format.parse(date2));
            return result > 0 ? 1 : result < 0 ? -1 : 2;
        } catch (ParseException e) {
            Toast.makeText(context, "时间格式错误", Toast.LENGTH_SHORT).show();
            return 0;
        }
    }
}
