package com.calverex.smart.space.container.cache

/** Marks the space pages' in-memory caches (SpaceAbilityCache). */
interface IDataCache
