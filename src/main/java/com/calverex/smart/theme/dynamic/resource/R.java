package com.calverex.smart.theme.dynamic.resource;

/** The dynamic theme's resource ids (the first commit's R$style and R$styleable, nested for Kotlin). */
public final class R {
    public static final class style {
        /**
         * Not final, so it is not inlined at compile time and can be reassigned at run time.
         */
        public static int themeStyleId = 0x7f150139;

        private style() {}
    }

    public static final class styleable {
        public static int backgroundIndex;
        public static int[] themedTextAttrs;
        public static int textSizeIndex;
        public static int[] textSizeAttrs;
        public static int zeroIndex;
        public static int titleTextStyleIndex;

        static {
            // Each index is a position in the arrays below, so reordering an array silently changes
            // what these select.
            zeroIndex = 0;
            backgroundIndex = 1;
            titleTextStyleIndex = 2;

            // Order is fixed by the indices: 0 textColor, 1 background (backgroundIndex), 2
            // titleTextStyle (titleTextStyleIndex).
            themedTextAttrs = new int[] {
                    android.R.attr.textColor,
                    android.R.attr.background,
                    android.R.attr.titleTextStyle
            };

            textSizeIndex = 1;

            // textSizeIndex 1 selects the second entry of this array.
            textSizeAttrs = new int[] {
                    android.R.attr.textSize,
                    android.R.attr.textColor
            };
        }

        private styleable() {}
    }

    private R() {}
}
