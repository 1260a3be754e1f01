/*
 * Carries one product's detail data, its purchasable variants and its specifications, and moves
 * them between Android components through Parcel. Each Parcelable class writes its fields in
 * writeToParcel and reads them back in its Parcel constructor in exactly the same order and types.
 * Nested lists are written with writeTypedList and rebuilt through the element class's CREATOR, so
 * one product parcel holds its SKU list, each SKU's own property list, and the product-level
 * property list with its value lists. Every class is a mutable holder with no validation, and
 * getters hand back the stored references, lists included.
 */
package com.smart.oem.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The only declared constructor takes a Parcel, so Java provides no no-argument constructor and a
 * new instance has to be built from a parcel.
 */
public class SpuDetailBean implements Parcelable {

    /**
     * 商品ID
     */
    private long id;
    /**
     * 商品分类编号
     */
    private long categoryId;
    /**
     * 商品名字
     */
    private String name;
    /**
     * 列表图
     */
    private String picUrl;
    /**
     * 商品排序
     */
    private int sort;
    /**
     * 机型分组id
     */
    private long phoneGradeId;

    /**
     * 加价说明
     */
    private String priceDesc;
    /**
     * These prices and the stock count are plain ints with no descriptive comment; this class only
     * stores and parcels them and applies no unit, range or consistency check.
     */
    private int price;
    private int marketPrice;
    private int vipPrice;
    private int stock;
    /**
     * 简介
     */
    private String introduction;
    /**
     * 详情
     */
    private String description;


    /**
     * 是否默认选中
     */
    private boolean defaultChoice;
    /**
     * Inside SkusBean the simple name PropertiesBean resolves to SkusBean.PropertiesBean, so each
     * SKU carries one chosen value per property rather than a list of values.
     */
    private List<SkusBean> skus;
    /**
     * Here PropertiesBean resolves to SpuDetailBean.PropertiesBean, whose entries have a String id
     * and a list of values, unlike the SKU-level class with the same simple name.
     */
    private List<PropertiesBean> properties;

    /**
     * Rebuilds an instance from a parcel written by writeToParcel, so every read must mirror that
     * method's write order and type. priceDesc is read after vipPrice, not at its declaration
     * position, because that is where writeToParcel puts it; changing one side alone shifts every
     * later field.
     */
    public SpuDetailBean(Parcel in) {
        id = in.readLong();
        categoryId = in.readLong();
        name = in.readString();
        picUrl = in.readString();
        sort = in.readInt();
        phoneGradeId = in.readLong();
        introduction = in.readString();
        description = in.readString();
        price = in.readInt();
        marketPrice = in.readInt();
        vipPrice = in.readInt();
        priceDesc = in.readString();
        stock = in.readInt();
        // The boolean travels as a single byte; any non-zero byte reads as true, matching the 1 or
        // 0 written in writeToParcel.
        defaultChoice = in.readByte() != 0;
        // The SKU list must be read before the property list because it was written first; each
        // element is built through SkusBean.CREATOR.
        skus = in.createTypedArrayList(SkusBean.CREATOR);
        properties = in.createTypedArrayList(PropertiesBean.CREATOR);
    }

    /**
     * Parcel looks this static field up by the name CREATOR to rebuild instances, so it has to
     * stay public, static and named exactly so.
     */
    public static final Creator<SpuDetailBean> CREATOR = new Creator<SpuDetailBean>() {
        @Override
        public SpuDetailBean createFromParcel(Parcel in) {
            return new SpuDetailBean(in);
        }

        @Override
        public SpuDetailBean[] newArray(int size) {
            // Only allocates the array, with every slot still null.
            return new SpuDetailBean[size];
        }
    };

    public long getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public String getName() {
        return name;
    }

