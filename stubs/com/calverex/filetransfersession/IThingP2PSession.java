// Stand-in for the P2P file transfer SDK's session (a native SDK that no registry serves): one device's
// file transfer session, kept per device by P2pSessionManager. No line of the tree calls a member.
package com.calverex.filetransfersession;

public interface IThingP2PSession {
}
