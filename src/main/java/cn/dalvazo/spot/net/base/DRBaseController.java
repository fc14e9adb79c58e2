/*
 * Empty base class that several endpoint controllers extend; it adds no state or behaviour.
 */
package cn.dalvazo.spot.net.base;

public class DRBaseController {
}
