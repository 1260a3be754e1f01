package manager;

import com.smart.oem.client.bean.GroupListBean;
import com.smart.oem.client.bean.InstancePhoneRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Process-wide cache of the user's groups and the phones loaded into each of them. The group list
 * starts with the "all devices" entry (id -1); devices are kept once in the all-devices list and
 * again under their groupId, both keyed by userPhoneId.
 */
public class GroupDataManager {

    /**
     * The getters hand out these very lists, so changes callers make through them change the
     * cache.
     */
    private final ArrayList<GroupListBean.ListBean> groupList = new ArrayList<>();

    private final ArrayList<InstancePhoneRes.InstancePhone> groupAllDevice = new ArrayList<>();

    // <groupId, devices of that group>
    private final HashMap<Integer, ArrayList<InstancePhoneRes.InstancePhone>> groupDeviceMap = new HashMap<>();

    private GroupDataManager() {
    }

    public static GroupDataManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The instance is created when this holder class is first used.
     */
    public static class SingletonHolder {
        public static GroupDataManager instance = new GroupDataManager();
    }

    /**
     * Replaces the whole list, and null leaves it empty. The group objects are kept as given, so
     * their choose flags are shared with callers.
     */
    public void setGroupList(List<GroupListBean.ListBean> list) {
        groupList.clear();
        if (list != null) {
            groupList.addAll(list);
        }
    }

    public ArrayList<GroupListBean.ListBean> getGroupList() {
        return groupList;
    }

    public ArrayList<InstancePhoneRes.InstancePhone> getGroupAllDevice() {
        return groupAllDevice;
    }

    /**
     * Devices loaded for one group, or null when none were loaded for it.
     */
    public ArrayList<InstancePhoneRes.InstancePhone> getGroupDevice(int groupId) {
        // Returns the cached list itself, so removing through it changes the cache.
        return groupDeviceMap.get(groupId);
    }

    /**
     * Adds the device to the all-devices list and to its own group, replacing an entry with the
     * same userPhoneId.
     */
    public void addGroupDevice(InstancePhoneRes.InstancePhone device) {
        if (device == null) {
            return;
        }
        put(groupAllDevice, device);
        // The device is filed under its current groupId only. If it moved groups, the old group's
        // list keeps the earlier object until that group is cleared.
        ArrayList<InstancePhoneRes.InstancePhone> list = groupDeviceMap.get(device.getGroupId());
        if (list == null) {
            list = new ArrayList<>();
            groupDeviceMap.put(device.getGroupId(), list);
        }
        put(list, device);
    }

    /**
     * Forgets the devices of one group before it is loaded again; a negative id (all devices)
     * forgets every device.
     */
    public void clearGroupDevice(int groupId) {
        // Any negative id clears everything, not only -1.
        if (groupId < 0) {
            groupAllDevice.clear();
            groupDeviceMap.clear();
            return;
        }
        groupDeviceMap.remove(groupId);
        // Walks backwards, so removing an entry does not shift the ones still to be checked.
        for (int i = groupAllDevice.size() - 1; i >= 0; i--) {
            if (groupAllDevice.get(i).getGroupId() == groupId) {
                groupAllDevice.remove(i);
            }
        }
    }

    /**
     * Takes one device out of the given group only; it stays in the all-devices list.
     */
    public void clearDeviceByGroupId(int groupId, InstancePhoneRes.InstancePhone device) {
        // Does nothing when the group was never loaded or device is null.
        ArrayList<InstancePhoneRes.InstancePhone> list = groupDeviceMap.get(groupId);
        if (list == null || device == null) {
            return;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getUserPhoneId() == device.getUserPhoneId()) {
                list.remove(i);
            }
        }
    }

    /**
     * Searches only the all-devices list, one entry at a time. Returns null if the device is
     * absent.
     */
    public InstancePhoneRes.InstancePhone getDeviceByUserPhoneId(long userPhoneId) {
        for (InstancePhoneRes.InstancePhone device : groupAllDevice) {
            if (device.getUserPhoneId() == userPhoneId) {
                return device;
            }
        }
        return null;
    }

    /**
     * Resets the choose flags that the picking screens set on the shared group and device objects.
     */
    public void clearChooseStatus() {
        for (GroupListBean.ListBean group : groupList) {
            group.setGroupChoose(0);
        }
        for (InstancePhoneRes.InstancePhone device : groupAllDevice) {
            device.setChoose(0);
        }
        // A group list can still hold an object that the all-devices list has already replaced, so
        // the group lists are reset as well.
        for (ArrayList<InstancePhoneRes.InstancePhone> list : groupDeviceMap.values()) {
            for (InstancePhoneRes.InstancePhone device : list) {
                device.setChoose(0);
            }
        }
    }

    /**
     * Matches on userPhoneId. A replaced entry keeps its place; a new one goes to the end.
     */
    private static void put(ArrayList<InstancePhoneRes.InstancePhone> list, InstancePhoneRes.InstancePhone device) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUserPhoneId() == device.getUserPhoneId()) {
                list.set(i, device);
                return;
            }
        }
        list.add(device);
    }
}
