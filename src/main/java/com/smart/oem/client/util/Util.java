/*
 * Turns server-based end times into remaining-time values and labels, hashes files to hex MD5
 * strings, and loads phone screenshots into image views with Glide. Every remaining-time method
 * computes the same value, (timeDifOfServer − System.currentTimeMillis() + AppConfig.TIMEDIF) /
 * 1000 seconds, then splits it into days, hours and minutes for a localized or hard-coded Chinese
 * label. glideLoad keeps its state on the InstancePhone it is given (last fetch time, last bitmap,
 * error flag), and its listener also feeds DeviceManager.
 */
package com.smart.oem.client.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.manager.DeviceManager;

import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutionException;

import com.bumptech.glide.request.target.Target;

import app.data.AppConfig;

/**
 * 工具类
 */
@Keep
public class Util {
    /**
     * Streams the file through MD5 in 8 KB chunks and returns 32 lowercase hex digits, or null if
     * MD5 is unavailable or the file cannot be opened or read.
     */
    public static String getMD5(File file) {
        int len;
        BigInteger bi = null;
        try {
            byte[] buffer = new byte[8192];
            MessageDigest md = MessageDigest.getInstance("MD5");
            FileInputStream mfis = new FileInputStream(file);
            while ((len = mfis.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            mfis.close();
            byte[] b = md.digest();
            // Signum 1 makes the digest a non-negative number, so toString(16) never produces a
            // minus sign.
            bi = new BigInteger(1,b);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // bi stays null when an exception was caught above, so null is returned
        // for an unreadable file.
        if (bi == null) return null;
        // BigInteger drops leading zeros, so a digest starting with byte 0x0a gives only 31 hex
        // digits; padding to width 32 and turning the spaces into '0' restores them.
        return String.format("%32s", bi.toString(16)).replace(' ', '0');
    }

    /**
     * Returns remaining seconds, not days, clamped to 0 once the end time has passed.
     */
    public static long getRemainDay(long timeDifOfServer){
        long remainTime = (timeDifOfServer - System.currentTimeMillis() + AppConfig.TIMEDIF) / 1000;
        if (remainTime <= 0) remainTime = 0;
        return remainTime;
    }

    /**
     * Labels the remaining time with localized unit strings. For example, 90061 s gives day = 25 /
     * 24 = 1, hour = 25 % 24 = 1 and min = 1501 % 60 = 1. Anything at or below zero seconds gives
     * the "ended" string.
     */
    @Keep
    public static String getRemainTime(Context context, long timeDifOfServer, long timeDif) {
        String time = "";
        //当前与服务器时间差 + 服务器上次结束时间 = 修正当前时间
        long remainTime = (timeDifOfServer - System.currentTimeMillis() + AppConfig.TIMEDIF) / 1000;
        if (remainTime > 0) {
            long hour = (remainTime / 3600) % 24;
            long day = (remainTime / 3600) / 24;
            long min = (remainTime / 60) % 60;
            if (day > 0) {
                time = context.getString(R.string.index_time_left) + " " + day + context.getString(R.string.index_time_left_day) + hour +context.getString(R.string.index_time_left_hour) + min + context.getString(R.string.index_time_left_min);
            } else if (hour > 0) {
                time = context.getString(R.string.index_time_left) + " " + hour + context.getString(R.string.index_time_left_hour) + min + context.getString(R.string.index_time_left_min);
            } else {
                // Below one hour, seconds are not shown, so the minute count is rounded up: 59 s
                // shows 1 minute and 3599 s shows 60.
                time = context.getString(R.string.index_time_left) + " " +(min + 1) + context.getString(R.string.index_time_left_min);
            }
        } else {
            time = context.getString(R.string.index_time_left_end_chinese);
        }
        return time;
    }

    /**
     * Same split and branches as getRemainTime, but the unit words are hard-coded Chinese while
     * the prefix and "ended" text still come from resources.
     */
    public static String getRemainTimeChinese(Context context, long timeDifOfServer, long timeDif) {
        String time = "";
        //当前与服务器时间差 + 服务器上次结束时间 = 修正当前时间
        long remainTime = (timeDifOfServer - System.currentTimeMillis() + AppConfig.TIMEDIF) / 1000;
        if (remainTime > 0) {
            long hour = (remainTime / 3600) % 24;
            long day = (remainTime / 3600) / 24;
            long min = (remainTime / 60) % 60;
            if (day > 0) {
                time = context.getString(R.string.index_time_left) + " " + day + "天 " + hour + "小时 " + min + "分钟";
            } else if (hour > 0) {
                time = context.getString(R.string.index_time_left) + " " + hour + "小时 " + min + "分钟";
            } else {
                time = context.getString(R.string.index_time_left) + " " + (min + 1) + "分钟";
            }
        } else {
            time = context.getString(R.string.index_time_left_end_chinese);
        }
        return time;
    }

    /**
     * Returns an empty string both when time has run out and when less than one hour remains, so
     * callers only get text for an hour or more.
     */
    public static String getRemainTimeName(Context context, long timeDifOfServer) {
        String time = "";
        //当前与服务器时间差 + 服务器上次结束时间 = 修正当前时间
        long remainTime = (timeDifOfServer - System.currentTimeMillis() + AppConfig.TIMEDIF) / 1000;
        if (remainTime > 0) {
            long hour = (remainTime / 3600) % 24;
            long day = (remainTime / 3600) / 24;
            long min = (remainTime / 60) % 60;
            if (day > 0) {
                time = context.getString(R.string.index_time_left) + " " + day + context.getString(R.string.index_time_left_day) + hour +context.getString(R.string.index_time_left_hour) + min + context.getString(R.string.index_time_left_min);
            } else {
                if(hour<=0)return "";
                time = context.getString(R.string.index_time_left) + " " + hour + context.getString(R.string.index_time_left_hour) + min + context.getString(R.string.index_time_left_min);
            }
        }
        return time;
    }

    /**
     * Unclamped variant, so a passed end time yields a negative number of seconds.
     */
    public static long getRemainTimeSecond(long timeDifOfServer) {
        return (timeDifOfServer - System.currentTimeMillis() + AppConfig.TIMEDIF) / 1000;
    }

    /**
     * Same day/hour/minute split without the "time left" prefix. When the time has run out, it
     * shows explicit zero units instead of an "ended" text.
     */
    public static String getRemainTimeShort(Context context, long timeDifOfServer, long timeDif) {
        String time = "";
        //当前与服务器时间差 + 服务器上次结束时间 = 修正当前时间
        long remainTime = (timeDifOfServer - System.currentTimeMillis() + AppConfig.TIMEDIF) / 1000;
        if (remainTime > 0) {
            long hour = (remainTime / 3600) % 24;
            long day = (remainTime / 3600) / 24;
            long min = (remainTime / 60) % 60;
            if (day > 0) {
                time = day + context.getString(R.string.day) + hour + context.getString(R.string.hour) + min + context.getString(R.string.min);
            } else if (hour > 0) {
                time = hour + context.getString(R.string.hour) + min + context.getString(R.string.min);
            } else {
                time = (min + 1) +  context.getString(R.string.min);
            }
        } else {
            time = "0" + context.getString(R.string.day) + "0" + context.getString(R.string.hour) +"0" + context.getString(R.string.min);
        }
        return time;
    }

    /**
     * Chinese counterpart of getRemainTimeShort, with the same rounding up of minutes below one
     * hour.
     */
    public static String getRemainTimeShortChinese(Context context, long timeDifOfServer, long timeDif) {
        String time = "";
        //当前与服务器时间差 + 服务器上次结束时间 = 修正当前时间
        long remainTime = (timeDifOfServer - System.currentTimeMillis() + AppConfig.TIMEDIF) / 1000;
        if (remainTime > 0) {
            long hour = (remainTime / 3600) % 24;
            long day = (remainTime / 3600) / 24;
            long min = (remainTime / 60) % 60;
            if (day > 0) {
                time = day + "天 " + hour + "小时 " + min + "分钟";
            } else if (hour > 0) {
                time =  hour + "小时 " + min + "分钟";
            } else {
                time = (min + 1) +"分钟";
            }
        } else {
            time = "0天 0小时 0分钟";
        }
        return time;
    }

    /**
     * Does nothing without a screenshot URL, and fetches at most once per second per phone, using
     * the timestamp stored on the instance.
     */
    public static void glideLoad(Context context, Handler handler, InstancePhoneRes.InstancePhone instancePhone, ImageView imageView){
        if (!TextUtils.isEmpty(instancePhone.getScreenShotUrl())) {
            long nowMs = System.currentTimeMillis();
            if (nowMs - instancePhone.getScreenShotgettTs() > 1000) {
                try {
                    // The timestamp is set before the load starts, so a failed or slow fetch still
                    // counts against the one-second window.
                    instancePhone.setScreenShotgettTs(nowMs);
                    // submit().get() blocks the calling thread until Glide finishes, so every
                    // ImageView change is posted through handler rather than made here. The
                    // time-based signature plus disabled memory and disk caches force a fresh
                    // download on every call. The placeholder is the launch icon after an earlier
                    // failure, otherwise the image already shown.
                    Bitmap resource = Glide.with(context)
                            .asBitmap()
                            .load(instancePhone.getScreenShotUrl())
                            .placeholder(instancePhone.isResourceErr() ?
                                    context.getResources().getDrawable(R.mipmap.icon_launch) :
                                    imageView.getDrawable())
                            .signature(new ObjectKey(System.currentTimeMillis()))
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    // The launch icon replaces the view only if this phone has
                                    // never had a bitmap, so a previously loaded screenshot stays
                                    // visible after a failure.
                                    instancePhone.setResourceErr(true);
                                    if (instancePhone.getResource() == null) {
                                        handler.post(()-> {
                                                setLaunchIcon(imageView);
                                        });
                                    }
                                    // Returning false leaves failure handling to Glide, so get()
                                    // then throws ExecutionException, which the catch below
                                    // swallows.
                                    return false;
                                }
                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    // A successful bitmap is cached in DeviceManager under the
                                    // user phone id and on the instance, and the error flag is
                                    // cleared so the next placeholder is the current image.
                                    DeviceManager.getInstance().setBitMapData(instancePhone.getUserPhoneId(), resource);
                                    instancePhone.setResource(resource);
                                    instancePhone.setResourceErr(false);
                                    return false;
                                }
                            }).submit().get();
                    handler.post(()-> {
                        imageView.setImageBitmap(resource);
                    });
                } catch (ExecutionException | InterruptedException e) {
                    // 加载失败时忽略
                }
            }
        }
    }
    /**
     * Must run on the thread that owns the view, which is why callers reach it through
     * handler.post.
     */
    private static void setLaunchIcon(ImageView imageView) {
        imageView.setImageResource(R.mipmap.icon_launch);
    }
}
