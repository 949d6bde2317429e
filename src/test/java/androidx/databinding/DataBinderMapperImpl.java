package androidx.databinding;

import android.view.View;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.List;

/**
 * Test-only stand-in for the mapper DataBindingUtil loads by name, for as long as the app's mapper
 * (net.belterio.jy.jyjy.DataBinderMapperImpl) stays off the build: it needs every screen whose
 * binding it maps, and those come from every part of the app. When the app's mapper is on the
 * class path this does exactly what the main androidx.databinding.DataBinderMapperImpl does (hand
 * every lookup to it); until then it finds a layout's binding from the root view's tag
 * ("layout/<name>_0" gives <Name>BindingImpl, built with (DataBindingComponent, View)).
 * Delete it once the app's mapper compiles.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    try {
      addMapper((DataBinderMapper) Class.forName("net.belterio.jy.jyjy.DataBinderMapperImpl")
          .getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException e) {
      addMapper(new ByTag());
    }
  }

  private static final class ByTag extends DataBinderMapper {
    private static final String PACKAGE = "net.belterio.jy.jyjy.databinding.";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      Object tag = view.getTag();
      if (!(tag instanceof String) || !((String) tag).startsWith("layout/") || !((String) tag).endsWith("_0")) {
        return null;
      }
      String name = ((String) tag).substring("layout/".length(), ((String) tag).length() - 2);
      if (!name.equals(view.getResources().getResourceEntryName(layoutId))) {
        throw new IllegalArgumentException("The tag for " + view.getResources().getResourceEntryName(layoutId) + " is invalid. Received: " + tag);
      }
      StringBuilder className = new StringBuilder(PACKAGE);
      for (String part : name.split("_")) {
        className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
      }
      try {
        Class<?> impl;
        try {
          impl = Class.forName(className + "BindingImpl");
        } catch (ClassNotFoundException e) {
          return null;
        }
        Constructor<?> constructor = impl.getConstructor(DataBindingComponent.class, View.class);
        return (ViewDataBinding) constructor.newInstance(component, view);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(className + "BindingImpl", e);
      }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      return null;
    }

    @Override
    public int getLayoutId(String tag) {
      if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
        return 0;
      }
      try {
        return Class.forName("net.belterio.jy.jyjy.R$layout")
            .getField(tag.substring("layout/".length(), tag.length() - 2)).getInt(null);
      } catch (ReflectiveOperationException e) {
        return 0;
      }
    }

    @Override
    public String convertBrIdToString(int id) {
      return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
      return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
  }
}
