package purchase;

import com.smart.oem.client.bean.SpuDetailBean;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

/**
 * 套餐活动判断: a SKU that takes part in an activity is sold at its market price and gets no coupon
 * chosen for it automatically.
 */
public class PackageUtils {

    /**
     * A null SKU counts as no activity. A blank or undefined activity type also counts as none.
     */
    public static boolean isPackageActivity(SpuDetailBean.SkusBean sku) {
        return sku != null && !StringUtils.isBlankOrUndefined(sku.getActivityType());
    }
}
