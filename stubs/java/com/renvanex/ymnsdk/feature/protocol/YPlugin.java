// Stand-in for the YMN aggregate SDK (com.renvanex.ymnsdk): a small working replacement that creates the plug-ins named in assets/ymnsdk.properties and calls them.
package com.renvanex.ymnsdk.feature.protocol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** entrance APPLICATION: onInit gets the application context; ACTIVITY: the activity. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface YPlugin {
    Entrance entrance();

    Policy strategy();

    enum Entrance { APPLICATION, ACTIVITY }

    enum Policy { FORCE }
}
