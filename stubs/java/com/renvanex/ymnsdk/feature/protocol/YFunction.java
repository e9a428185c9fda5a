// Stand-in for the YMN aggregate SDK (com.renvanex.ymnsdk): a small working replacement that creates the plug-ins named in assets/ymnsdk.properties and calls them.
package com.renvanex.ymnsdk.feature.protocol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a plug-in method that YmnSdk.callFunction reaches by this name. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface YFunction {
    String name();
}
