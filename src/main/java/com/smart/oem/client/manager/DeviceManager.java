/*
 * An in-memory, process-wide cache of the user's cloud phone instances keyed by userPhoneId, kept
 * alongside separate maps for phone status, screenshot bitmaps and grade icon URLs. One shared
 * instance is reached through getInstance, which returns the static field of SingletonHolder.
 * Callers fill the maps with the put and update methods, then read them back through key lookups,
 * linear searches and list builders. phoneAllMap is a LinkedHashMap, so every list and search
 * visits phones in the order they were first inserted. userAllPhone is a separate count set by
 * callers and is not derived from any map.
 */
package com.smart.oem.client.manager;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.smart.oem.client.bean.DeviceViewBean;
import com.smart.oem.client.bean.GradeIconBean;
import com.smart.oem.client.bean.InstancePhoneRes;
import com.smart.oem.client.bean.PhoneStatusBean;
import com.smart.oem.sdk.plus.ui.bean.InstanceBean;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Keep
public class DeviceManager {

    //  <userPhoneId,InstancePhone>
    public LinkedHashMap<Long, InstancePhoneRes.InstancePhone> phoneAllMap = new LinkedHashMap<>();

    /**
     * Screenshot bitmaps keyed by userPhoneId. clearBitMapData is the only method that empties
     * this map; clearDeviceData leaves it alone.
     */
    public HashMap<Long, Bitmap> bitMapDataMap = new HashMap<>();

    //  <userPhoneId,PhoneStatusBean>
    public HashMap<Long, PhoneStatusBean> phoneStateAllMap = new HashMap<>();

    // <gradeId,grade icon url>
    private HashMap<Long,String> gradeIconMap = new HashMap<>();

    /**
     * A total supplied from outside through setUserAllPhone. It can differ from getDeviceCount,
     * which counts the cached instances.
     */
    public int userAllPhone = 0;


    /**
     * Private, so instances come only from the holder's static field.
     */
    private DeviceManager() {
    }

    @Keep
    public static DeviceManager getInstance() {
        return SingletonHolder.getInstance2();
    }

    /**
     * The holder's static field is created when the class is initialised. That field is public, so
     * it can also be read directly as well as through getInstance2.
     */
    public static class SingletonHolder {
        public static DeviceManager instance = new DeviceManager();
        public static DeviceManager getInstance2() {
            return SingletonHolder.instance;
        }
    }

    public void clearBitMapData() {
        bitMapDataMap.clear();
    }

    /**
     * Clears only the instance map. Status entries, bitmaps and grade icons stay cached.
     */
    public void clearDeviceData(){
        phoneAllMap.clear();
    }

    /**
     * Returns a new list, in insertion order, that callers may modify. When nothing is cached, it
     * returns an empty list rather than null.
     */
    public List<InstancePhoneRes.InstancePhone> getAllDevice(){
        List<InstancePhoneRes.InstancePhone> list = new ArrayList<>();

        if (phoneAllMap != null && !phoneAllMap.isEmpty()) {
            list.addAll(phoneAllMap.values());
        }
        return list;
    }

    public Bitmap getBitmapByUserPhoneId(long userPhoneId) {
        return bitMapDataMap.get(userPhoneId);
    }

    @Keep
    public int getDeviceCount(){
        return phoneAllMap.size();
    }

    /**
     * Scans the instances in insertion order and returns the first one whose phone number equals
     * the argument. A blank or undefined number returns null without scanning.
     */
    public InstancePhoneRes.InstancePhone getDeviceInstanceBy(String phoneNo){

        if (StringUtils.isBlankOrUndefined(phoneNo)){
            return null;
        }

        if (phoneAllMap != null) {
            for (Long key : phoneAllMap.keySet()) {

                InstancePhoneRes.InstancePhone instance = phoneAllMap.get(key);
                if (instance != null && phoneNo.equals(instance.getPhoneNo())) {
                    return instance;
                }
            }
        }
        return null;
    }


    /**
     * Treats 0 as no id and returns null. Otherwise it scans in insertion order for the first
     * instance with a matching phoneId.
     */
    @Keep
    public InstancePhoneRes.InstancePhone getDeviceInstanceByPhoneId(long phoneId){
        if (phoneId == 0){
            return null;
        }
        if (phoneAllMap != null) {
            for (Long key : phoneAllMap.keySet()) {

                InstancePhoneRes.InstancePhone instance = phoneAllMap.get(key);
                if (instance != null && phoneId == instance.getPhoneId()) {
                    return instance;
                }
            }
        }
        return null;
    }

    /**
     * A direct key lookup by userPhoneId, returning null when the key is absent.
     */
    public InstancePhoneRes.InstancePhone getDeviceInstanceByUserPhoneId(long id){

        InstancePhoneRes.InstancePhone instance = null;
        if (phoneAllMap != null) {
            instance = phoneAllMap.get(id);
        }
        return instance;
    }



    /**
     * Takes a boxed Long; a null or unknown key yields null from the map lookup.
     */
    public PhoneStatusBean getDeviceState(Long UserPhoneId){
        PhoneStatusBean instance = null;
        if (phoneStateAllMap != null) {
            instance = phoneStateAllMap.get(UserPhoneId);
        }
        return instance;
    }

