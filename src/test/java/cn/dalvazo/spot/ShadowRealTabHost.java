package cn.dalvazo.spot;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tabs to itself and adds their indicators to the
 * TabHost instead of its TabWidget, so the main screen's bottom bar stays blank. These shadows
 * implement nothing, so the real TabHost and TabSpec code runs.
 */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class ShadowRealTabSpec {
    }
}
