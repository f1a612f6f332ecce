package com.calverex.smart.scene.action.push;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Hilt installs this entry point in the fragment component; Hilt_ShoppingServiceFragment.inject() casts to it. */
@OriginatingElement(topLevelClass = ShoppingServiceFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface ShoppingServiceFragment_GeneratedInjector {
    void injectShoppingServiceFragment(ShoppingServiceFragment shoppingServiceFragment);
}
