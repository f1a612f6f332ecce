package com.calverex.smart.manage_accessories;

public final class R {
    /**
     * Generated drawable ids for this module. The fields are non-final and are read at run time.
     */
    public static final class drawable {
        public static int accessor_icon = 2131230806;

        public static int thing_accessories_empty = 2131234575;

        private drawable() {
        }
    }

    /**
     * View ids for this module's layouts. They are non-final, so they are read at run time.
     */
    public static final class id {
        public static int deviceIcon = 2131364691;
        public static int accessoryRecycler = 2131365221;
        public static int emptyView = 2131366905;
        public static int deleteButton = 2131367887;
        public static int accessoryKey = 2131368174;
        public static int deviceName = 2131368232;

        private id() {
        }
    }

    /**
     * Layout ids for this module. They are non-final and are read at run time.
     */
    public static final class layout {
        public static int manageAccessoriesLayout = 2131558564;
        public static int accessoryItem = 2131560057;

        private layout() {
        }
    }

    /**
     * String ids for this module. They are non-final, so each use reads the field's current value.
     */
    public static final class string {
        public static int accessoryAddHint = 2132017163;
        public static int accessoryDeleteConfirm = 2132018323;
        public static int accessoryEmptyHint = 2132022436;
        public static int manageAccessoriesTitle = 2132024104;
        public static int accessoryRemoveHint = 2132024105;
        public static int accessoryIdPrefix = 2132024146;

        private string() {
        }
    }
}
