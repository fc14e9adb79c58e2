/*
 * Event message carrying a list of section codes: HEADER, CONTENT or HEADER_CONTENT. getId and
 * getMsg return null, so receivers must read the codes through getList.
 */
package cn.dalvazo.spot.module.main;

import android.os.Bundle;

import cn.dalvazo.spot.module.base.EventID;
import cn.dalvazo.spot.module.base.IEventMsg;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentEvent implements IEventMsg {
    public static final int HEADER=0;
    public static final int CONTENT=1;
    public static final int HEADER_CONTENT=2;

    private List<Integer> list=new ArrayList<>();
    /**
     * Codes are kept in the order given, duplicates included. Passing no arguments yields an empty
     * list.
     */
    public MainFragmentEvent(int... e){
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
