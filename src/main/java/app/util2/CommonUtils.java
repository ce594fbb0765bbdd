/*
 * Stateless helpers: an MD5 hex digest, email and 11-digit mobile number checks, and a countdown
 * that disables a TextView until it ends.
 */
package app.util2;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import app.util.Logger;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    public static String md5(String string) {
        // Null or empty input yields "" instead of a digest.
        if (TextUtils.isEmpty(string)) {
            return "";
        }

        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(string.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking gives 0..255 and padding keeps two digits per byte, e.g. byte -16
                // becomes "f0" and byte 5 becomes "05", so a digest is 32 hex characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                sb.append(temp);
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Reached only when MD5 is unavailable, so callers get "" just as for empty input.
        return "";
    }

    public static boolean isEmail(String email){
        // Null is rejected before matching, since the matcher would throw on it.
        if (null==email) return false;
        Pattern p = Pattern.compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");//复杂匹配
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public static boolean isPhone(String str) {
        Logger.info("SimpleUtils", str);
        if (TextUtils.isEmpty(str))
            return false;
        // Exactly 11 digits: a 1, then one of 3, 4, 5, 7, 8 or 9, then nine more; matches()
        // requires the whole string to fit.
        String num = "[1][345789]" +
                "\\d{9}";
        return str.matches(num);

    }


    /**
     * seconds and intervalSeconds are multiplied by 1000 for the timer. With 60 and 1,
     * the timer runs 60000 ms and ticks every 990 ms. The TextView must still exist at call time,
     * and it stays disabled until onFinish.
     */
    public static void startCountdown(WeakReference<TextView> tv, String countText, int seconds, int intervalSeconds) {
        tv.get().setEnabled(false);
        new CountDownTimer(seconds * 1000, intervalSeconds * 1000 - 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tv.get() == null) {//如果tv被回收，则取消倒计时
                    cancel();
                } else {
                    // Adding 15 ms rounds up ticks that arrive just under a whole second, e.g.
                    // 59990 ms gives 60005 / 1000 = "60s" rather than "59s".
                    tv.get().setText((millisUntilFinished + 15) / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                // If the view was collected, the timer ends without touching any text.
                if (tv.get() == null) {//如果tv被回收，则取消倒计时
                    cancel();
                } else {
                    // Re-enables the view and restores the caller's label, undoing the
                    // setEnabled(false) done at start.
                    tv.get().setEnabled(true);
                    tv.get().setText(countText);
                }
            }
        }.start();
    }
}
