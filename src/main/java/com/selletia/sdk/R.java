package com.selletia.sdk;

public final class R {
    public static final class attr {
        public static final int cropImageStyle = 2130771968;
        public static final int highlightColor = 2130771969;
        public static final int showCircle = 2130771970;
        public static final int showHandles = 2130771971;
        public static final int showThirds = 2130771972;
    }
    public static final class color {
        public static final int activity_background = 2130837504;
        public static final int black = 2130837505;
        public static final int blue = 2130837506;
        public static final int btn_cancle = 2130837507;
        public static final int circle_bkg_yellow = 2130837508;
        public static final int crop__button_bar = 2130837509;
        public static final int crop__button_text = 2130837510;
        public static final int crop__selector_focused = 2130837511;
        public static final int crop__selector_pressed = 2130837512;
        public static final int gray = 2130837513;
        public static final int green = 2130837514;
        public static final int list_content = 2130837515;
        public static final int list_name = 2130837516;
        public static final int ll_title = 2130837517;
        public static final int red = 2130837518;
        public static final int transparent = 2130837519;
        public static final int tv_prompt = 2130837520;
        public static final int white = 2130837521;
        public static final int window_bkg = 2130837522;
    }
    public static final class drawable {
        public static final int comwarn = 2130968576;
        public static final int crop__divider = 2130968577;
        public static final int crop__ic_cancel = 2130968578;
        public static final int crop__ic_done = 2130968579;
        public static final int crop__selectable_background = 2130968580;
        public static final int crop__texture = 2130968581;
        public static final int crop__tile = 2130968582;
    }
    public static final class id {
        public static final int always = 2131034112;
        public static final int btn_cancel = 2131034113;
        public static final int btn_cancle = 2131034114;
        public static final int btn_done = 2131034115;
        public static final int certBtn = 2131034116;
        public static final int certification_layout = 2131034117;
        public static final int changing = 2131034118;
        public static final int closeBtn = 2131034119;
        public static final int crop_image = 2131034120;
        public static final int done_cancel_bar = 2131034121;
        public static final int ll_cancel = 2131034122;
        public static final int nameEt = 2131034123;
        public static final int nameTv = 2131034124;
        public static final int never = 2131034125;
        public static final int sfzEt = 2131034126;
        public static final int sfzTv = 2131034127;
        public static final int tv_loading = 2131034128;
        public static final int tv_prompt = 2131034129;
        public static final int tv_title = 2131034130;
        public static final int view_web = 2131034131;
    }
    public static final class layout {
        public static final int activity_fycertification = 2131099648;
        public static final int activity_fypay = 2131099649;
        public static final int activity_fyqy = 2131099650;
        public static final int crop__activity_crop = 2131099651;
        public static final int crop__layout_done_cancel = 2131099652;
        public static final int welcome = 2131099653;
    }
    public static final class string {
        public static final int app_name = 2131230720;
        public static final int back = 2131230729;
        public static final int btn_cancle = 2131230730;
        public static final int certification_close = 2131230731;
        public static final int certification_idcard = 2131230732;
        public static final int certification_idcard_notice = 2131230733;
        public static final int certification_name = 2131230734;
        public static final int certification_name_notice = 2131230735;
        public static final int certification_notice = 2131230736;
        public static final int certification_sbumit = 2131230737;
        public static final int certification_title = 2131230738;
        public static final int crop__cancel = 2131230739;
        public static final int crop__done = 2131230740;
        public static final int crop__pick_error = 2131230741;
        public static final int crop__saving = 2131230742;
        public static final int crop__wait = 2131230743;
        public static final int tv_prompt = 2131230744;
        public static final int wx_notice = 2131230745;
    }

    public static final class style {
        public static final int Crop = 2131296256;
        public static final int Crop_ActionButton = 2131296257;
        public static final int Crop_ActionButtonText = 2131296258;
        public static final int Crop_ActionButtonText_Cancel = 2131296259;
        public static final int Crop_ActionButtonText_Done = 2131296260;
        public static final int Crop_DoneCancelBar = 2131296261;
    }
    public static final class mipmap {
        public static final int qiyukefu = 2131165209;
    }

    public static final class dimen {
        public static final int crop__bar_height = 2130903040;
        public static final int ll_btn_margin_r = 2130903041;
        public static final int ll_btn_text = 2130903042;
        public static final int ll_title_height = 2130903043;
        public static final int ll_tv_margin_l = 2130903044;
        public static final int ll_tv_text = 2130903045;
        public static final int wv_margin_b = 2130903046;
        public static final int wv_margin_l = 2130903047;
        public static final int wv_margin_r = 2130903048;
        public static final int wv_margin_t = 2130903049;
    }
    public static final class styleable {
        public static final int CropImageView_highlightColor = 0;
        public static final int CropImageView_showCircle = 1;
        public static final int CropImageView_showHandles = 2;
        public static final int CropImageView_showThirds = 3;
        public static final int[] CropImageView = { 2130771969, 2130771970, 2130771971, 2130771972 };
    }
}
