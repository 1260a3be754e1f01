package listener;

import com.smart.oem.client.bean.DeviceViewBean;
import com.smart.oem.client.bean.InstancePhoneRes;

/**
 * Actions on a cloud phone card, reported by the device adapters to the page that shows them.
 * Positions are the card's place in the whole list.
 */
public interface DeviceActionListener {

    /** The add card was tapped. */
    void itemAdd();

    /** The phone screen was tapped: open the phone. */
    void planeClick(int position, InstancePhoneRes.InstancePhone instancePhone);

    /**
     * A rename was asked for this card, with the same position and phone as planeClick.
     */
    void modifyName(int position, InstancePhoneRes.InstancePhone instancePhone);

    /** The manage area was tapped. */
    void popupWindowClick(int position, InstancePhoneRes.InstancePhone instancePhone);

    /** An advertisement card was tapped. */
    void advertise(int position, DeviceViewBean deviceViewBean);

    /**
     * Gets the same card position and phone object as planeClick.
     */
    void refreshImg(int position, InstancePhoneRes.InstancePhone instancePhone);

    /**
     * Gets the same card position and phone object as planeClick.
     */
    void reNewDevice(int position, InstancePhoneRes.InstancePhone instancePhone);
}
