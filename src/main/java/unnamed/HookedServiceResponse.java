package unnamed;

/**
 * The return type that a hooked service's methods must have (ServiceBinding.checkReturnType checks
 * for exactly this class). No line of the tree reads a member of it, so it holds none.
 */
public class HookedServiceResponse {
}
