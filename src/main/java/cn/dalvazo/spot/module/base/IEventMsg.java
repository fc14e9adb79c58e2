/*
 * An event message: one EventID plus a Bundle of data.
 */
package cn.dalvazo.spot.module.base;

import android.os.Bundle;

public interface IEventMsg {

    EventID getId();

    Bundle getMsg();
}
