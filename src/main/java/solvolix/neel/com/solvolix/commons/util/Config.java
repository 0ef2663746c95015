/*
 * Returns the support email from the customerSupportEmailId meta-data entry, or a fixed default
 * address when that entry is missing.
 */
package solvolix.neel.com.solvolix.commons.util;

import android.content.Context;

import solvolix.neel.com.solvolix.util.Const;

public class Config {

    public static String getCustomerSupportEmail(Context context) {
        String customerSupportEmailId = AppUtil.getMetaData(context, Const.META_DATA.customerSupportEmailId.name());
        if (customerSupportEmailId == null) {
            customerSupportEmailId = "support@mail.example";
        }
        return customerSupportEmailId;
    }
}
