/*
 * When run, delivers one NetworkCheckResult to source. The result combines the given code and
 * extra with the network details that owner reports at that moment, not at construction time.
 */
package unnamed;

final class ResultRunnable implements Runnable {
  final ResultReceiver source;

  final NetworkInfoSource owner;

  final int code;

  final int extra;

  ResultRunnable(ResultReceiver source, NetworkInfoSource owner, int code, int extra) {
    this.source = source;
    this.owner = owner;
    this.code = code;
    this.extra = extra;
  }

  @Override
  public final void run() {
    source.deliver(new NetworkCheckResult(owner.getSsid(), code, extra, owner.getBssid(), owner.getRssi(), owner.getIpAddress(), owner.getGateway(), owner.getMacAddress(), owner.getDns()));
  }
}
