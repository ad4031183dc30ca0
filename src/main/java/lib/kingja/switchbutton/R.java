package lib.kingja.switchbutton;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int disableColor = 2130968789;
        public static final int selectedColor = 2130969086;
        public static final int selectedTab = 2130969087;
        public static final int strokeRadius = 2130969133;
        public static final int strokeWidth = 2130969134;
        public static final int switchTabs = 2130969146;
        public static final int textSize = 2130969201;
        public static final int typeface = 2130969235;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131689504;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] SwitchMultiButton = new int[]{2130968789, 2130969086, 2130969087, 2130969133, 2130969134, 2130969146, 2130969201, 2130969235};
        public static final int SwitchMultiButton_disableColor = 0;
        public static final int SwitchMultiButton_selectedColor = 1;
        public static final int SwitchMultiButton_selectedTab = 2;
        public static final int SwitchMultiButton_strokeRadius = 3;
        public static final int SwitchMultiButton_strokeWidth = 4;
        public static final int SwitchMultiButton_switchTabs = 5;
        public static final int SwitchMultiButton_textSize = 6;
        public static final int SwitchMultiButton_typeface = 7;
    }
}
