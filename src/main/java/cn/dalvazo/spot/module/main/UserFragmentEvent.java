/*
 * Event message whose only defined code is HEADER, passed as varargs into a list. getId and getMsg
 * return null, so receivers read getList.
 */
package cn.dalvazo.spot.module.main;

import android.os.Bundle;

import cn.dalvazo.spot.module.base.EventID;
import cn.dalvazo.spot.module.base.IEventMsg;

import java.util.ArrayList;
import java.util.List;

public class UserFragmentEvent implements IEventMsg {
    public static final int HEADER=0;

    private List<Integer> list=new ArrayList<>();
    /**
     * Codes are kept in order with duplicates. No arguments gives an empty list.
     */
    public UserFragmentEvent(int... e){
        for(int i:e){
            list.add(i);
        }
    }

    public List<Integer> getList() {
        return list;
    }

    @Override
    public EventID getId() {
        return null;
    }

    @Override
    public Bundle getMsg() {
        return null;
    }
}
