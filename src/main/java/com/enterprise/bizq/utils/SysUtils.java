/*
 * Static helpers that round and parse prices, read and format the current time, convert a yyyyMMdd
 * string to epoch milliseconds, and copy text to the clipboard.
 */
package com.enterprise.bizq.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SysUtils{
    /**
     * This one shared formatter uses the default locale's decimal separator, which is why
     * getDoubleRound replaces commas.
     */
    private static DecimalFormat df = new DecimalFormat("#0.00");
    private static final String TAG = "SysUtils";
    public static Double getDoubleRound(double price) {
        // Rounds to two decimals: 3.14159 formats as "3.14", or as "3,14" under a comma locale,
        // and either way becomes 3.14.
        String format = df.format(price);
        return Double.valueOf(format.replace(",", "."));
    }
    /**
     * Strips € and turns commas into dots, so "12,50€" becomes 12.5; null input throws
     * NullPointerException and any other text throws NumberFormatException.
     */
    public static Double getDouble(String _price) {
        String price = _price;
        if (price.contains("€")) {
            price = price.replace("€", "");
        }
        if (price.contains(",")) {
            price = price.replace(",", ".");
        }
        return Double.valueOf(price);
    }

    public static String getSCurrentTime() {
        return String.valueOf(getCurrentTime());
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Lấy time từ long sang  thành (HH:mm)
     */
    public static String getTimeFormat(String _time) {
        // The input must be epoch milliseconds as text, and the result uses the default time zone.
        long l = Long.parseLong(_time);//converting string to long
        Date date = new Date(l);
        SimpleDateFormat df2 = new SimpleDateFormat("HH:mm" , Locale.getDefault());
        return df2.format(date);
    }

    /**
     * Convert String "yyyyMMdd" sang miliseconds
     */
    public static long getMilisFromDate(String dateStr) {
        // Parses in the default time zone; the Calendar round trip returns the same milliseconds
        // as d.getTime().
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        try {
            Date d = f.parse(dateStr);
            System.out.println("Given Time in milliseconds : " + d.getTime());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            System.out.println("Given Time in milliseconds : " + calendar.getTimeInMillis());
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // -1 is the result whenever parsing fails.
        return -1;
    }
    public static void copyTextToClipboard(String label, Context context) {

        // The context must be an Activity, or the cast throws ClassCastException.
        ClipboardManager clipboard = (ClipboardManager) ((Activity) context).getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("clip", label);
        clipboard.setPrimaryClip(clip);

    }
}
