package unnamed

/** A home's security mode as the arm listeners report it (OnResultCallbackListener2); nothing in the tree reads one yet. */
class SecurityMode
