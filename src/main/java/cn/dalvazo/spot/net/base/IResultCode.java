/*
 * Holds server result codes that the client reacts to; DRResultCallBack.handleError matches
 * LOGOUT.
 */
package cn.dalvazo.spot.net.base;

public class IResultCode {
    /**
     * 登录已过期
     */
    public static final int LOGOUT = 1;
}
