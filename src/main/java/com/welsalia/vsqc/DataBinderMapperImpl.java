/*
 * Answers DataBindingUtil's lookups for this app by reflection rather than fixed tables. For a
 * layout id, it turns the resource entry name into a class name and builds that class with the
 * component and root view. For a view tag, it reads the layout id back from the R.layout fields.
 * For a variable id, it searches BR's public fields. collectDependencies returns no further
 * mappers, so each lookup ends here.
 */
package com.welsalia.vsqc;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout to its hand-written binding: layout act_draft binds as databinding.ActDraftBindingImpl
 * where that exists, else databinding.ActDraftBinding, built with (DataBindingComponent, View).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        StringBuilder name = new StringBuilder("com.welsalia.vsqc.databinding.");
        // Empty parts, as from a doubled or trailing underscore, add nothing: dialog_vip_back1
        // becomes DialogVipBack1.
        for (String part : view.getResources().getResourceEntryName(layoutId).split("_")) {
            if (!part.isEmpty()) name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        name.append("Binding");
        try {
            Class<?> type;
            try {
                // The Impl class wins when both exist; the plain Binding class is loaded only when
                // the Impl is missing.
                type = Class.forName(name + "Impl");
            } catch (ClassNotFoundException e) {
                type = Class.forName(name.toString());
            }
            // The class needs a public (DataBindingComponent, View) constructor, because
            // getConstructor does not see protected ones; an abstract class also fails at
            // newInstance.
            return (ViewDataBinding) type.getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
        } catch (ClassNotFoundException e) {
            // Neither class exists, so null tells the caller this layout has no binding.
            return null;
        } catch (ReflectiveOperationException e) {
            // A constructor that threw arrives wrapped in InvocationTargetException, and its cause
            // is rethrown inside the RuntimeException; a missing constructor has no cause and is
            // wrapped as it is.
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/")) return 0;
        // The tag layout/act_draft_0 keeps the text between the prefix and the last underscore,
        // act_draft, so the result is R.layout.act_draft.
        String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
        try {
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            // A layout name with no R.layout field gives 0, the same as a tag outside layout/.
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // Linear scan over BR's fields: 37 returns viewModel, and an id that no field holds
        // returns null.
        for (java.lang.reflect.Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == id) return field.getName();
            } catch (IllegalAccessException ignored) {
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
