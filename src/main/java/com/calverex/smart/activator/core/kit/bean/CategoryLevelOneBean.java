package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;

/**
 * A top category of the cloud's add-device categories (the level above CategoryLevelThirdBean); no caller reads a
 * member of it.
 */
public class CategoryLevelOneBean implements Serializable {
}
