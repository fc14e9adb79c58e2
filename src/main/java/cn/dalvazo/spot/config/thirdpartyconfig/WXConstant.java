/*
 * Declares a class with no fields, methods or nested types.
 */
package cn.dalvazo.spot.config.thirdpartyconfig;

public class WXConstant {
}
