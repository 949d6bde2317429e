package net.belterio.jy.jyjy.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabItem;

import net.belterio.jy.jyjy.DataBinderMapperImpl;
import net.belterio.jy.jyjy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Inflates every layout the app's binding mapper knows through DataBindingUtil, and every view
 * binding through its own inflate, and checks that each gives its own binding class with all of its
 * views found: a wrong root tag, a missing binding_N tag or id, or a view of another class fails.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private static final String[] VIEW_BINDINGS = {
        "ActivityAdvice", "ActivityCapture", "ActivityLogoutAcc", "ActivityLogoutAccSuccess",
        "ActivityTempPageOutBox", "CoverImgItem", "DialogCode", "DialogEdit", "DialogRecyclerviewMenu",
        "FragmentDialogPermissionExplain", "ItemAppGridview", "ItemAppRecyclerviewTitle",
        "ItemChildRecycler1", "ItemChildRecycler2", "ItemChildRecycler3", "ItemChildRecycler4",
        "ItemChildRecycler5", "ItemChildRecycler6", "ItemFlexBox", "ItemHead", "ItemOutboxHeader2",
        "LayoutDialog", "LayoutPopupwindowFilter", "LayoutToastDialog", "ViewToastCustom",
    };

    /** An activity's inflater, so that a <fragment> tag (the main shell's nav host) inflates too. */
    private final LayoutInflater inflater = Robolectric.buildActivity(AppCompatActivity.class).setup().get()
            .getLayoutInflater();

    @SuppressWarnings("unchecked")
    private static Map<String, Integer> mapperTags() throws Exception {
        // The layout table is a private nested class of the app's mapper.
        Class<?> lookup = Class.forName(DataBinderMapperImpl.class.getName() + "$InnerLayoutIdLookup");
        Field keys = lookup.getDeclaredField("sKeys");
        keys.setAccessible(true);
        return new TreeMap<>((Map<String, Integer>) keys.get(null));
    }

    private static String camel(String layout) {
        StringBuilder b = new StringBuilder();
        for (String part : layout.split("_")) {
            b.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return b.toString();
    }

    private static Throwable rootCause(Throwable t) {
        while (t.getCause() != null) {
            t = t.getCause();
        }
        return t;
    }

    /** Every public final view (or included binding) the binding class declares must be set. */
    private static void assertViewsBound(String name, Object binding) throws Exception {
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class && c != Object.class;
                c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // TabLayout turns its TabItem children into tabs and keeps no view of them, so a
                // binding holds null for a TabItem, as it does on a device.
                if (Modifier.isPublic(m) && Modifier.isFinal(m) && !Modifier.isStatic(m)
                        && f.getType() != TabItem.class
                        && (View.class.isAssignableFrom(f.getType())
                            || ViewDataBinding.class.isAssignableFrom(f.getType()))) {
                    assertNotNull(name + "." + f.getName() + " not bound", f.get(binding));
                }
            }
        }
    }

    @Test
    public void everyMappedLayoutInflatesToItsOwnBindingWithItsViews() throws Exception {
        Map<String, Integer> tags = mapperTags();
        assertEquals(130, tags.size());
        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, Integer> e : tags.entrySet()) {
            String layout = e.getKey().substring("layout/".length(), e.getKey().length() - 2);
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, e.getValue(), null, false);
                assertNotNull(layout + " gave no binding", binding);
                assertEquals(camel(layout) + "BindingImpl", binding.getClass().getSimpleName());
                assertViewsBound(layout, binding);
                binding.executePendingBindings();
            } catch (Throwable t) {
                failures.add(layout + ": " + rootCause(t));
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void everyViewBindingFindsItsViews() throws Exception {
        List<String> failures = new ArrayList<>();
        for (String name : VIEW_BINDINGS) {
            try {
                Class<?> c = Class.forName("net.belterio.jy.jyjy.databinding." + name + "Binding");
                ViewBinding binding = (ViewBinding) c.getMethod("inflate", LayoutInflater.class,
                        ViewGroup.class, boolean.class).invoke(null, inflater, null, false);
                assertViewsBound(name, binding);
            } catch (Throwable t) {
                failures.add(name + ": " + rootCause(t));
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
