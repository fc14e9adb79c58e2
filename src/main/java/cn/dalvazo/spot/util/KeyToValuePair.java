/*
 * An Integer-to-String pair that can travel in a Parcel, plus a converter from a sorted map.
 * Writing and reading are symmetric: the key as an int, then the value as a string, with CREATOR
 * rebuilding instances through the Parcel constructor.
 */
package cn.dalvazo.spot.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class KeyToValuePair extends Pair<Integer, String> implements Parcelable {

    /**
     * Constructor for a Pair.
     *
     * @param first  the first object in the Pair
     * @param second the second object in the pair
     */
    public KeyToValuePair(Integer first, String second) {
        super(first, second);
    }

    public KeyToValuePair(Parcel in) {
        // The read order, int then string, must match writeToParcel exactly, or the fields are
        // misread.
        super(in.readInt(), in.readString());
    }

    public static List<KeyToValuePair> fromTreeMap(TreeMap<Integer, String> treeMap) {
        List<KeyToValuePair> list = new ArrayList<>();
        // TreeMap iterates keys in ascending order, so {3:"c", 1:"a"} becomes [(1,"a"), (3,"c")].
        for (Integer key : treeMap.keySet()) {
            list.add(new KeyToValuePair(key, treeMap.get(key)));
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null key would throw here on intValue, because the key is written as a primitive int.
        dest.writeInt(this.k.intValue());
        dest.writeString(this.v);
    }

    /**
     * Android looks up this static CREATOR field to unmarshal instances and arrays of this type.
     */
    public static final Parcelable.Creator<KeyToValuePair> CREATOR = new Parcelable.Creator<KeyToValuePair>() {
        public KeyToValuePair createFromParcel(Parcel in) {
            return new KeyToValuePair(in);
        }

        public KeyToValuePair[] newArray(int size) {
            return new KeyToValuePair[size];
        }
    };

}
