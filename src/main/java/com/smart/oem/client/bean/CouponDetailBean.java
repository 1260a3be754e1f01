package com.smart.oem.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon's details. Prices are in cents; discountType 1 takes discountPrice off, 2 applies
 * discountPercent (tenths). validStartTime and validEndTime are epoch milliseconds as strings,
 * continuedTime is how long the coupon lasts once taken. canUse is set by the client after
 * matching the coupon against the order.
 */
public class CouponDetailBean implements Parcelable {
    private long id;
    private String name;
    private String rule;
    private String useCase;
    private int status;
    private int discountType;
    /**
     * The unit is cents, so 500 takes 5.00 off. It applies only when discountType is 1.
     */
    private long discountPrice;
    private int discountPercent;
    private long couponPrice;
    private long continuedTime;
    /**
     * Both times are text. A null value survives parceling, because writeString and readString
     * carry null.
     */
    private String validStartTime;
    private String validEndTime;
    private int productScope;
    private long[] productScopeValues;
    /**
     * The server does not send this. It is still written to the parcel, so it keeps its value when
     * the bean moves between screens.
     */
    private boolean canUse;

    public CouponDetailBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected CouponDetailBean(Parcel in) {
        id = in.readLong();
        name = in.readString();
        rule = in.readString();
        useCase = in.readString();
        status = in.readInt();
        discountType = in.readInt();
        discountPrice = in.readLong();
        discountPercent = in.readInt();
        couponPrice = in.readLong();
        continuedTime = in.readLong();
        validStartTime = in.readString();
        validEndTime = in.readString();
        productScope = in.readInt();
        // This returns null if null was written, so an unset productScopeValues stays null after
        // the round trip.
        productScopeValues = in.createLongArray();
        // The boolean travels as one byte, and any nonzero value reads as true.
        canUse = in.readByte() != 0;
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public static final and
     * be named CREATOR.
     */
    public static final Creator<CouponDetailBean> CREATOR = new Creator<CouponDetailBean>() {
        @Override
        public CouponDetailBean createFromParcel(Parcel in) {
            return new CouponDetailBean(in);
        }

        @Override
        public CouponDetailBean[] newArray(int size) {
            return new CouponDetailBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRule() {
        return rule;
    }

    public String getUseCase() {
        return useCase;
    }

    public int getStatus() {
        return status;
    }

    public int getDiscountType() {
        return discountType;
    }

    public long getDiscountPrice() {
        return discountPrice;
    }

    public int getDiscountPercent() {
        return discountPercent;
    }

    public long getCouponPrice() {
        return couponPrice;
    }

    public long getContinuedTime() {
        return continuedTime;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public int getProductScope() {
        return productScope;
    }

    public long[] getProductScopeValues() {
        return productScopeValues;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setUseCase(String useCase) {
        this.useCase = useCase;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setDiscountPrice(long discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDiscountPercent(int discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setCouponPrice(long couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setContinuedTime(long continuedTime) {
        this.continuedTime = continuedTime;
    }

    public void setValidStartTime(String validStartTime) {
        this.validStartTime = validStartTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public void setProductScope(int productScope) {
        this.productScope = productScope;
    }

    public void setProductScopeValues(long[] productScopeValues) {
        this.productScopeValues = productScopeValues;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(rule);
        dest.writeString(useCase);
        dest.writeInt(status);
        dest.writeInt(discountType);
        dest.writeLong(discountPrice);
        dest.writeInt(discountPercent);
        dest.writeLong(couponPrice);
        dest.writeLong(continuedTime);
        dest.writeString(validStartTime);
        dest.writeString(validEndTime);
        dest.writeInt(productScope);
        // writeLongArray accepts null and marks it so createLongArray returns null.
        dest.writeLongArray(productScopeValues);
        dest.writeByte((byte) (canUse ? 1 : 0));
    }
}
