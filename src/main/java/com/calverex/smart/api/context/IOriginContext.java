package com.calverex.smart.api.context;

import android.content.Context;

/** A context that wraps another: the one it was made from. */
public interface IOriginContext {
    Context getOriginContext();
}