    /**
     * Returns an empty string when the map is empty, the id is unknown, or the stored URL is blank
     * or undefined, so the result is never null.
     */
    @Keep
    public String getGradeIconUrlById(long gradeId){
        if (gradeIconMap == null || gradeIconMap.isEmpty()){
            return  "";
        }
        String icon = gradeIconMap.get(gradeId);

        if (StringUtils.isBlankOrUndefined(icon)){
            return  "";
        }
        return icon;
    }

    /**
     * A groupId of -1 selects every cached phone.
     */
    public ArrayList<InstancePhoneRes.InstancePhone> getListByGroup() {
        return getListByGroup(-1);
    }

    /**
     * A negative groupId adds every phone, and a non-negative one adds only exact matches. For
     * example, groupId 2 keeps phones whose getGroupId() is 2, while -1 keeps all of them, in
     * insertion order.
     */
    public ArrayList<InstancePhoneRes.InstancePhone> getListByGroup(int groupId) {
        ArrayList<InstancePhoneRes.InstancePhone> list = new ArrayList<>();
        for (Map.Entry<Long, InstancePhoneRes.InstancePhone> entry : phoneAllMap.entrySet()) {
            InstancePhoneRes.InstancePhone instancePhone = entry.getValue();
            if (groupId >= 0){
                if (instancePhone.getGroupId() == groupId) {
                    list.add(instancePhone);
                }
            }else{
                list.add(instancePhone);
            }
        }
        return list;
    }

    /**
     * Applies the same group rule as getListByGroup but wraps each selected phone in a new
     * DeviceViewBean.
     */
    public ArrayList<DeviceViewBean> getListByGroupViewBean(int groupId) {

        ArrayList<DeviceViewBean> list = new ArrayList<>();
        for (Map.Entry<Long, InstancePhoneRes.InstancePhone> entry : phoneAllMap.entrySet()) {
            InstancePhoneRes.InstancePhone instancePhone = entry.getValue();
            DeviceViewBean device ;
            if (groupId >= 0){
                if (instancePhone.getGroupId() == groupId) {
                    device = new DeviceViewBean(instancePhone);
                   list.add(device);
                }
            }else{
                device = new DeviceViewBean(instancePhone);
                list.add(device);
            }
        }
        return list;
    }

    /**
     * Builds one SDK InstanceBean per cached phone from its instance number, name, phone number,
     * userPhoneId, screenshot URL, grade badge and grade id. An empty cache gives an empty list.
     */
    public ArrayList<InstanceBean> getSdkListData(){
        ArrayList<InstanceBean> list  = new ArrayList<>();

        if ( phoneAllMap.size() > 0) {
            for (Map.Entry<Long, InstancePhoneRes.InstancePhone> entry : phoneAllMap.entrySet()) {
                InstancePhoneRes.InstancePhone instancePhone = entry.getValue();

                InstanceBean b = new InstanceBean(instancePhone.getInstanceNo(),instancePhone.getPhoneName(),
                        instancePhone.getPhoneNo(),instancePhone.getUserPhoneId()
                        , instancePhone.getScreenShotUrl(),instancePhone.getPhoneGradeBadge(),instancePhone.getPhoneGradeId());
                list.add(b);
            }
        }
        return list;
    }

    /**
     * Inserts or replaces by userPhoneId and ignores a null bean. Replacing an existing key keeps
     * that phone's original position in the LinkedHashMap order.
     */
    public void pudateDeviceInstanceBy(InstancePhoneRes.InstancePhone instanceBean ){
        if (phoneAllMap != null && instanceBean != null) {
            phoneAllMap.put(instanceBean.getUserPhoneId(), instanceBean);
        }
    }

    /**
     * Has the same effect as pudateDeviceInstanceBy: it inserts or replaces by userPhoneId and
     * ignores null.
     */
    public void putDeviceInstanceBy(InstancePhoneRes.InstancePhone instanceBean ){
        if (phoneAllMap != null && instanceBean != null) {
            phoneAllMap.put(instanceBean.getUserPhoneId(), instanceBean);
        }
    }


    /**
     * Stores the status under its own userPhoneId, replacing any earlier status for that phone,
     * and ignores null.
     */
    public void putDeviceState(PhoneStatusBean instanceStatusState){
        if (phoneStateAllMap != null && instanceStatusState != null) {
            phoneStateAllMap.put(instanceStatusState.getUserPhoneId(),instanceStatusState);
        }
    }

    /**
     * Ignores null. A later bean with the same id replaces the earlier icon URL.
     */
    public void putGradeIcon(GradeIconBean iconBean){
        if (iconBean == null) return;
        gradeIconMap.put(iconBean.getId(),iconBean.getIconFileUrl());
    }

    /**
     * Replaces any bitmap already stored for this userPhoneId.
     */
    public void setBitMapData(long userPhoneId, Bitmap b) {
        bitMapDataMap.put(userPhoneId, b);
    }

    public void setUserAllPhone(int userAllPhone) {
        this.userAllPhone = userAllPhone;
    }

    /**
     * Returns the externally set total, not the size of the cache.
     */
    public int userAllDeviceCount() {
        return this.userAllPhone;
    }
}
