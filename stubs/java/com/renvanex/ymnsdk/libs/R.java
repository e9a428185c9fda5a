// Stand-in for the YMN aggregate SDK (com.renvanex.ymnsdk): a small working replacement that creates the plug-ins named in assets/ymnsdk.properties and calls them.
package com.renvanex.ymnsdk.libs;

/** The plug-in library's resource ids; ResourceHelper points them at the app's resources. */
public final class R {
    public static final class drawable {
        public static int ysf_message_file_icon_doc = 0;
    }

    public static final class string {
        public static int ysf_picker_image_folder = 0;
    }
}
