/*
 * Path prefixes that the endpoint controllers join with their own segments.
 */
package cn.dalvazo.spot.net.base;

import cn.dalvazo.spot.manager.PropertyManager;

public class NetConstant {
    /**
     *  基路径
     */
    public static final String BASE = PropertyManager.getInstance().getApiCustomerBaseUrl();
    /**
     * api路径
     */
    public static final String API = "propertydev/";
    /**
     * Same prefix without the trailing slash; callers that use it add their own "/".
     */
    public static final String API_1 = "propertydev";
    /**
     * api路径
     */
    public static final String API_ESTIMATE = "estimate/customer/";
}
