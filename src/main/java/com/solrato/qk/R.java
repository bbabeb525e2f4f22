package com.solrato.qk;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int icon=0x7f010000;
        private drawable() {}
    }

    public static final class id {
        public static final int gcweb=0x7f020000;
        private id() {}
    }

    public static final class layout {
        public static final int activity_main=0x7f030000;
        private layout() {}
    }

    public static final class string {
        public static final int app_name=0x7f040000;
        private string() {}
    }

    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
        private style() {}
    }

    public static final class xml {
        public static final int file_paths=0x7f060000;
        public static final int network_security_config=0x7f060001;
        private xml() {}
    }
}
