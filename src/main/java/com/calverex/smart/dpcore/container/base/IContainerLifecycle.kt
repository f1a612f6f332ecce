package com.calverex.smart.dpcore.container.base

/**
 * Marks a container that its fragment drives through the page lifecycle (DpcContainer's onCreate,
 * onStart, onResume, onPause, onStop, onDestroy and onViewCreated, called by BaseFragment).
 */
interface IContainerLifecycle
