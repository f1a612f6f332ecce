package unnamed

/** A message the SKT engine posts to its post men (IPostMan.sendEvent, IPostOffice.postMessage). */
interface PostMessage
