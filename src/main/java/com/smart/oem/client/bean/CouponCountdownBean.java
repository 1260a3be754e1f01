package com.smart.oem.client.bean;

/**
 * The parts of a coupon countdown as shown on screen.
 */
public class CouponCountdownBean {
    /**
     * Nothing here normalises the parts. For example, 90061500 ms is 1 day, 1 hour, 1 minute, 1
     * second and 500 mills.
     */
    private int day;
    private int hour;
    private int minute;
    private int second;
    private int mills;

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    public int getMills() {
        return mills;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setMills(int mills) {
        this.mills = mills;
    }
}
