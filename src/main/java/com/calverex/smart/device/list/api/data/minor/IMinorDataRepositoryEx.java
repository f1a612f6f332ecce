package com.calverex.smart.device.list.api.data.minor;

import android.os.Bundle;

/** A repository that takes the event's extras instead of a plain run(). */
public interface IMinorDataRepositoryEx extends IMinorDataRepository {

    void R(Bundle bundle);
}
