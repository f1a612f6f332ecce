package com.calverex.smart.device.list.api.data.minor;

import java.util.List;

/** The device list's minor data repositories and the handler that runs them. */
public interface IMinorDataRepositoryProvider {

    /** The registered repositories, highest priority first. */
    List<IMinorDataRepository> getRepositories();

    IMinorDataEventHandlerEx getEventHandler();

    void register(IMinorDataRepository repository);

    void unregister(IMinorDataRepository repository);
}
