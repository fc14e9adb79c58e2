/*
 * Names the kinds of update events that IEventMsg carries.
 */
package cn.dalvazo.spot.module.base;

/**
 * description: 事件索引
 */
public enum EventID {
    UPDATE_MAIN_DATA,
    UPDATE_RONG_UNREAD_MESSAGE,
    UPDATE_POTENTAIL_LANDLORD,
    UPDATE_POTENTAIL_BUYER
}
