/*
 * Inflates every listed data-binding layout with DataBindingUtil and checks what comes back. For
 * each layout the binding must exist and be exactly the mapped class, every View or nested binding
 * field on it must be non-null, recursing into nested bindings, the first bind pass must run, and
 * the root view must end with no tag. Failures name the layout by its resource entry name and, for
 * fields, by a dotted path.
 */
package cn.dalvazo.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.dalvazo.spot.databinding.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Every binding layout inflates through its hand-kept binding class: the root tag maps to the
 * class, every slot (tagged view, id-only view, include) is found with the class it is cast to,
 * and the first bind pass runs.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * A LinkedHashMap keeps the listed order, so layouts are checked and fail in the order written
     * here.
     */
    private static final Map<Integer, Class<?>> LAYOUTS = new LinkedHashMap<>();

    static {
        LAYOUTS.put(R.layout.activity_edit_project, ActivityEditProjectBinding.class);
        LAYOUTS.put(R.layout.activity_feed_back, ActivityFeedBackBinding.class);
        LAYOUTS.put(R.layout.activity_login_db, ActivityLoginDbBinding.class);
        LAYOUTS.put(R.layout.activity_register_db, ActivityRegisterDbBinding.class);
        LAYOUTS.put(R.layout.activity_search_db, ActivitySearchDbBinding.class);
        LAYOUTS.put(R.layout.activity_select_activity, ActivitySelectActivityBinding.class);
        LAYOUTS.put(R.layout.activity_upload_dev_lou, ActivityUploadInfoBinding.class);
        LAYOUTS.put(R.layout.activity_user_info_db, ActivityUserInfoDbBinding.class);
        LAYOUTS.put(R.layout.btn_confirm_oval_db, BtnConfirmOvalBinding.class);
        LAYOUTS.put(R.layout.fragment_main, FragmentMainBinding.class);
        LAYOUTS.put(R.layout.fragment_user, FragmentUserBinding.class);
        LAYOUTS.put(R.layout.item_fragment_main_db, LayoutFragmentMainDbBinding.class);
        LAYOUTS.put(R.layout.item_project, ProjectItemBinding.class);
        LAYOUTS.put(R.layout.layout_fragment_main_top_db, LayoutFragmentMainTopDbBinding.class);
        LAYOUTS.put(R.layout.layout_multiple_select, LayoutMultipleSelectBinding.class);
        LAYOUTS.put(R.layout.layout_title_db, LayoutTitleDbBinding.class);
        LAYOUTS.put(R.layout.line_composite_et, LineCompositeEtBinding.class);
        LAYOUTS.put(R.layout.line_composite_tv, LineCompositeTvBinding.class);
        LAYOUTS.put(R.layout.title_back_red_bg_lay, TitleBackRedBgLayBinding.class);
    }

    @Test
    public void everyBindingLayoutInflatesAndBinds() throws Exception {
        // A plain Activity supplies a themed context for inflating the layouts; no app code runs
        // in it.
        ActivityController<android.app.Activity> controller = Robolectric.buildActivity(android.app.Activity.class).setup();
        LayoutInflater inflater = LayoutInflater.from(controller.get());
        for (Map.Entry<Integer, Class<?>> entry : LAYOUTS.entrySet()) {
            // The layout's resource entry name labels every failure message for this layout.
            String name = controller.get().getResources().getResourceEntryName(entry.getKey());
            FrameLayout parent = new FrameLayout(controller.get());
            // The parent lets layout params be resolved, while false keeps the inflated view
            // detached from it; DataBindingUtil returns null for a layout that is not a binding
            // layout.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, entry.getKey(), parent, false);
            assertNotNull(name + " has no binding", binding);
            // Exact class match, so a subclass or a different binding chosen for this layout
            // fails.
            assertEquals(name, entry.getValue(), binding.getClass());
            assertSlotsFilled(name, binding);
            // Runs the binding's first bind pass for this layout right away instead of waiting for
            // a frame.
            binding.executePendingBindings();
            // A tag left on the root after binding fails here.
            assertNull(name + " root keeps its tag", binding.getRoot().getTag());
        }
    }

    private static void assertSlotsFilled(String name, Object binding) throws IllegalAccessException {
        // getDeclaredFields sees only fields declared on the binding's own class, not ones
        // inherited from ViewDataBinding.
        for (Field field : binding.getClass().getDeclaredFields()) {
            boolean slot = View.class.isAssignableFrom(field.getType())
                    || ViewDataBinding.class.isAssignableFrom(field.getType());
            // Fields that are neither views nor bindings are skipped, and so are static ones,
            // which belong to the class rather than to this inflated layout.
            if (!slot || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // Needed because a binding field may not be public.
            field.setAccessible(true);
            Object value = field.get(binding);
            assertNotNull(name + "." + field.getName() + " was not found", value);
            if (value instanceof ViewDataBinding) {
                // An included layout's binding is checked the same way, with its field names added
                // to the path, such as name.include.view.
                assertSlotsFilled(name + "." + field.getName(), value);
            }
        }
    }
}
