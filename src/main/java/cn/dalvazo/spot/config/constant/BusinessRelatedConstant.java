/*
 * Builds one static lookup table at class load: MAPS maps a category number to a TreeMap from a
 * backend code to its Chinese display label. Each brace block in the static initializer fills one
 * TreeMap and registers it under its own category key, and nothing else in this class writes MAPS.
 * Readers look up the category first, then the code; a category key that is not registered gives
 * null from the HashMap.
 */
package cn.dalvazo.spot.config.constant;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class BusinessRelatedConstant {
    //后台对应关系
    static  public Map<Integer,TreeMap<Integer,String>> MAPS = new HashMap<Integer, TreeMap<Integer, String>>();

    static {
        {
            // The inner braces scope each local t, so every block can declare its map under the
            // same name; the blocks share nothing but MAPS.
            TreeMap<Integer,String> t = new TreeMap<Integer,String>();
            t.put(1,"成交套数较多");
            t.put(2,"成交单价较高");
            t.put(3,"成交速度较快");
            MAPS.put(2,t);
        }
        {
            TreeMap<Integer,String> t = new TreeMap<Integer,String>();
            t.put(1,"男");
            t.put(2,"女");
            MAPS.put(4,t);
        }
        {
            TreeMap<Integer,String> t = new TreeMap<Integer,String>();
            // This group and the one under key 22 start at code 0 rather than 1.
            t.put(0,"住宅小区");
            t.put(1,"别墅");
            MAPS.put(6,t);
        }
        {
            TreeMap<Integer,String> t = new TreeMap<Integer,String>();
            t.put(1,"东");
            t.put(2,"南");
            t.put(3,"西");
            t.put(4,"北");
            t.put(5,"东南");
            t.put(6,"西南");
            // Codes 7 and 8 are absent from this group, so get(7) on this map returns null.
            t.put(9,"南北通");
            MAPS.put(8,t);
        }
        {
            TreeMap<Integer,String> t = new TreeMap<Integer,String>();
            t.put(1,"不满2年");
            t.put(2,"已满2年");
            t.put(3,"已满5年");
            MAPS.put(10,t);
        }
        {
            TreeMap<Integer,String> t = new TreeMap<Integer,String>();
            t.put(604,"北京");
            t.put(605,"上海");
            t.put(606,"广州");
            t.put(607,"深圳");
            t.put(612,"成都");
            t.put(626,"杭州");
            t.put(633,"天津");
            MAPS.put(11,t);
        }
        {
            TreeMap<Integer,String> t = new TreeMap<Integer,String>();
            t.put(1,"1室");
            t.put(2,"2室");
            // Put before 3, yet TreeMap orders by key, so iterating this map still yields 1室, 2室,
            // 3室, 4室 through 9室 in that order.
            t.put(4,"4室");
            t.put(3,"3室");
            t.put(5,"5室");
            t.put(6,"6室");
            t.put(7,"7室");
            t.put(8,"8室");
            t.put(9,"9室");
            MAPS.put(13,t);
        }
        {
            TreeMap<Integer,String> t = new TreeMap<Integer,String>();
            t.put(0,"0厅");
            t.put(1,"1厅");
            t.put(2,"2厅");
            t.put(4,"4厅");
            t.put(3,"3厅");
            t.put(5,"5厅");
            t.put(6,"6厅");
            t.put(7,"7厅");
            t.put(8,"8厅");
            t.put(9,"9厅");
            MAPS.put(14,t);
        }
        {
            TreeMap<Integer,String> t = new TreeMap<Integer,String>();
            t.put(1,"都不是");
            t.put(2,"是顶楼");
            t.put(3,"是底楼");
            MAPS.put(17,t);
        }
        {
            TreeMap<Integer,String> t = new TreeMap<Integer,String>();
            t.put(1,"暂无");
            t.put(2,"看江");
            t.put(3,"看海");
            t.put(4,"看山");
            t.put(5,"看公园");
            MAPS.put(16,t);
        }
        {
            TreeMap<Integer,String> t = new TreeMap<Integer,String>();
            // Under key 15, code 1 is 是 (yes) and code 2 is 否 (no).
            t.put(1,"是");
            t.put(2,"否");
            MAPS.put(15,t);
        }
        {
            TreeMap<Integer,String> t = new TreeMap<Integer,String>();
            t.put(1,"70年");
            t.put(2,"50年");
            t.put(3,"40年");
            t.put(4,"其他");
            MAPS.put(20,t);
        }
        {
            TreeMap<Integer,String> t = new TreeMap<Integer,String>();
            t.put(0,"普通住宅");
            t.put(1,"别墅");
            t.put(2,"公寓");
            // As under key 13, 4 is put before 3, but iterating this map gives codes 0, 1, 2, 3,
            // 4, 5.
            t.put(4,"经济适用房");
            t.put(3,"商住楼");
            t.put(5,"其他");
            MAPS.put(22,t);
        }
    }
}
