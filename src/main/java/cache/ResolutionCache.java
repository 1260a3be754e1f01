package cache;

import com.smart.oem.sdk.plus.ui.bean.ResolutionBean;

import java.util.HashMap;
import java.util.List;

/**
 * Process-wide cache of each cloud phone's screen resolution, keyed by userPhoneId, filled from the
 * batch extend replies and read when a phone's stream is opened.
 */
public class ResolutionCache {

    // <userPhoneId, ResolutionBean>
    private final HashMap<Long, ResolutionBean> resolutionMap = new HashMap<>();

    private ResolutionCache() {
    }

    public static ResolutionCache getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is initialised on the first getInstance call, so the instance is created
     * lazily and only once.
     */
    public static class SingletonHolder {
        public static ResolutionCache instance = new ResolutionCache();
    }

    public void addData(List<ResolutionBean> list) {
        if (list == null) {
            return;
        }
        for (ResolutionBean bean : list) {
            if (bean != null) {
                // A later entry with the same userPhoneId replaces the earlier one; null beans are
                // skipped.
                resolutionMap.put(bean.getUserPhoneId(), bean);
            }
        }
    }

    public void updateData(long userPhoneId, ResolutionBean bean) {
        // A null bean is stored as given and then reads back the same as "none fetched".
        resolutionMap.put(userPhoneId, bean);
    }

    /**
     * The cached resolution, or null when none was fetched for this phone.
     */
    public ResolutionBean getResolutionType(long userPhoneId) {
        return resolutionMap.get(userPhoneId);
    }
}
