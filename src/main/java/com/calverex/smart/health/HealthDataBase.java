package com.calverex.smart.health;

import com.calverex.smart.health.bean.user.UserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The health data center's store. Only its users table is used (HealthUserLoader); the tree holds no schema or generated
 * database for it, so the rows are kept in memory for the app's run.
 */
public class HealthDataBase {
    private static final HealthDataBase INSTANCE = new HealthDataBase();
    private final UserDao userDao = new UserDao();

    public static HealthDataBase getInstance() {
        return INSTANCE;
    }

    public UserDao userDao() {
        return userDao;
    }

    /** The users table: rows by id. */
    public static class UserDao {
        private final Map<String, UserInfo> rows = new LinkedHashMap<>();

        /** The users of a device that the given account made. */
        public synchronized List<UserInfo> loadUserForDevice(String devId, String bindUser) {
            List<UserInfo> result = new ArrayList<>();
            for (UserInfo user : rows.values()) {
                if (devId.equals(user.devId) && (bindUser == null ? user.bindUser == null : bindUser.equals(user.bindUser))) {
                    result.add(user);
                }
            }
            return result;
        }

        /** Stores the users, replacing a row with the same id. */
        public synchronized void insertUsers(UserInfo... users) {
            for (UserInfo user : users) {
                rows.put(user.id, user);
            }
        }
    }
}
