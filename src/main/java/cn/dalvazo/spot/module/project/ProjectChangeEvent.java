/*
 * Payload-free EventBus message posted after projects are saved; both getters return null, so it
 * carries no id or bundle.
 */
package cn.dalvazo.spot.module.project;

import android.os.Bundle;

import cn.dalvazo.spot.module.base.EventID;
import cn.dalvazo.spot.module.base.IEventMsg;

public class ProjectChangeEvent implements IEventMsg
{
    @Override public EventID getId()
    {
        return null;
    }


    @Override public Bundle getMsg()
    {
        return null;
    }
}
