/*
 * Callbacks that AccountSelectAdapter raises for row taps and deletions.
 */
package account.manage;

import com.smart.oem.client.bean.AccountBean;

public interface SelectListener {

    void selected(AccountBean account);

    void lastFirst(Integer location, AccountBean accountBean);

    void clear();
}
