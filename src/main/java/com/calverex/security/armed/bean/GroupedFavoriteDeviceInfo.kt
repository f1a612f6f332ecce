package com.calverex.security.armed.bean

/** The home's favourite devices as the cloud groups them (FavoriteDeviceBusiness.fetchFavoriteInfo); nothing reads its groups yet. */
class GroupedFavoriteDeviceInfo