    public long getPhoneGradeId() {
        return phoneGradeId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public List<PropertiesBean> getProperties() {
        return properties;
    }

    /**
     * Returns the stored list itself, not a copy; it is null when it was never set or was null
     * when parcelled.
     */
    public List<SkusBean> getSkus() {
        return skus;
    }

    public int getSort() {
        return sort;
    }

    public int getStock() {
        return stock;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    public boolean isDefaultChoice() {
        return defaultChoice;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setDefaultChoice(boolean defaultChoice) {
        this.defaultChoice = defaultChoice;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneGradeId(long phoneGradeId) {
        this.phoneGradeId = phoneGradeId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setProperties(List<PropertiesBean> properties) {
        this.properties = properties;
    }

    public void setSkus(List<SkusBean> skus) {
        this.skus = skus;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setVipPrice(int vipPrice) {
        this.vipPrice = vipPrice;
    }

    /**
     * Zero means the parcel holds no file descriptors, which matches the primitives, strings and
     * typed lists written below.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be added at the same position here and in the Parcel constructor, or
     * every field after it is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(categoryId);
        dest.writeString(name);
        dest.writeString(picUrl);
        dest.writeInt(sort);
        dest.writeLong(phoneGradeId);
        dest.writeString(introduction);
        dest.writeString(description);
        dest.writeInt(price);
        dest.writeInt(marketPrice);
        dest.writeInt(vipPrice);
        dest.writeString(priceDesc);
        dest.writeInt(stock);
        dest.writeByte((byte) (defaultChoice ? 1 : 0));
        // Each list is written as its size followed by each element's own writeToParcel; a null
        // list is written so that createTypedArrayList reads it back as null.
        dest.writeTypedList(skus);
        dest.writeTypedList(properties);
    }

    /**
     * One purchasable variant of the product, with its own pricing, stock, picture, badge,
     * activity type and the chosen value of each specification. Its parcel layout is set by
     * writeToParcel here and the Parcel constructor further down, which must list fields in the
     * same order.
     */
    public static class SkusBean implements Parcelable {

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeInt(phoneModelId);
            dest.writeLong(onlineDuration);
            dest.writeInt(price);
            dest.writeInt(marketPrice);
            dest.writeInt(vipPrice);
            dest.writeString(priceDesc);
            dest.writeInt(stock);
            // Writes SkusBean.PropertiesBean entries, since inside SkusBean that simple name
            // resolves to the nested class.
            dest.writeTypedList(properties);
            dest.writeString(picUrl);
            dest.writeString(badge);
            dest.writeString(activityType);
        }

        /**
         * A SKU's chosen specification: one property with exactly one value, ids kept as ints. It
         * shares its simple name with the product-level PropertiesBean but has a different shape
         * and parcel layout, so the two CREATORs cannot stand in for each other.
         */
        public static class PropertiesBean implements Parcelable {

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(propertyId);
                dest.writeString(propertyName);
                dest.writeInt(valueId);
                dest.writeString(valueName);
            }

            /**
             * 规格id
             */
            private int propertyId;
            /**
             * 规格名字
             */
            private String propertyName;
            /**
             * 值id
             */
            private int valueId;
            /**
             * 值名字
             */
            private String valueName;

            /**
             * Reads propertyId, propertyName, valueId, valueName, the same order writeToParcel
             * writes them.
             */
            public PropertiesBean(Parcel in) {
                propertyId = in.readInt();
                propertyName = in.readString();
                valueId = in.readInt();
                valueName = in.readString();
            }

            public static final Creator<PropertiesBean> CREATOR = new Creator<PropertiesBean>() {
                @Override
                public PropertiesBean createFromParcel(Parcel in) {
                    return new PropertiesBean(in);
                }

                @Override
                public PropertiesBean[] newArray(int size) {
                    return new PropertiesBean[size];
                }
            };

            public int getPropertyId() {
                return propertyId;
            }

            public String getPropertyName() {
                return propertyName;
            }

            public int getValueId() {
                return valueId;
            }

            public String getValueName() {
                return valueName;
            }

            public void setPropertyId(int propertyId) {
                this.propertyId = propertyId;
            }

            public void setPropertyName(String propertyName) {
                this.propertyName = propertyName;
            }

            public void setValueId(int valueId) {
                this.valueId = valueId;
            }

            public void setValueName(String valueName) {
                this.valueName = valueName;
            }
        }

        /**
         * SKUs唯一编号
         */
        private long id;
        /**
         * 机型id
         */
        private int phoneModelId;
        /**
         * 入网后有效期时长
         */
        private long onlineDuration;
        /**
         * sku的加价说明
         */
        private String priceDesc;
        /**
         * 原价
         */
        private int price;
        /**
         * 市场价/划线价
         */
        private int marketPrice;
        /**
         * VIP价格
         */
        private int vipPrice;
        /**
         * 库存数量
         */
        private int stock;
        /**
         * 图片地址
         */
        private String picUrl;
        /**
         * 角标
         */
        private String badge;
        /**
         * 活动类型
         */
        private String activityType;

        public String getActivityType() {
            return activityType;
        }

        public String getBadge() {
            return badge;
        }

        public long getId() {
            return id;
        }

        public int getMarketPrice() {
            return marketPrice;
        }

        public long getOnlineDuration() {
            return onlineDuration;
        }

        public int getPhoneModelId() {
            return phoneModelId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getPrice() {
            return price;
        }

        public String getPriceDesc() {
            return priceDesc;
        }


        /**
         * Returns the stored SKU-level list as is; null if never set or null when parcelled.
         */
        public List<PropertiesBean> getProperties() {
            return properties;
        }


        public int getStock() {
            return stock;
        }

        public int getVipPrice() {
            return vipPrice;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setMarketPrice(int marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setOnlineDuration(long onlineDuration) {
            this.onlineDuration = onlineDuration;
        }

        public void setPhoneModelId(int phoneModelId) {
            this.phoneModelId = phoneModelId;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setPriceDesc(String priceDesc) {
            this.priceDesc = priceDesc;
        }

        public void setProperties(List<PropertiesBean> properties) {
            this.properties = properties;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setVipPrice(int vipPrice) {
            this.vipPrice = vipPrice;
        }

        /**
         * properties is read after stock and before picUrl to match writeToParcel; any mismatch
         * makes later reads take bytes meant for other fields.
         */
        public SkusBean(Parcel in) {
            id = in.readLong();
            phoneModelId = in.readInt();
            onlineDuration = in.readLong();
            price = in.readInt();
            marketPrice = in.readInt();
            vipPrice = in.readInt();
            priceDesc = in.readString();
            stock = in.readInt();
            properties = in.createTypedArrayList(PropertiesBean.CREATOR);
            picUrl = in.readString();
            badge = in.readString();
            activityType = in.readString();
        }

        /**
         * Declared after the constructor but still assigned by it, since field position does not
         * limit use within the class body.
         */
        private List<PropertiesBean> properties;

        public static final Creator<SkusBean> CREATOR = new Creator<SkusBean>() {
            @Override
            public SkusBean createFromParcel(Parcel in) {
                return new SkusBean(in);
            }

            @Override
            public SkusBean[] newArray(int size) {
                return new SkusBean[size];
            }
        };
    }

    /**
     * A product-level specification: a String id, a name and the list of its possible values.
     */
    public static class PropertiesBean implements Parcelable {

        /**
         * 规格id
         */
        private String propertyId;
        /**
         * 规格名称
         */
        private String propertyName;
        /**
         * 值列表
         */
        private List<PropertyValuesBean> propertyValues;

        /**
         * Reads the name before the id, unlike the SKU-level class which reads its id first; both
         * sides of this class must change together.
         */
        public PropertiesBean(Parcel in) {
            propertyName = in.readString();
            propertyId = in.readString();
            // Values are rebuilt through PropertyValuesBean.CREATOR after the two strings.
            propertyValues = in.createTypedArrayList(PropertyValuesBean.CREATOR);
        }

        public static final Creator<PropertiesBean> CREATOR = new Creator<PropertiesBean>() {
            @Override
            public PropertiesBean createFromParcel(Parcel in) {
                return new PropertiesBean(in);
            }

            @Override
            public PropertiesBean[] newArray(int size) {
                return new PropertiesBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getPropertyId() {
            return propertyId;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public List<PropertyValuesBean> getPropertyValues() {
            return propertyValues;
        }

        public void setPropertyId(String propertyId) {
            this.propertyId = propertyId;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public void setPropertyValues(List<PropertyValuesBean> propertyValues) {
            this.propertyValues = propertyValues;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // same order as the Parcel constructor reads
            dest.writeString(propertyName);
            dest.writeString(propertyId);
            dest.writeTypedList(propertyValues);
        }


        /**
         * One value of a product-level specification, parcelled as an int id followed by a string
         * name.
         */
        public static class PropertyValuesBean implements Parcelable {
            /**
             * 值id
             */
            private int valueId;
            /**
             * 值名称
             */
            private String valueName;

            public PropertyValuesBean(Parcel in) {
                valueId = in.readInt();
                valueName = in.readString();
            }

            public static final Creator<PropertyValuesBean> CREATOR = new Creator<PropertyValuesBean>() {
                @Override
                public PropertyValuesBean createFromParcel(Parcel in) {
                    return new PropertyValuesBean(in);
                }

                @Override
                public PropertyValuesBean[] newArray(int size) {
                    return new PropertyValuesBean[size];
                }
            };

            public int getValueId() {
                return valueId;
            }

            public String getValueName() {
                return valueName;
            }

            public void setValueId(int valueId) {
                this.valueId = valueId;
            }

            public void setValueName(String valueName) {
                this.valueName = valueName;
            }

            @Override
            public String toString() {
                // For valueId 3 and valueName Red this returns PropertyValuesBean{valueId=3,
                // valueName='Red'}; a null name prints as 'null' inside the quotes.
                return "PropertyValuesBean{" +
                        "valueId=" + valueId +
                        ", valueName='" + valueName + '\'' +
                        '}';
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(valueId);
                dest.writeString(valueName);
            }
        }

    }
}
