package com.renvanex.qiyu;

import android.content.Context;

import com.renvanex.ymnsdk.libs.R;

import java.lang.reflect.Field;

/**
 * Points the plug-in library's resource ids at the app's resources of the same name.
 */
public class ResourceHelper {

    public static void initResourceR(Context context) {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = context.getResources().getIdentifier(field.getName(), type.getSimpleName(), context.getPackageName());
                // A resource the app lacks keeps the field's value.
                if (id != 0) {
                    try {
                        field.setInt(null, id);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
